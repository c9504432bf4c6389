/*
 * Tracks the minimum, maximum and indicator-weighted average of a series of values; each value
 * passed to handleValue is weighted by the distance to the next handleIndicator call.
 */
package tacx.unified.protos.util;

public class RangeCalculator {

    protected double startIndicator = 0;
    protected double prevIndicator = 0;
    protected double value = 0;
    protected double accumValue = 0;

    protected double minimum = Double.MAX_VALUE;
    protected double maximum = -Double.MAX_VALUE;

    public void handleValue(double theValue) {
        minimum = Math.min(minimum, theValue);
        maximum = Math.max(maximum, theValue);
        value = theValue;
    }

    /**
     * Weights the current value by the span since the previous indicator: value 100 then indicator
     * 10, followed by value 200 then indicator 20, gives accumValue 1000 + 2000 = 3000, and
     * getAverage gives 3000 / 20 = 150.
     */
    public void handleIndicator(double theIndicator) {
        double distance = theIndicator - prevIndicator;
        prevIndicator = theIndicator;
        accumValue += value * distance;
    }

    /**
     * Returns 0 when no distance has been covered, which avoids dividing by zero.
     */
    public float getAverage() {
        double sum = prevIndicator - startIndicator;
        if (sum == 0)
            return 0;
        return (float) (accumValue / sum);
    }

    /**
     * The starting sentinel values mean no value was seen, and that is reported as 0.
     */
    public float getMinimum() {
        if (minimum == Double.MAX_VALUE)
            return 0;
        return (float) minimum;
    }

    public float getMaximum() {
        if (maximum == -Double.MAX_VALUE)
            return 0;
        return (float) maximum;
    }
}
