/*
 * Backend contract that CrashReporterManager forwards reports, log lines and user identifiers to.
 */
package tacx.unified.logging;

public interface CrashReporterWrapper {
    void report(Exception exception);

    void log(String message);

    void setUserIdentifier(String salutation);
}
