package tacx.unified.settings;

/**
 * Immutable value bounds for a graph axis, with a divider and a tick interval.
 */
public class GraphRange {

    private float minValue;
    private float maxValue;
    private float divider;
    private float interval;
    
    public GraphRange(float minValue,float maxValue,float divider) {
       // Uses the divider as the interval too, so GraphRange(0, 100, 10) has interval 10.
       this(minValue,maxValue,divider,divider);
    }

    public GraphRange(float minValue, float maxValue, float divider,float interval) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.divider = divider;
        this.interval = interval;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getDivider() {
        return divider;
    }

    public float getInterval() {
        return interval;
    }

}
