/*
 * Event carrying a single on/off blink flag. It sets no numeric value, so hasValue is false.
 */
package tacx.unified.event;

/**
 * Blinking Event
 */
public class BlinkEvent extends BaseEvent {

    private final boolean blink;

    public boolean isBlink() {
        return blink;
    }

    public BlinkEvent(final boolean blink) {
        this.blink = blink;
    }
}
