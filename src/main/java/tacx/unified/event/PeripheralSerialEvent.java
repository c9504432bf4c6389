/*
 * Event carrying a peripheral's serial string as a public final field.
 */
package tacx.unified.event;

public class PeripheralSerialEvent extends BaseEvent {

    public final String serial;

    public PeripheralSerialEvent(String serial) {
        this.serial = serial;
    }
}
