/*
 * Singleton push condition, registered on the Otto bus when constructed, that turns each
 * HrConnectionChangeEvent into a condition event keyed by the connection state.
 */
package tacx.android.devices.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.event.HrConnectionChangeEvent;

@Singleton
public class HrConnectionEventChanged extends BasePushCondition {

    @Inject
    public HrConnectionEventChanged(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void hrConnectionChangeEvent(HrConnectionChangeEvent event) {
        // The state is passed twice; the peripheral is appended only when non-null, otherwise the
        // two-argument form is fired.
        if (event.peripheral != null)
            eventForThing(event.state, event.state, event.peripheral);
        else
            eventForThing(event.state, event.state);
    }
}
