package tacx.android.devices.act.unified;

import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.unified.event.hr.HrEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;

/**
 * Publishes raw speed, cadence, power and heart rate events. It has no producers, so new
 * subscribers get nothing until the next event arrives.
 */
@Singleton
public class PublishRawPeripheralManagerEvent extends PublishEvent {

    @Inject
    public PublishRawPeripheralManagerEvent(Bus bus) {
        super(bus, true, true, SpeedEvent.class, RpmEvent.class, WattEvent.class, HrEvent.class);
    }

}
