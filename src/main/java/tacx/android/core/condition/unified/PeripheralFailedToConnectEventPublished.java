/*
 * A singleton that passes every PeripheralFailedToConnectEvent posted on the bus straight to
 * event; registration happens in the constructor, so only events posted after construction are
 * seen.
 */
package tacx.android.core.condition.unified;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.unified.event.PeripheralFailedToConnectEvent;

@Singleton
public class PeripheralFailedToConnectEventPublished extends BasePushCondition {

    @Subscribe
    public void PeripheralFailedToConnectEvent(PeripheralFailedToConnectEvent peripheralEvent) { event(peripheralEvent); }

    @Inject
    public PeripheralFailedToConnectEventPublished(Bus bus) {
        bus.register(this);
    }
}
