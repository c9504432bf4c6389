/*
 * Reports a bad argument as a checked exception, so callers must catch or declare it. The
 * constructors only pass the message and cause on to Exception.
 */
package dranoren.plotlib;

/**
 * Checked variant of IllegalArgumentException
 */
public class CheckedIllegalArgumentException extends Exception {

    public CheckedIllegalArgumentException() {
    }

    public CheckedIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }

    public CheckedIllegalArgumentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CheckedIllegalArgumentException(Throwable throwable) {
        super(throwable);
    }
}
