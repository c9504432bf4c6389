/*
 * Event carrying a battery level as its value. The unit type stays NONE.
 */
package tacx.unified.event;

public class PeripheralBatteryEvent extends BaseEvent {

    public PeripheralBatteryEvent(float batteryLevel) {
        value = batteryLevel;
    }
}
