/*
 * Runs a trainer alignment from the settings screen and reports its progress to the view and to
 * the enclosing settings page. A click starts alignment through the alignment manager, and status
 * events come back through the delegate callback; these update the page's loading banner and the
 * observable. After a success or error, two one-shot timers run in turn: after 5000 ms the result
 * notification expires, then after another 1000 ms it is dismissed. The view model registers as
 * delegate in onStart and in onStop unregisters and stops alignment; at most one timer is held,
 * and each new schedule cancels the old one.
 */
package tacx.unified.utility.ui.setting;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import tacx.unified.InstanceManager;
import tacx.unified.communication.AlignmentManager;
import tacx.unified.communication.AlignmentManagerDelegate;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.AlignmentEvent;
import tacx.unified.settings.ResourceManager;
import tacx.unified.ui.base.BaseNavigation;

public class AlignmentSettingViewModel
    extends BaseDeviceSettingsViewModel<AlignmentSettingViewModelObservable, BaseNavigation>
    implements AlignmentManagerDelegate
{

    /**
     * Resource key for the banner text, used only when loading is switched on without a message.
     */
    public static final String DEFAULT_LOADING_STATE_LABEL_KEY = "alignment_running";
    /**
     * How long the result notification stays before it expires; the first timer stage.
     */
    public static final int NOTIFICATION_DISPLAY_TIME_MILLISECONDS = 5000;
    /**
     * Delay between expiry and dismissal; the second timer stage.
     */
    public static final int NOTIFICATION_FADE_ANIMATION_TIME_MILLISECONDS = 1000;

    // region MEMBER VARIABLES
    private final WeakReference<DeviceSettingsViewModel> mPageViewModel;
    private final AlignmentManager mAlignmentManager;
    private final ResourceManager mResourceManager;
    /**
     * The one pending timer, or null; replaced by each schedule and cleared by cancelTimer.
     */
    private Timer mAnimationTimer;
    // endregion

    // region CONSTRUCTOR
    public AlignmentSettingViewModel(final AlignmentSettingViewModelObservable observable,
                                     final DeviceSettingsViewModel pageViewModel)
    {
        // Uses the shared alignment and resource managers from InstanceManager.
        this(observable,
             pageViewModel,
             InstanceManager.alignmentManager(),
             InstanceManager.resourceManager());
    }

    public AlignmentSettingViewModel(final AlignmentSettingViewModelObservable observable,
                                     final DeviceSettingsViewModel pageViewModel,
                                     final AlignmentManager alignmentManager,
                                     final ResourceManager resourceManager)
    {
        super(observable);

        // Held weakly, so this object does not keep the page reachable; once it is collected,
        // banner updates are skipped.
        mPageViewModel = new WeakReference<>(pageViewModel);
        mAlignmentManager = alignmentManager;
        mResourceManager = resourceManager;
    }
    // endregion

    @Override
    public SettingGroup getType() {
        return SettingGroup.ALIGNMENT;
    }

    // region onClick EVENTS
    public void onAlignmentRequested() {
        doAlign();
    }
    // endregion

    // region STATE HANDLER METHODS
    private void onAlignmentCompleted()
    {
        final AlignmentSettingViewModelObservable observable = getViewModelObservable();
        if(null != observable)
        {
            observable.onAlignmentFinished();
        }

        // Empty text rather than null; with loading false, no default label is looked up either
        // way.
        setLoadingWithCustomText(false, "");
        // Starts the two-stage countdown: expire after 5000 ms, then dismiss 1000 ms later.
        fadeOutAlignResultNotification(NOTIFICATION_DISPLAY_TIME_MILLISECONDS);
    }

    private void doAlign()
    {
        // Only a start the manager accepts changes any state; a refused start leaves the view
        // untouched.
        if(mAlignmentManager.startAlignment())
        {
            // Drops any countdown left from an earlier run, so an old timer cannot expire the new
            // run's notification.
            cancelTimer();

            final AlignmentSettingViewModelObservable observable = getViewModelObservable();
            if(null != observable)
            {
                observable.onAlignmentStarted();
            }

            // Null text with loading true makes setLoadingWithCustomText show the
            // alignment_running label.
            setLoadingWithCustomText(true, null);
        }
    }

    private void fadeOutAlignResultNotification(final int duration)
    {
        final AlignmentSettingViewModelObservable observable = getViewModelObservable();

        // A positive duration defers DisplayTimerTask to the timer thread; zero or less expires
        // the notification at once on the caller's thread.
        if(duration > 0)
        {
            cancelTimer();
            //noinspection all
            mAnimationTimer = new Timer();
            //noinspection all
            mAnimationTimer.schedule(new DisplayTimerTask(), duration);
        }
        else if(null != observable)
        {
            observable.onResultNotificationExpired();
        }
    }

    private void dismissAlignResultNotification(final int duration)
    {
        final AlignmentSettingViewModelObservable observable = getViewModelObservable();

        // Second stage: same shape as the first, but the scheduled task reports dismissal instead
        // of expiry.
        if(duration > 0)
        {
            cancelTimer();
            //noinspection all
            mAnimationTimer = new Timer();
            //noinspection all
            mAnimationTimer.schedule(new FadeOutTimerTask(), duration);
        }
        else if(null != observable)
        {
            observable.onResultNotificationExpired();
        }
    }
    // endregion

    // region LIFECYCLE
    @Override
    protected void onStart()
    {
        super.onStart();

        // Registration makes this object receive onAlignmentEventOccurred while the screen is
        // started.
        if(null != mAlignmentManager)
            mAlignmentManager.addDelegate(this);
    }

    @Override
    protected void onStop()
    {
        if(null != mAlignmentManager)
        {
            // Unregisters this delegate and halts any alignment in progress before the base stop
            // runs.
            mAlignmentManager.removeDelegate(this);
            mAlignmentManager.stopAlignment();
        }

        super.onStop();
    }
    // endregion

    // region TOP CONTROLS
    private void setLoadingWithCustomText(final boolean loading, final @Nullable String statusText)
    {
        final DeviceSettingsViewModel pageViewModel = mPageViewModel.get();
        if(null != pageViewModel)
        {
            // Text choice, for example: loading true and null text gives the resource string;
            // loading true with "Step 2" gives "Step 2"; loading false passes statusText
            // unchanged.
            pageViewModel.setLoadingWithCustomMessage(loading,
                                                      statusText == null && loading ? mResourceManager.getStringByKey(DEFAULT_LOADING_STATE_LABEL_KEY) : statusText,
                                                      true);
        }
    }
    // endregion

    // region MODEL EVENTS HANDLER METHOD
    @Override
    public void onAlignmentEventOccurred(final Peripheral peripheral,
                                         final AlignmentEvent alignmentEvent)
    {
        // Drives the view from the event status: RUNNING keeps the banner on with the event text,
        // while SUCCES and ERROR end the run.
        final AlignmentEvent.AlignmentStatus status = alignmentEvent.getAlignmentStatus();

        switch (status)
        {
            case RUNNING:
                setLoadingWithCustomText(true, alignmentEvent.getText());
                break;
            case SUCCES:
            case ERROR:
                // Hides the banner and starts the notification countdown, then sets the banner off
                // again, this time with the event's own text instead of "".
                onAlignmentCompleted();
                setLoadingWithCustomText(false, alignmentEvent.getText());
                break;
            default:
                // Other statuses return here, so the observable gets no status text for them.
                return;
        }

        // Reached only for RUNNING, SUCCES and ERROR.
        final AlignmentSettingViewModelObservable observable = getViewModelObservable();
        if(null != observable)
        {
            observable.onStatusChanged(alignmentEvent.getText());
        }
    }
    // endregion

    // region HELPER METHOD
    private void cancelTimer()
    {
        // Cancels the pending timer's thread and forgets it; safe to call when none is pending.
        if(null != mAnimationTimer)
            mAnimationTimer.cancel();
        mAnimationTimer = null;
    }
    // endregion

    // region INNER CLASS
    private class DisplayTimerTask
        extends TimerTask
    {
        /**
         * Runs on the Timer's background thread, not the caller's. It reports expiry, then
         * schedules the fade-out; cancelTimer here cancels the Timer running this task, which
         * Timer permits while letting the current task finish.
         */
        @Override
        public void run()
        {
            final AlignmentSettingViewModelObservable observable = getViewModelObservable();
            if(null != observable)
            {
                observable.onResultNotificationExpired();
            }
            dismissAlignResultNotification(NOTIFICATION_FADE_ANIMATION_TIME_MILLISECONDS);
        }
    }

    /**
     * Final stage: runs on a fresh Timer's thread 1000 ms after expiry and only reports dismissal.
     */
    private class FadeOutTimerTask
        extends TimerTask
    {
        @Override
        public void run()
        {
            final AlignmentSettingViewModelObservable observable = getViewModelObservable();
            if(null != observable)
                observable.onResultNotificationDismissed();
        }
    }
    // endregion

}
