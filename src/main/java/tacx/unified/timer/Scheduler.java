package tacx.unified.timer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Timer framework
 */
public interface Scheduler {

    /**
     * Schedule a periodic execution of the provided schedulerCallback.
     * The callback `onTick` method will be called on the main thread every {delayMS}ms.
     * @param delayMS in ms - the interval at which tick events will be scheduled
     * @param schedulerCallback the callback for when the time has passed
     */
    void schedule(long delayMS,
                  @Nonnull SchedulerCallback schedulerCallback);

    /**
     * Schedule one time execution of the provided scheduler callback.
     * @param delayMS the time to wait before calling the scheduler callback
     * @param schedulerCallback the callback which is called once after delayMS has passed
     */
    void scheduleOneShot(long delayMS,
                         @Nullable SchedulerCallback schedulerCallback);

    /**
     * Cancel a callback from being called again. It will be completely removed from the Timers
     * awareness.
     */
    void unSchedule(@Nullable SchedulerCallback schedulerCallback);


    /**
     * Callback which is called after the timer time as passed.
     *
     * WARNING: invalidation will not be done until the reference of the function passed
     *          becomes deallocated.
     */
    interface SchedulerCallback {
        /**
         * Implementations are held only weakly by SchedulerImpl. An anonymous callback with no
         * other strong reference can stop firing once it is collected.
         */
        void onTick();
    }
}
