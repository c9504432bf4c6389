/*
 * Publishes heart rate connection change events on the Otto bus, and its producer answers each new
 * subscriber with the value getLastValue gives for that class.
 */
package tacx.android.devices.act;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.data.ConnectionState;
import tacx.android.devices.event.HrConnectionChangeEvent;

@Singleton
public class PublishHrConnectionChangedEvent extends PublishEvent {

    /**
     * The disconnected fallback handed to getLastValue, with null as its second argument.
     */
    static final HrConnectionChangeEvent defaultValue = new HrConnectionChangeEvent(ConnectionState.DISCONNECTED, null);

    @Inject
    public PublishHrConnectionChangedEvent(Bus bus) {
        super(bus, true, true, HrConnectionChangeEvent.class);
    }
    @Produce
    public HrConnectionChangeEvent lastHrConnectionChangeEvent() {
        // Otto calls this when a subscriber registers, so heart rate views get a connection state
        // straight away.
        return getLastValue(HrConnectionChangeEvent.class, defaultValue);
    }
}
