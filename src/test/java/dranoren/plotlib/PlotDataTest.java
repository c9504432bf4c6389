/*
 * Exercises PlotData's lookup and statistics on a config whose values are capped at 500, plus the
 * static helpers of PlotDataValueUtils. Samples are added as pairs of value and time. Queries
 * return the value covering a time, the extremes, and a mean weighted by time span.
 */
package dranoren.plotlib;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import dranoren.plotlib.pixelbuffer.DummyPixelBufferFactory;

public class PlotDataTest {

    private static PlotData plotData() {
        // A fresh PlotData is built for each test; the 500 among the config arguments is the
        // ceiling that earlierNaNAndClampedSamples shows values being clamped to.
        return new PlotData(new DummyPixelBufferFactory(), new PlotDataConfig("watt", 0, 0, 500, false));
    }

    @Test
    public void samplesAreFoundByIndicatorAndAveragedOverTime() {
        PlotData data = plotData();
        data.addSample(new PlotDataValue(100, 10));
        data.addSample(new PlotDataValue(300, 20));
        data.addSample(new PlotDataValue(200, 30));

        // A time maps to the first sample at or after it: 5 falls under the sample at 10, 15 under
        // the one at 20, 25 under the one at 30; a negative time yields 0.
        assertEquals(100, data.valueAtInterval(5), 0.001);
        assertEquals(300, data.valueAtInterval(15), 0.001);
        assertEquals(200, data.valueAtInterval(25), 0.001);
        assertEquals(0, data.valueAtInterval(-1), 0.001);
        assertEquals(300, data.getMaxValueInRange(30), 0.001);
        assertEquals(100, data.getMinValue(), 0.001);
        // Each span is weighted with the value before it: (100·10 + 100·10 + 300·10) / 30.
        assertEquals(5000 / 30f, data.getAvgValue(), 0.01);
    }

    @Test
    public void earlierNaNAndClampedSamples() {
        PlotData data = plotData();
        data.addSample(new PlotDataValue(100, 10));
        data.addSample(new PlotDataValue(400, 5));
        data.addSample(new PlotDataValue(Float.NaN, 20));
        data.addSample(new PlotDataValue(900, 20));

        // The sample at time 5 comes before the one at 10, and a NaN and 900 share time 20; the
        // 900 is clamped to 500, which is both the maximum and the value found at 15, so neither
        // the NaN nor the 400 wins.
        assertEquals(500, data.getMaxValue(), 0.001);
        assertEquals(500, data.valueAtInterval(15), 0.001);
    }

    @Test
    public void minimumOfZeroAndMaximumOfNegativeValues() {
        PlotData data = plotData();
        float[] values = {150, 250, 0, 350};
        for (int i = 0; i < values.length; i++) {
            data.addSample(new PlotDataValue(values[i], i + 1));
        }
        // A zero sample counts as the minimum rather than as missing data.
        assertEquals(0, data.getMinValue(), 0.001);

        List<PlotDataValue> negative = List.of(new PlotDataValue(-5, 0), new PlotDataValue(-2, 1), new PlotDataValue(-8, 2));
        // With only negative values the maximum is the largest of them, -2, not 0.
        assertEquals(-2, PlotDataValueUtils.getMaxValue(negative), 0.001);

        // A config whose range reaches down to -100 keeps the negative samples, and its maximum is
        // -2 as well.
        PlotData below = new PlotData(new DummyPixelBufferFactory(), new PlotDataConfig("elevation", -100, -100, 100, false));
        for (PlotDataValue value : negative) {
            below.addSample(value);
        }
        assertEquals(-2, below.getMaxValue(), 0.001);
    }

    @Test
    public void dataOutsideThePointsIsEmpty() {
        List<PlotDataValue> points = List.of(new PlotDataValue(100, 10), new PlotDataValue(120, 20));
        // Windows wholly before the first point or after the last, and any window over an empty
        // list, yield no points.
        assertEquals(0, PlotDataValueUtils.data(0, 5, points).size());
        assertEquals(0, PlotDataValueUtils.data(25, 30, points).size());
        assertEquals(0, PlotDataValueUtils.data(0, 30, List.of()).size());
    }
}
