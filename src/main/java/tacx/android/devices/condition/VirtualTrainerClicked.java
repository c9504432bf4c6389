/*
 * Singleton push condition that, for each VirtualTrainerClickedEvent posted on the Otto bus, fires
 * an event with the event's peripheral and virtual trainer, in that order.
 */
package tacx.android.devices.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.event.VirtualTrainerClickedEvent;

@Singleton
public class VirtualTrainerClicked extends BasePushCondition {

    @Inject
    public VirtualTrainerClicked(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onVirtualTrainerClickedEvent(VirtualTrainerClickedEvent event) {
        event(event.peripheral, event.virtualTrainer);
    }
}
