/*
 * Singleton push condition that registers on the Otto bus in its constructor and passes each
 * posted LeScanState to eventForThing as its only argument.
 */
package tacx.android.devices.condition;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Singleton;

import tacx.android.devices.event.LeScanState;

@Singleton
public class LeScanStatusChangedTo extends BasePushCondition {


    @Inject
    public LeScanStatusChangedTo(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void leScanState(LeScanState state) {
        eventForThing(state);
    }
}
