/*
 * Singleton push condition that, for each PeripheralToggledEvent posted on the Otto bus, fires an
 * event keyed by the peripheral's selection state.
 */
package tacx.android.devices.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.event.PeripheralToggledEvent;

@Singleton
public class PeripheralToggled extends BasePushCondition {

    @Inject
    public PeripheralToggled(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onPeripheralToggled(PeripheralToggledEvent event) {
        // isSelected() is read when the event is handled and passed first, followed by the
        // peripheral itself.
        eventForThing(event.peripheral.isSelected(), event.peripheral);
    }
}
