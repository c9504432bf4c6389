/*
 * Publishes brake connection change events on the Otto bus, and its Otto producer answers each new
 * subscriber with the value getLastValue gives for that event class.
 */
package tacx.android.devices.act;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.data.ConnectionState;
import tacx.android.devices.event.BrakeConnectionChangeEvent;

@Singleton
public class PublishBrakeConnectionChangedEvent extends PublishEvent {

    /**
     * The disconnected fallback handed to getLastValue, with null as its second argument.
     */
    static final BrakeConnectionChangeEvent defaultValue = new BrakeConnectionChangeEvent(ConnectionState.DISCONNECTED, null);

    @Inject
    public PublishBrakeConnectionChangedEvent(Bus bus) {
        super(bus, true, true, BrakeConnectionChangeEvent.class);
    }
    @Produce
    public BrakeConnectionChangeEvent lastBrakeConnectionChangeEvent() {
        // Otto calls this when a subscriber registers, so that subscriber sees a state at once
        // instead of waiting for the next change.
        return getLastValue(BrakeConnectionChangeEvent.class, defaultValue);
    }
}
