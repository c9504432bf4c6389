/*
 * Each sensor keeps its last count, event time and arrival time. A new sample becomes revolutions
 * per second from the count and time differences, with rollovers undone. The first sample after
 * creation, init or a timeout is only a baseline. The timeout checks use the clock to drop a
 * silent sensor's rate to zero. Cadence and speed are read from the rate that was stored last.
 */
package tacx.util;

/**
 * Turns the cumulative revolution counts and event times of a crank and a wheel sensor into
 * cadence (rpm) and speed (m/s). Event times count in steps of 1/resolution seconds and roll over
 * after the given number of seconds; revolution counts roll over at 16 bits.
 */
public class RPMCalculator {

    /**
     * Without a new event for this long, the crank or wheel counts as stopped.
     */
    private static final long TIMEOUT_MS = 3000;

    /**
     * The app's default tyre circumference, used until setWheelCircumferenceMM is called.
     */
    private double wheelCircumferenceMM = 2133;

    /**
     * Package-private and not final, so code in this package can swap in another clock before
     * samples arrive.
     */
    SystemClockWrapper clock = new DefaultSystemClock();

    private final Sensor crank;
    private final Sensor wheel;

    /**
     * ANT speed and cadence sensors: both event times in 1/1024 s, rolling over after 64 s.
     */
    public RPMCalculator() {
        // Both sensors use 1024 steps per second and a 64-second rollover, so the seconds divide
        // by 1024 and a negative difference gains 64.
        this(1024, 1024, 64, 64);
    }

    public RPMCalculator(double crankResolution, double wheelResolution, double crankRolloverSeconds, double wheelRolloverSeconds) {
        crank = new Sensor(crankResolution, crankRolloverSeconds);
        wheel = new Sensor(wheelResolution, wheelRolloverSeconds);
    }

    /**
     * Forgets the crank and wheel history, so the next sample of each starts afresh.
     */
    public void init() {
        // Resets the rates to zero as well, so both readings drop to 0 at once.
        crank.reset();
        wheel.reset();
    }

    public void setWheelCircumferenceMM(double wheelCircumferenceMM) {
        this.wheelCircumferenceMM = wheelCircumferenceMM;
    }

    /**
     * @return true when the sample gives a new cadence; false for the first sample and for a
     * repeated event time.
     */
    public boolean processCrankEvent(long revolutions, long eventTime) {
        return crank.process(revolutions, eventTime, clock.currentTimeMillis());
    }

    /**
     * @return true when the sample gives a new speed; false for the first sample and for a
     * repeated event time.
     */
    public boolean processWheelEvent(long revolutions, long eventTime) {
        return wheel.process(revolutions, eventTime, clock.currentTimeMillis());
    }

    /**
     * True when no new crank event came within the timeout; the crank history is then dropped.
     */
    public boolean checkCrankTimeout() {
        return crank.timedOut(clock.currentTimeMillis());
    }

    public boolean checkWheelTimeout() {
        return wheel.timedOut(clock.currentTimeMillis());
    }

    public double getCrankInstantaneousRPM() {
        // 1.6 revolutions per second gives 96 rpm.
        return crank.revolutionsPerSecond * 60;
    }

    public double getInstantaneousSpeedMPS() {
        // 1.6 revolutions per second on 2133 mm gives about 3.41 m/s. A later circumference change
        // alters the reading at once, without a new sample.
        return wheel.revolutionsPerSecond * wheelCircumferenceMM / 1000;
    }

    /**
     * History and rate of one sensor; the calculator reads revolutionsPerSecond directly.
     */
    private static final class Sensor {
        private final double resolution;
        private final double rolloverSeconds;
        /**
         * False means the next sample is only stored as the baseline; reset leaves the old counts
         * in place but clears this.
         */
        private boolean hasSample;
        private long lastRevolutions;
        private long lastEventTime;
        private long lastEventMillis;
        double revolutionsPerSecond;

        Sensor(double resolution, double rolloverSeconds) {
            this.resolution = resolution;
            this.rolloverSeconds = rolloverSeconds;
        }

        void reset() {
            hasSample = false;
            revolutionsPerSecond = 0;
        }

        boolean process(long revolutions, long eventTime, long now) {
            // A repeated event time returns before any state changes, so the rate stays and the
            // arrival time is not refreshed. A sensor that sends only repeats therefore times out.
            if (hasSample && eventTime == lastEventTime) {
                return false;
            }
            boolean first = !hasSample;
            // On a first sample the old event time is stale or zero, so this value is dropped
            // below. With times 64000 then 1024 at 1024 per second, -61.5 plus 64 gives 2.5 s.
            double seconds = (eventTime - lastEventTime) / resolution;
            if (seconds < 0) {
                seconds += rolloverSeconds;
            }
            // A count of 2 after 65534 gives -65532, plus 0x10000 gives 4 turns, so 4 / 2.5 s is
            // 1.6 revolutions per second.
            long turns = revolutions - lastRevolutions;
            if (turns < 0) {
                turns += 0x10000;
            }
            // Stored before the checks below, so even a first or discarded sample becomes the
            // baseline for the next one.
            hasSample = true;
            lastRevolutions = revolutions;
            lastEventTime = eventTime;
            lastEventMillis = now;
            // A count that went backwards by more than a rollover means the sensor was reset.
            if (first || turns < 0) {
                return false;
            }
            // A long divided by a double gives a fractional rate; zero turns over a real interval
            // gives 0.
            revolutionsPerSecond = turns / seconds;
            return true;
        }

        boolean timedOut(long now) {
            // Before any sample no timeout is reported, so a sensor never seen is not counted as
            // stopped.
            if (!hasSample || now - lastEventMillis < TIMEOUT_MS) {
                return false;
            }
            // Clears the history, so the next sample is a baseline again and the reading is 0
            // until a second sample arrives.
            reset();
            return true;
        }
    }
}
