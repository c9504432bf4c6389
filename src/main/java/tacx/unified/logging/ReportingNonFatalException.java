/*
 * Checked exception holding only a message; CrashReporterManager.report(String) wraps text in it.
 */
package tacx.unified.logging;

public class ReportingNonFatalException extends Exception {

    public ReportingNonFatalException(String message) {
        super(message);
    }

}
