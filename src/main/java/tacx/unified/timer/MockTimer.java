package tacx.unified.timer;

import java.util.concurrent.TimeUnit;

/**
 * Timer used for testing.
 * The system time is controlled manually instead of running by itself.
 */
public class MockTimer extends TrainingTimer {
    private long nanoTime;

    public void setNanoTime(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public long systemNanoTime()
    {
        return nanoTime;
    }

    public MockTimer()
    {
        // The timeout is 1000 ms, not the 3000 ms default, so waitForTimeout advances the clock
        // 1001 ms.
        super(1000);
    }

    public void waitForTimeout()
    {
        addTimeMS(TIMER_TIMEOUT + 1);
    }

    /**
     * Adds a certain time to the current time.
     *
     * @param millis the time to add in milliseconds
     */
    public void addTimeMS(long millis) {
        // This advances the fake clock from the stored raw clock value, not from the timer's
        // current state time, nanoTime().
        setNanoTime(this.nanoTime + TimeUnit.MILLISECONDS.toNanos(millis));
    }
}
