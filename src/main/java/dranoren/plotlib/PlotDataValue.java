/*
 * Immutable sample of a value at an indicator position. Ordering compares only the indicator, so
 * PlotDataValueUtils can binary-search lists with a probe whose value is 0. Equality and hashing
 * use both fields, so two values at one indicator compare as 0 yet are not equal.
 */
package dranoren.plotlib;

import java.util.Objects;

public class PlotDataValue implements Comparable {
    private final float value;
    private final float indicator;

    public PlotDataValue(float value, float indicator) {
        this.value = value;
        this.indicator = indicator;
    }

    public float getValue() {
        return value;
    }

    public float getIndicator() {
        return indicator;
    }

    @Override
    public String toString() {
        return "PlotDataValue " + value + " indicator " + indicator;
    }

// region Comparable

    @Override
    public int compareTo(Object o) {
        if (o instanceof PlotDataValue) {
            if (o == this) {
                return 0;
            }

            final PlotDataValue val2 = (PlotDataValue)o;

            // Float.compare orders NaN above every number and -0.0 below 0.0.
            return Float.compare(this.indicator, val2.indicator);
        } else {
            // Quick fail
            return -1;
        }
    }
// endregion

// region Equatable
    @Override
    public boolean equals(Object o) {
        // self check
        if (this == o)
            return true;
        // null check
        if (o == null)
            return false;
        // type check and cast
        if (getClass() != o.getClass())
            return false;
        PlotDataValue val2 = (PlotDataValue) o;
        // field comparison
        return Float.compare(val2.value, value) == 0
                && Float.compare(val2.indicator, indicator) == 0;
    }

    @Override
    public int hashCode() {
        // Boxed floats hash by their bits, matching the Float.compare checks in equals.
        return Objects.hash(value, indicator);
    }
// endregion

}
