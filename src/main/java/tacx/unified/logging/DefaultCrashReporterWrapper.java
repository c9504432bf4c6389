/*
 * No-op backend: report hands the exception message to log, which discards it, so nothing is
 * recorded.
 */
package tacx.unified.logging;

public class DefaultCrashReporterWrapper implements CrashReporterWrapper {
    @Override
    public void report(Exception e) {
        log(e.getMessage());
    }

    @Override
    public void log(String message) {}

    @Override
    public void setUserIdentifier(String salutation) {}
}
