/*
 * Singleton push condition that turns each PeripheralViewClickedEvent from the Otto bus into
 * condition events carrying the clicked peripheral.
 */
package tacx.android.devices.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.event.PeripheralViewClickedEvent;

@Singleton
public class PeripheralViewClicked extends BasePushCondition {

    @Inject
    public PeripheralViewClicked(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onPeripheralViewClicked(PeripheralViewClickedEvent event) {
        // Each click fires twice: first with the clicked view's id, the peripheral and the
        // activity, then with the peripheral alone.
        eventForThing(event.view.getId(), event.peripheral, event.activity);
        eventForThing(event.peripheral);
    }
}
