/*
 * RPMCalculator reads time only through this, in its clock field.
 */
package tacx.util;

/**
 * Source of the wall-clock time, so code that measures time can be given another clock.
 */
public interface SystemClockWrapper {
    long currentTimeMillis();
}
