/*
 * Holds the settings that a PlotData and its plot read: value range, a lower clamp for lookups,
 * texture size and resolution, segment size, and the scaling and headroom factors. The constructor
 * fixes most of them; only the value range can change afterwards.
 */
package dranoren.plotlib;

public class PlotDataConfig {

    public static float DEFAULT_TEXTURE_RESOLUTION_TIME = 0.1f;

    public final float realMinValue;

    private final String name;
    public final double delay;
    public final double headroom;
    public final double maxScale;
    public final double smoothScaleSpeed;
    public final boolean smoothScale;
    public final int textureSize;
    /**
     * Not final; readers use the current range on each call, so changes affect later samples and
     * drawing.
     */
    public float minValue;
    public float maxValue;

    public final float textureResolution;
    public final int segmentCapacity;

    public static int DEFAULT_TEXTURE_SIZE = 1024;

    public static float calculateResolution(float plotSize) {
        // Indicator units per texture leaf, at least 0.1, and large enough for plotSize to fit in
        // the 524288 leaves of a default texture: 100000 gives about 0.19.
        return Math.max(DEFAULT_TEXTURE_RESOLUTION_TIME, plotSize / (DEFAULT_TEXTURE_SIZE * DEFAULT_TEXTURE_SIZE / 2.0f));
    }

    public PlotDataConfig(
            String name, float realMinValue, float minValue, float maxValue,
            boolean smoothScale) {
        this(name, realMinValue, minValue, maxValue, DEFAULT_TEXTURE_RESOLUTION_TIME, smoothScale);
    }

    public PlotDataConfig(
            String name, float realMinValue, float minValue, float maxValue, float textureResolution, boolean smoothScale) {
        this.name = name;
        this.delay = 1.5;
        this.headroom = 0.15;
        this.maxScale = 100;
        this.realMinValue = realMinValue;
        // Each segment tree has 65536 nodes, so it holds 32768 samples.
        this.segmentCapacity = 65536;
        this.smoothScale = smoothScale;
        this.smoothScaleSpeed = 1;
        this.textureResolution = textureResolution;
        this.textureSize = DEFAULT_TEXTURE_SIZE;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getName() {
        return name;
    }

    public int getTextureSize() {
        return textureSize;
    }

    public float getTextureResolution() {
        return textureResolution;
    }

    public double getHeadroom() {
        return headroom;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }
}
