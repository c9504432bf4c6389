/*
 * Shared constant events whose names mark them as the none case of each reading: version 0.0.0 for
 * the Nordic DFU application and for the host application, a serial event, a NaN battery level and
 * a road feel event built from null and 0.
 */
package tacx.android.devices.data;

import tacx.unified.communication.firmware.Version;
import tacx.unified.event.PeripheralBatteryEvent;
import tacx.unified.event.PeripheralSerialEvent;
import tacx.unified.event.VersionEvent;
import tacx.unified.event.workout.PeripheralRoadFeelEvent;

public class Unknown
{
    public static final VersionEvent COMMUNICATION_CHIP_VERSION_EVENT_NONE = new VersionEvent(new Version(0, 0, 0,
        Version.Type.DFU_NORDIC_APPLICATION));
    public static final VersionEvent HOST_VERSION_EVENT_NONE = new VersionEvent(new Version(0, 0, 0,
        Version.Type.APPLICATION));
    public static final PeripheralSerialEvent SERIAL_EVENT_NONE = new PeripheralSerialEvent("");
    /**
     * NaN never equals anything, itself included, so compare battery levels with Float.isNaN
     * rather than ==.
     */
    public static final PeripheralBatteryEvent BATTERY_EVENT_NONE = new PeripheralBatteryEvent(Float.NaN);
    public static final PeripheralRoadFeelEvent ROAD_FEEL_EVENT_NONE = new PeripheralRoadFeelEvent(null, 0);
}
