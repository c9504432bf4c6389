/*
 * Checks RPMCalculator's cadence, worked out from cumulative crank counts and 16-bit event times,
 * across wrap-around, duplicate notifications and the one-shot timeout. Its clock is replaced by
 * the now field.
 */
package tacx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RPMCalculatorTest {

    private long now = 0;

    /** Bluetooth cycling speed and cadence: event times in 1/1024 s, rolling over after 64 s. */
    private RPMCalculator calculator() {
        RPMCalculator rpm = new RPMCalculator(1024.0, 1024.0, 64, 64);
        // The timeout reads this clock, so the tests move time by setting now; it reads 0 while
        // the events are processed.
        rpm.clock = () -> now;
        return rpm;
    }

    @Test
    public void cadenceFollowsCrankEventsAcrossTheRollover() {
        RPMCalculator rpm = calculator();

        // The first event only sets the baseline, so there is no rate yet and the call returns
        // false.
        assertFalse(rpm.processCrankEvent(65533, 63000));
        assertTrue(rpm.processCrankEvent(65534, 64024));
        // One turn in 1024/1024 s is one turn per second, which is 60 rpm.
        assertEquals(60, rpm.getCrankInstantaneousRPM(), 1e-9);
        // a repeated notification is no new crank event
        assertFalse(rpm.processCrankEvent(65534, 64024));
        // count and event time both wrap at 16 bits: 2 turns in 1536/1024 s
        assertTrue(rpm.processCrankEvent(0, (64024 + 1536) & 0xFFFF));
        // 2 turns in 1.5 s gives 2 / 1.5 × 60 = 80 rpm.
        assertEquals(80, rpm.getCrankInstantaneousRPM(), 1e-9);
    }

    @Test
    public void crankTimesOutOnceWithoutNewEvents() {
        RPMCalculator rpm = calculator();
        rpm.processCrankEvent(10, 1000);
        rpm.processCrankEvent(11, 2024);

        now = 2999;
        assertFalse(rpm.checkCrankTimeout());
        now = 3000;
        // Both events arrived while the clock read 0, so the timeout fires at 3000 and not at
        // 2999, and it resets the rate to 0.
        assertTrue(rpm.checkCrankTimeout());
        assertEquals(0, rpm.getCrankInstantaneousRPM(), 0);
        // A second check straight afterwards reports nothing.
        assertFalse(rpm.checkCrankTimeout());
    }
}
