/*
 * Checked exception whose three constructors hand a message, a message with cause, or a cause
 * alone straight to Exception.
 */
package tacx.api.model.exception;

public class IllegalPropertyException extends Exception {

    public IllegalPropertyException(String detailMessage) {
        super(detailMessage);
    }

    public IllegalPropertyException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public IllegalPropertyException(Throwable throwable) {
        super(throwable);
    }
}
