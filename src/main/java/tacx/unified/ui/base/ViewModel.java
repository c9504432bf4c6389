package tacx.unified.ui.base;

import tacx.unified.InstanceManager;
import tacx.unified.logging.CrashReporterManager;

public abstract class ViewModel {
    private static final String LOG_MESSAGE_CREATED = "created - ";
    private static final String LOG_MESSAGE_STARTED = "started - ";
    private static final String LOG_MESSAGE_STOPPED = "stopped - ";
    static final String LOG_TAG = "ViewModel";

    /**
     * Used for lifecycle log lines: created, started and stopped.
     */
    protected final CrashReporterManager mCrashReporterManager;

    private boolean mIsStarted = false;


    ViewModel(CrashReporterManager crashReporterManager) {
        mCrashReporterManager = crashReporterManager;
        crashReporterManager.log(LOG_TAG, LOG_MESSAGE_CREATED + this.getClass().getCanonicalName());
    }

    public ViewModel() {
        this(InstanceManager.crashReporterManager());
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    /**
     * Start and stop methods of the ViewModel; they call the {@link #onStart()} and
     * {@link #onStop()} hooks.
     */
    public void start() {
        // Set before onStart, so hooks that check isStarted, such as the dialog's button
        // notification, do send.
        mIsStarted = true;
        onStart();

        mCrashReporterManager.log(LOG_TAG, LOG_MESSAGE_STARTED + this.getClass().getCanonicalName() + logInfo());
    }

    public void stop() {
        // Logged and onStop run while still marked started; the flag is cleared only afterwards.
        mCrashReporterManager.log(LOG_TAG, LOG_MESSAGE_STOPPED + this.getClass().getCanonicalName() + logInfo());
        onStop();
        mIsStarted = false;
    }

    /**
     * This method gives a place for extended ViewModel classes to add some additional meta
     * information on how the ViewModel should be represented in the log.
     *
     * @return  the information string for a specific ViewModel class
     */
    protected String logInfo() {
        // Appended directly to the log line, so any prefix or separator has to come from the
        // override.
        return "";
    }

    /**
     * The following methods are the actual hooks that can be overridden to take some action on view
     * model start and stop.
     */
    protected void onStart() {
    }

    protected void onStop() {
    }
}
