/*
 * Checked exception, so callers must catch or declare it; each constructor passes its message and
 * cause unchanged to Exception.
 */
package tacx.api.model.exception;

public class MissingRequiredPropertyException extends Exception {

    public MissingRequiredPropertyException(String detailMessage) {
        super(detailMessage);
    }

    public MissingRequiredPropertyException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MissingRequiredPropertyException(Throwable throwable) {
        super(throwable);
    }
}
