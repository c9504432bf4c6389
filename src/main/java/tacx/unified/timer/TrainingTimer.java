package tacx.unified.timer;

import java.util.concurrent.TimeUnit;

/**
 * The TrainingTimer is a timer that won't throw away it's value after being stopped (unlike java timers)
 * and has some utility functions. All values are measured in nanoseconds or milliseconds.
 */
public class TrainingTimer {

    /**
     * This timeout is in milliseconds, as MockTimer.waitForTimeout shows by adding it to the clock
     * as ms.
     */
    public final long TIMER_TIMEOUT;
    private static final long DEFAULT_TIMER_TIMEOUT = 3000;

    private long mStartTimestamp, mEndTimestamp, mPauseTimestamp, mOriginalStartTimestamp,
            mWarmupTimestamp, mCoolDownTimestamp, mPreloadTimestamp;

    private volatile TrainingState mTrainingState = TrainingState.STOPPED;

    public TrainingTimer()
    {
        TIMER_TIMEOUT = DEFAULT_TIMER_TIMEOUT;
    }

    public TrainingTimer(long TIMER_TIMEOUT) {
        this.TIMER_TIMEOUT = TIMER_TIMEOUT;
    }

    public long systemNanoTime()
    {
        return System.nanoTime();
    }

    /**
     * While preloading, the clock is the value set by setPreloadTime, not the system clock, so
     * time advances only when that value changes.
     */
    private long internalTime() {
        switch (mTrainingState) {
            case PRELOADING:
            case PRELOADING_PAUSED:
                return mPreloadTimestamp;
            default:
                return systemNanoTime();
        }
    }

    /**
     * Starts the cooldown timer.
     */
    public synchronized void startCooldown() {
        mCoolDownTimestamp = systemNanoTime();
        mTrainingState = TrainingState.COOLDOWN;
    }

    /**
     * Stops the cooldown timer without updating the end value.
     */
    public synchronized void stopCooldown() {
        mTrainingState = TrainingState.STOPPED;
    }

    /**
     * Starts the warmup timer.
     */
    public synchronized void startWarmup() {
        mWarmupTimestamp = systemNanoTime();
        mTrainingState = TrainingState.WARMUP;
    }

    /**
     * Stops the warmup timer without updating the end value.
     */
    public synchronized void stopWarmup() {
        mTrainingState = TrainingState.STOPPED;
    }

    /**
     * Starts the timer.
     */
    public synchronized void start() {
        if (mTrainingState == TrainingState.STOPPED || mTrainingState == TrainingState.WARMUP) {
            // The original start stays fixed, while mStartTimestamp moves forward on every resume.
            // Their difference is the total time spent paused.
            mOriginalStartTimestamp = mStartTimestamp = systemNanoTime();
            mTrainingState = TrainingState.STARTED;
        }
    }

    /**
     * Stops the timer and updates the end value.
     */
    public synchronized void stop() {
        // A stop from PAUSED ends at the pause moment, so the paused interval is not counted. A
        // stop from warmup or cooldown leaves mEndTimestamp unchanged.
        if (mTrainingState == TrainingState.PAUSED) {
            mEndTimestamp = mPauseTimestamp;
        } else if (mTrainingState == TrainingState.STARTED) {
            mEndTimestamp = systemNanoTime();
        }
        mTrainingState = TrainingState.STOPPED;
    }

    /**
     * Pauses the timer.
     */
    public synchronized void pause() {
        if (mTrainingState == TrainingState.STARTED) {
            mPauseTimestamp = systemNanoTime();
            mTrainingState = TrainingState.PAUSED;
        }
    }

    /**
     * Resumes the timer. The time will resume where it was.
     */
    public synchronized void resume() {
        if (mTrainingState == TrainingState.PAUSED) {
            // This shifts the start forward by the pause length. For example, started at 0, paused
            // at 10 s and resumed at 15 s, the start moves to 5 s, so elapsed time continues from
            // 10 s.
            mStartTimestamp += (systemNanoTime() - mPauseTimestamp);
            mTrainingState = TrainingState.STARTED;
        }
    }


    public synchronized void startPreloading() {
        if(mTrainingState == TrainingState.STOPPED || mTrainingState == TrainingState.WARMUP) {
            mTrainingState = TrainingState.PRELOADING;
            mOriginalStartTimestamp = mStartTimestamp = internalTime();
        }
    }

    /**
     * This resumes first, so any preload pause is folded into mStartTimestamp before the switch to
     * PAUSED.
     */
    public synchronized void stopPreloading() {
        if(mTrainingState == TrainingState.PRELOADING_PAUSED){
            resumePreloading();
        }
        if(mTrainingState == TrainingState.PRELOADING) {
            //turn from preloading to normal paused state:
            // update mOriginalStartTimestamp
            final long lastPauseTimestamp = mStartTimestamp - mOriginalStartTimestamp;
            // This rebases onto the system clock so that the preload position becomes elapsed
            // total time. For example, at a preload position of 30 s, the original start becomes
            // now minus 30 s.
            mOriginalStartTimestamp = systemNanoTime() - internalTime();
            mStartTimestamp = mOriginalStartTimestamp + lastPauseTimestamp;
            // The timer ends up paused at the current moment, so training time only resumes after
            // resume() is called.
            mPauseTimestamp = systemNanoTime();
            mTrainingState = TrainingState.PAUSED;
        }
    }

    public synchronized void pausePreloading() {
        if(mTrainingState == TrainingState.PRELOADING) {
            mPauseTimestamp = internalTime();
            mTrainingState = TrainingState.PRELOADING_PAUSED;
        }
    }

    public synchronized void resumePreloading() {
        if(mTrainingState == TrainingState.PRELOADING_PAUSED){
            mStartTimestamp += (internalTime() - mPauseTimestamp);
            mTrainingState = TrainingState.PRELOADING;
        }
    }
    /**
     * Stops the timer and resets all timer values.
     */
    public synchronized void reset() {
        // The preload position is cleared too, so setPreloadTime has to be called again before the
        // next preload.
        mWarmupTimestamp = mPauseTimestamp = mStartTimestamp = mOriginalStartTimestamp =
                mCoolDownTimestamp = mEndTimestamp = mPreloadTimestamp = 0;
        mTrainingState = TrainingState.STOPPED;
    }

    /**
     * Gets the time since the timer started for the current timer state.
     *
     * @return the total time in nanoseconds.
     */
    synchronized long nanoTotalTime() {
        long result = 0;
        switch (mTrainingState) {
            case STARTED:
            case PAUSED:
                result = systemNanoTime() - mOriginalStartTimestamp;
                break;
            case PRELOADING:
            case PRELOADING_PAUSED:
                result = internalTime() - mOriginalStartTimestamp;
                break;
            // In STOPPED, WARMUP and COOLDOWN, the total equals the state time given by
            // nanoTime().
            default:
                result = nanoTime();
                break;
        }
        return result;
    }

    /**
     * Gets the time for the current timer state.
     *
     * @return the time in nanoseconds.
     */
    public synchronized long nanoTime() {
        return nanoTime(mTrainingState);
    }

    private synchronized long nanoTime(TrainingState state) {
        long result = 0;
        switch (state) {
            case STARTED:
            case PRELOADING:
                result = internalTime() - mStartTimestamp;
                break;
            case PAUSED:
            case PRELOADING_PAUSED:
                result = mPauseTimestamp - mStartTimestamp;
                break;
            case STOPPED:
                result = mEndTimestamp - mStartTimestamp;
                break;
            // Warmup and cooldown time is measured from their own start, separate from the
            // training start and end.
            case WARMUP:
                result = systemNanoTime() - mWarmupTimestamp;
                break;
            case COOLDOWN:
                result = systemNanoTime() - mCoolDownTimestamp;
                break;
            default:
                throw new IllegalStateException("Silencing missing return statement error");
        }
        return result;
    }


    /**
     * Gets the time since the timer started in seconds.
     *
     * @return the time in seconds.
     */
    public double timeInterval() {
        return currentTimeMillis() / 1000.0;
    }

    /**
     *
     * @return the time of the last exercise (either stopped or paused)in ms
     */
    public long getLastTrainingTimeMillis() {
        switch (mTrainingState) {
            case STOPPED:
            case STARTED:
            case PAUSED:
            case PRELOADING:
            case PRELOADING_PAUSED:
                return TimeUnit.NANOSECONDS.toMillis(nanoTime());
            case COOLDOWN:
            case WARMUP:
                // During warmup and cooldown, this reports the last stopped training duration,
                // which comes from the stale start and end values.
                return TimeUnit.NANOSECONDS.toMillis(nanoTime(TrainingState.STOPPED));
            default:
                throw new IllegalStateException("Silencing missing return statement error");
        }
    }

    /**
     * Gets the time since the timer started in milliseconds.
     *
     * @return the time in milliseconds.
     */
    public long currentTimeMillis() {
        return TimeUnit.NANOSECONDS.toMillis(nanoTime());
    }

    /**
     * Gets the time since the timer started in the current timer state.
     *
     * @return the time in milliseconds.
     */
    public long currentTotalTimeMillis() {
        return TimeUnit.NANOSECONDS.toMillis(nanoTotalTime());
    }

    /**
     * Gets the current system time in milliseconds.
     *
     * @return the time in milliseconds.
     */
    public long currentRealTimeMillis() {
        return TimeUnit.NANOSECONDS.toMillis(systemNanoTime());
    }

    public boolean isStopped() {
        return mTrainingState == TrainingState.STOPPED;
    }

    public boolean isStarted() {
        return mTrainingState == TrainingState.STARTED;
    }

    public boolean isInCoolDown() {
        return mTrainingState == TrainingState.COOLDOWN;
    }

    public boolean isInWarmup() {
        return mTrainingState == TrainingState.WARMUP;
    }

    public boolean isPaused() {
        return mTrainingState == TrainingState.PAUSED;
    }

    public boolean isPreloading() {
        return mTrainingState == TrainingState.PRELOADING;
    }

    public boolean isPreloadingPaused() {
        return mTrainingState == TrainingState.PRELOADING_PAUSED;
    }

    public TrainingState getTrainingState() {
        return mTrainingState;
    }

    public void setPreloadTime(long ms) {
        // The preload position is a virtual clock in nanoseconds. Setting 2500 ms yields
        // 2,500,000,000.
        mPreloadTimestamp = TimeUnit.MILLISECONDS.toNanos(ms);
    }

    public enum TrainingState {
        WARMUP, STARTED, PAUSED, COOLDOWN, STOPPED, PRELOADING, PRELOADING_PAUSED;
    }
}
