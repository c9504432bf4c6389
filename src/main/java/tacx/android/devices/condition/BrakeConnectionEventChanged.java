/*
 * Singleton push condition, registered on the Otto bus when constructed, that turns each
 * BrakeConnectionChangeEvent into a condition event keyed by the connection state.
 */
package tacx.android.devices.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.event.BrakeConnectionChangeEvent;

@Singleton
public class BrakeConnectionEventChanged extends BasePushCondition {

    @Inject
    public BrakeConnectionEventChanged(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void brakeConnectionChangeEvent(BrakeConnectionChangeEvent event) {
        // The state is passed twice; the brake peripheral is appended only when present, so a null
        // peripheral fires the two-argument form instead.
        if (event.brakePeripheral != null)
            eventForThing(event.state, event.state, event.brakePeripheral);
        else
            eventForThing(event.state, event.state);
    }
}
