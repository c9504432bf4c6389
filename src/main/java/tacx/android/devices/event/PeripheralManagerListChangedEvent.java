package tacx.android.devices.event;

/**
 * Event that is fired when the list of devices in the PeripheralManager changed
 */
public class PeripheralManagerListChangedEvent {
}
