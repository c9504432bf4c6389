/*
 * Runs scheduler callbacks from a java.util.Timer and hands each tick to ThreadManager.runOnMain.
 * Every schedule call creates a new TimerTaskImpl, records the task against its callback in a
 * WeakReferenceMap, then gives the task to the Timer. When the Timer fires, the task calls back
 * into onTick, which forwards to the mapped callback. It cancels and forgets the task once notify
 * reports false or the task is one-shot. unSchedule cancels the tasks mapped to a callback. The
 * public methods and onTick share this object's lock.
 */
package tacx.unified.timer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nonnull;

import tacx.unified.communication.ThreadManager;
import tacx.unified.util.weak.WeakReferenceMap;

/**
 * Timer framework
 */
public class SchedulerImpl implements Scheduler {

    private final Timer mTimer;
    private final ThreadManager mThreadManager;
    private final WeakReferenceMap<TimerTask,SchedulerCallback> mTimerCallbackMap =
            new WeakReferenceMap<>();

    /**
     * This package-private constructor takes the Timer from the caller; the public one creates a
     * new Timer.
     */
    SchedulerImpl(ThreadManager threadManager, Timer timer) {
        mThreadManager=threadManager;
        mTimer =timer;
    }

    public SchedulerImpl(ThreadManager threadManager) {
        this(threadManager, new Timer());
    }

    /**
     * Schedule a timed execution of the provided schedulerCallback.
     * @param schedulerCallback the callback for when the time has passed
     * @param delayMS in ms - the interval at which tick events will be scheduled
     */
    @Override
    public synchronized void schedule(long delayMS, @Nonnull SchedulerCallback schedulerCallback) {
        TimerTask task = createTimerTask(false,schedulerCallback);

        // delayMS serves as both the first delay and the period; Timer rejects a zero or negative
        // period with IllegalArgumentException, so delayMS must be positive.
        mTimer.scheduleAtFixedRate(task, delayMS, delayMS);
    }

    @Override
    public synchronized void scheduleOneShot(long delayMS, SchedulerCallback schedulerCallback) {
        TimerTask task = createTimerTask(true,schedulerCallback);

        mTimer.schedule(task, delayMS);
    }

    @Override
    public synchronized void unSchedule(SchedulerCallback schedulerCallback) {
        mTimerCallbackMap.removeByValue(schedulerCallback, TimerTask::cancel);
    }

    private TimerTask createTimerTask(boolean oneShot, SchedulerCallback schedulerCallback)
    {
        TimerTaskImpl timerTask = new TimerTaskImpl(oneShot,this);
        mTimerCallbackMap.put(timerTask,schedulerCallback);
        return timerTask;
    }

    synchronized void onTick(TimerTaskImpl task)
    {
        if (!mTimerCallbackMap.notify(task, schedulerCallback -> {
            // The Timer thread does not call onTick directly; the call goes through runOnMain.
            mThreadManager.runOnMain(schedulerCallback::onTick);
        }) || task.oneShot()) {
            // no valid callback left or a one-shot task - stop the timer task from firing again.
            task.cancel();
            mTimerCallbackMap.remove(task);
        }
    }

    static class TimerTaskImpl extends TimerTask
    {

        private final boolean mOneShot;
        private boolean mCancelled;
        /**
         * Held weakly so a pending task does not keep the scheduler reachable; once the scheduler
         * is collected, run does nothing.
         */
        private final WeakReference<SchedulerImpl> mTimerImplRef;

        TimerTaskImpl(boolean oneShot, SchedulerImpl schedulerImpl)
        {
            mOneShot = oneShot;
            mTimerImplRef = new WeakReference<>(schedulerImpl);
        }

        @Override
        public boolean cancel() {
            mCancelled = true;
            return super.cancel();
        }

        @Override
        public void run() {
            SchedulerImpl scheduler = mTimerImplRef.get();
            if (scheduler != null) {
                scheduler.onTick(this);
            }
        }

        public boolean cancelled() {
            return mCancelled;
        }

        boolean oneShot() {
            return mOneShot;
        }
    }
}
