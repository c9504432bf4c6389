/*
 * Event carrying a peripheral error code from its nested enum, which offers only UNKOWN and NONE.
 */
package tacx.unified.event;

public class PeripheralErrorEvent extends BaseEvent {

    final Error error;

    public Error getError() {
        return error;
    }

    public PeripheralErrorEvent(final Error text) {
        error = text;
    }

    public enum Error {

        UNKOWN,
        NONE
    }
}
