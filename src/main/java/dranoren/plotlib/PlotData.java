/*
 * Records a stream of value samples ordered by indicator in two forms: a linked list of segments,
 * each an array-backed binary tree of indicator spans with their min and max, and a pixel buffer
 * used as a heap of 16-bit min/max pairs for drawing. addSample feeds both forms. It clamps values
 * to the config range and keeps a running min, max and time-weighted sum. Queries walk the segment
 * trees, and texture writes report to the optional Delegate.
 */
package dranoren.plotlib;

import dranoren.plotlib.pixelbuffer.PixelBuffer;
import dranoren.plotlib.pixelbuffer.PixelBufferFactory;

public class PlotData {

    public interface Delegate {
        void onTextureDataUpdated(int bound, int textureMaxSize);
    }

    private static final int INT_16 = Short.MAX_VALUE * 2 + 1;

    private final PixelBuffer pixelBuffer;
    private final PlotDataConfig config;

    /**
     * Last int16 written to a texture leaf; each new leaf spans from it to the new value, so the
     * drawn line has no gaps.
     */
    private int texturePrevValue;

    /**
     * Next leaf pixel. Leaves fill the upper half of the buffer, so it starts at N/2 for N pixels
     * and only grows.
     */
    private int texturePointer;

    private float prevValue;
    /**
     * Sum of each held value times the indicator gap it covered; getAvgValue divides it by
     * prevIndicator.
     */
    private volatile float avgSum;
    private Segment head;
    private Segment tail;

    private boolean hasSamples;
    private boolean interpolate;
    private double maxIndicator;

    public double getMaxIndicator() {
        return maxIndicator;
    }

    public void setMaxInterval(double maxIndicatorInterval) {
        this.maxIndicator = maxIndicatorInterval;
    }

    private volatile float prevIndicator;

    private volatile float minValue;
    private volatile float maxValue;

    private Delegate mDelegate;

    public PlotData(PixelBufferFactory bufferFactory, final PlotDataConfig config) {
        pixelBuffer = bufferFactory.createPixelBuffer(config.getTextureSize() * config.getTextureSize());
        this.config = config;

        texturePointer = config.getTextureSize() * config.getTextureSize() / 2;
        interpolate = true;
    }

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    public int getMaxCapacity() {
        return (int) Math.floor(config.getTextureSize() * config.getTextureSize() / 2 / config.textureResolution);
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public PixelBuffer getPixelBuffer() {
        return pixelBuffer;
    }

    public int getTexturePointer() {
        return texturePointer;
    }

    /**
     * Largest value among leaves, from the newest back to the one covering prevIndicator minus
     * interval, crossing into earlier segments; 0 with no data.
     */
    public float getMaxValueInRange(float interval) {
        if (tail == null) return 0;

        Segment segment = tail;
        int index = getSegmentLastIndex(segment);
        Sample sample = segment.samples.get(index);

        float currentMaxValue = sample.max;
        float first = this.prevIndicator - interval;
        final int segmentFirstIndex = getSegmentFirstIndex();

        while (sample.from > first) {
            index--;

            if (index < segmentFirstIndex) {
                // no earlier segment left
                if (segment._prev == null || segment == segment._prev) return currentMaxValue;
                segment = segment._prev;
                index = getSegmentLastIndex(segment);
            }

            sample = segment.samples.get(index);
            if (sample.max > currentMaxValue) currentMaxValue = sample.max;
        }

        return currentMaxValue;
    }

    private int getSegmentFirstIndex() {
        return config.segmentCapacity / 2;
    }

    /**
     * Sample i sits at leaf segmentCapacity/2 - 1 + i, so the newest is first index + size - 2:
     * 32769 for capacity 65536 and size 3.
     */
    private int getSegmentLastIndex(Segment segment) {
        return getSegmentFirstIndex() + segment.size - 2;
    }

    /**
     * Samples 5 at indicator 2 then 10 at indicator 4 give avgSum 5*2 + 5*2 = 20 and an average of
     * 5.
     */
    public float getAvgValue() {
        if (prevIndicator != 0) {
            return (float) (avgSum / (double) prevIndicator);
        } else {
            return 0;
        }
    }

    public PlotDataConfig getConfig() {
        return config;
    }

    public FillPlotDataDelegate getFillDelegate() {
        return fillDelegate;
    }

    public void setFillDelegate(FillPlotDataDelegate fillDelegate) {
        this.fillDelegate = fillDelegate;
    }

    FillPlotDataDelegate fillDelegate;

    public boolean getInterpolate() {
        return interpolate;
    }

    public void setInterpolate(boolean interpolate) {
        this.interpolate = interpolate;
    }

    public void addSamples(PlotDataValue[] values) {
        for (int i = 0; i < values.length; i++) {
            addSample(values[i]);
        }
    }

    // repeats the previous value up to the given indicator
    public synchronized void fixTo(float indicator) {
        // In interpolated mode padding waits for a positive indicator; the padded sample reuses
        // the clamped previous value.
        if (prevIndicator>0 || !interpolate) {
            if (prevIndicator < indicator) {
                addSample(new PlotDataValue(prevValue, indicator));
            }
        }
    }

    public synchronized void addSample(PlotDataValue value) {
        if (value.getIndicator() < prevIndicator) return;
        float currentValue = value.getValue();
        if (!isNormal(currentValue)) return;

        if (tail == null || tail.capacity == tail.size) {
            Segment segment = new Segment(config.segmentCapacity);
            if (head == null) {
                tail = segment;
                head = segment;
            }

            // Always true here; for the first segment this links it to itself as _prev and _next,
            // and the walks in getMaxValueInRange and valueAtInterval stop on that self-link.
            if (tail != null) {
                segment._prev = tail;
                tail._next = segment;
                tail = segment;
            }
        }

        if (!hasSamples) {
            prevValue = value.getValue();
        }

        int index = tail.size++;

        int capacity = tail.capacity;
        // Interpolated mode records the new value over the span since the last indicator; step
        // mode records the previous value, which held until now.
        float _prevValue = interpolate ? currentValue : prevValue;

        // Climbs a zero-based heap from leaf index + capacity - 1 to the root, since halving both
        // gives the parent each time, e.g. 32772, 16385, and so on to 0 for index 5.
        while (capacity > 0) {
            Sample sample = tail.samples.get(index + capacity - 1);
            // A to of 0 marks an untouched node, which starts its span at prevIndicator.
            if (sample.to == 0.0f) {
                sample.from = prevIndicator;
                sample.min = _prevValue;
                sample.max = sample.min;
            } else {
                if (sample.min > _prevValue) sample.min = _prevValue;
                if (sample.max < _prevValue) sample.max = _prevValue;
            }
            sample.to = value.getIndicator();
            capacity >>= 1;
            index >>= 1;
        }

        // Tree nodes above may hold the unclamped value; min, max and the texture use the clamped
        // one.
        currentValue = Math.min(Math.max(currentValue, config.minValue), config.maxValue);

        if (!hasSamples || maxValue < currentValue) {
            maxValue = currentValue;
        }

        if (!hasSamples || minValue > currentValue) {
            minValue = currentValue;
        }

        // Must run before prevIndicator and hasSamples change, since addTextureSample reads both.
        addTextureSample(convertToInt16(currentValue), value.getIndicator());
        if (isNormal(prevValue))
            avgSum += prevValue * (value.getIndicator() - prevIndicator);

        prevValue = currentValue;

        prevIndicator = value.getIndicator();
        hasSamples = true;
    }

    float convertToRelativeFloat(float value) {

        float min = this.config.minValue;
        float max = this.config.maxValue;

        value = Math.min(Math.max(value, min), max);
        value = (value - min) / (max - min);

        return value;
    }

    /**
     * Maps the clamped value to 0..65535, truncating: 25 in a 0 to 100 range gives 16383.
     */
    private int convertToInt16(float value) {
        value = convertToRelativeFloat(value);
        value *= INT_16;

        return (int) value;
    }

    private static boolean isNormal(double value) {
        return !(Double.isNaN(value) || Double.isInfinite(value));
    }

    // region textureSample

    private synchronized void addTextureSample(int value, double indicator) {
        if (!hasSamples) {
            texturePrevValue = value;
        }

        int newTexturePointer = (int) Math.round(indicator / config.getTextureResolution());
        int oldTexturePointer = Math.round(prevIndicator / config.getTextureResolution());

        if (newTexturePointer <= oldTexturePointer) {
            return;
        }

        int length = newTexturePointer - oldTexturePointer;
        float step = (value - texturePrevValue) / (float) length;

        // From 100 to 400 over 3 leaves, length runs 2, 1, 0: interpolation writes 200, 300, 400,
        // and step mode writes 100, 100, 400.
        while (length-- > 0) {
            int oldVal = texturePrevValue;
            int newVal = value;
            int val;
            if (interpolate) {
                val = Math.round(newVal - (length) * step);
            } else {
                if (length != 0) {
                    val = oldVal;
                } else {
                    val = newVal;
                }
            }
            addTextureSample(val);
            texturePrevValue = val;
        }
    }

    /**
     * N / 2^level; level k nodes lie in [N/2^(k+1), N/2^k), so leaves are [N/2, N).
     */
    int getBounds(int level) {
        return (int) Math.floor(config.getTextureSize() * config.getTextureSize() / Math.pow(2, level));
    }

    private void addTextureSample(int value) {
        int node = texturePointer++;
        // Channel 0 holds 65535 minus the minimum, so both channels grow with a wider range and
        // share one comparison.
        int min = INT_16 - Math.min(texturePrevValue, value);
        int max = Math.max(texturePrevValue, value);

        int level = 0;
        // Climbs toward pixel 1 while each node stays in its level's band and still needs
        // widening.
        while (node < getBounds(level)) {
            int nextLevel = level + 1;

            if (node < getBounds(nextLevel)) break;

            boolean updateNode = false;
            int[] intValue = pixelBuffer.getPixelAsInt16(node);

            if (intValue[0] < min) {
                intValue[0] = min;
                updateNode = true;
            }

            if (intValue[1] < max) {
                intValue[1] = max;
                updateNode = true;
            }

            if (!updateNode) break;

            pixelBuffer.setPixelAsInt16(node, intValue);
            node >>= 1;
            level = nextLevel;

            if (node <= 0) break;
        }

        notifyTextureDataUpdated(level, this.texturePointer);
    }

    // endregion

    private void destroyPixelBuffer() {
        pixelBuffer.destroy();
    }

    public void cleanUp() {
        destroyPixelBuffer();
        this.head = null;
        if (this.tail != null) {
            this.tail._next = null;
        }
        this.tail = null;
    }


    public synchronized void fillIfNecessary() {
        if (fillDelegate != null) {
            if (head == null && tail == null) {
                fillDelegate.fillPlotData(this);
            }
        }
    }

    /**
     * Tree of segmentCapacity nodes whose leaves start at index capacity - 1, one per sample;
     * untouched nodes are created lazily with zeros.
     */
    private static class Segment {
        public Segment _prev;
        public Segment _next;

        public int capacity;
        public SamplesCollection samples;
        public int size;

        public Segment(int capacity) {
            samples = new SamplesCollection(capacity);
            this.capacity = capacity >> 1;
        }
    }

    private static class SamplesCollection {
        private final Sample[] mSamples;

        SamplesCollection(int size) {
            mSamples = new Sample[size];
        }

        public Sample get(int index) {
            Sample sample = mSamples[index];
            if (sample == null) {
                sample = new Sample();
                mSamples[index] = sample;
            }
            return sample;
        }

        public int size() {
            return mSamples.length;
        }
    }

    private static class Sample {
        public float from;
        public float to;
        public float min;
        public float max;
    }

    /**
     * Skips to the first segment whose root span reaches the indicator, then descends, going right
     * when the left child ends before it, until a node's min equals its max. The result is clamped
     * to realMinValue and config maxValue, and is 0 before any data.
     */
    public synchronized float valueAtInterval(double interval) {
        Segment segment = head;

        if (segment == null) return 0;

        if (segment.samples.get(0).from > interval) { return 0; }
        if (segment.samples.size() == 0) { return 0; }

        while (segment != null && segment.samples.get(0).to < interval && segment != segment._next) {
            segment = segment._next;
        }

        if (segment == null) return 0;

        // One-based index: children of k are 2k and 2k + 1. Leaves always have min equal to max,
        // so the descent ends there at the latest.
        int index = 1;
        do {
            index <<= 1;

            if (segment.samples.get(index - 1).to < interval) {
                index += 1;
            }
        } while(segment.samples.get(index - 1).max != segment.samples.get(index - 1).min);

        float result = segment.samples.get(index - 1).max;

        return Math.min(Math.max(config.realMinValue, result), config.maxValue);
    }

    @Override
    public String toString() {
        return "PlotData maxIndicator" + maxIndicator + "name: " + config.getName()  +"minValue: " + minValue + "maxValue: " + maxValue;
    }

    private void notifyTextureDataUpdated(int level, int index) {
        if (mDelegate == null) { return; }

        mDelegate.onTextureDataUpdated(level, this.texturePointer);
    }
}
