/*
 * The clock RPMCalculator uses unless its clock field is replaced.
 */
package tacx.util;

public class DefaultSystemClock implements SystemClockWrapper {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
