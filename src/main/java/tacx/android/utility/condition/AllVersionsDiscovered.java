/*
 * Registers on the Otto bus when injected and pushes the condition for each
 * AllVersionsDiscoveredEvent, forwarding the event together with its peripheral.
 */
package tacx.android.utility.condition;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Singleton;

import tacx.unified.event.AllVersionsDiscoveredEvent;

@Singleton
public class AllVersionsDiscovered extends BasePushCondition {

    @Inject
    AllVersionsDiscovered(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void allVersionsDiscovered(AllVersionsDiscoveredEvent event) {
        // Events whose discovered flag is false are dropped and push nothing.
        if (event.discovered) {
            event(event, event.getPeripheral());
        }
    }
}
