/*
 * Posts the peripheral manager's events on the Otto bus through one shared publisher. It covers
 * serial, battery, list change, road feel, error, blink, RSSI, selected icon, error log, change
 * and failed to connect events. Only serial, battery and road feel events have producers, so only
 * those reach a subscriber when it registers.
 */
package tacx.android.devices.act.unified;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.data.Unknown;
import tacx.android.devices.event.PeripheralManagerListChangedEvent;
import tacx.unified.event.BlinkEvent;
import tacx.unified.event.PeripheralBatteryEvent;
import tacx.unified.event.PeripheralChangedEvent;
import tacx.unified.event.PeripheralFailedToConnectEvent;
import tacx.unified.event.PeripheralSerialEvent;
import tacx.unified.event.RssiEvent;
import tacx.unified.event.error.ErrorEvent;
import tacx.unified.event.error.ErrorLogEvent;
import tacx.unified.event.error.SelectedIconEvent;
import tacx.unified.event.workout.PeripheralRoadFeelEvent;

@Singleton
public class PublishPeripheralManagerEvent extends PublishEvent {

    @Inject
    public PublishPeripheralManagerEvent(Bus bus) {
        // All eleven event classes handled by this publisher. Adding a class here does not add a
        // producer for it; a producer method must be written as well.
        super(bus, true, true, PeripheralSerialEvent.class, PeripheralBatteryEvent.class,
                PeripheralManagerListChangedEvent.class, PeripheralRoadFeelEvent.class,
                ErrorEvent.class, BlinkEvent.class, RssiEvent.class, SelectedIconEvent.class, ErrorLogEvent.class,
                PeripheralChangedEvent.class, PeripheralFailedToConnectEvent.class);
    }

    @Produce
    public PeripheralSerialEvent serialEvent() {
        // Falls back to the Unknown constant, which keeps a new subscriber from getting a null
        // serial event.
        return getLastValue(PeripheralSerialEvent.class, Unknown.SERIAL_EVENT_NONE);
    }

    @Produce
    public PeripheralBatteryEvent batteryEvent() {
        // Gives a new subscriber a battery event, with the Unknown constant as the fallback passed
        // to getLastValue.
        return getLastValue(PeripheralBatteryEvent.class, Unknown.BATTERY_EVENT_NONE);
    }

    @Produce
    public PeripheralRoadFeelEvent roadFeelEvent() {
        // Gives a new subscriber a road feel event, with the Unknown constant as the fallback
        // passed to getLastValue.
        return getLastValue(PeripheralRoadFeelEvent.class, Unknown.ROAD_FEEL_EVENT_NONE);
    }
}
