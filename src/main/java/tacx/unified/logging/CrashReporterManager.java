/*
 * Implements ErrorLogger by forwarding every log line, exception and user identifier to a
 * swappable CrashReporterWrapper, which is a DefaultCrashReporterWrapper until setWrapper replaces
 * it.
 */
package tacx.unified.logging;

import lormetra.rs.le.ErrorLogger;

public class CrashReporterManager implements ErrorLogger {

    private static final String TAG_MESSAGE_SEPARATOR = ": ";

    private CrashReporterWrapper mCrashReporterWrapper = new DefaultCrashReporterWrapper();

    public CrashReporterManager() {
    }

    public void log(String message) {
        mCrashReporterWrapper.log(message);
    }

    /**
     * Joins tag and message before forwarding, e.g. tag BLE and message lost become "BLE: lost".
     */
    public void log(String tag, String message) {
        message = tag + TAG_MESSAGE_SEPARATOR + message;
        mCrashReporterWrapper.log(message);
    }

    @Override
    public void log(int priority, String tag, String message) {
        // The priority is ignored; only tag and message reach the wrapper.
        log(tag, message);
    }

    @Override
    public void logException(Exception e) {
        report(e);
    }

    public void report(Exception e) {
        mCrashReporterWrapper.report(e);
    }

    public void report(String message) {
        // Plain text is wrapped in a ReportingNonFatalException so it travels the same path as a
        // real exception.
        mCrashReporterWrapper.report(new ReportingNonFatalException(message));
    }

    public void setUserCredentials(String salutation) {
        // Use the salutation here as a user identifier
        mCrashReporterWrapper.setUserIdentifier(salutation);
    }

    public void setWrapper(CrashReporterWrapper wrapper) {
        mCrashReporterWrapper = wrapper;
    }
}
