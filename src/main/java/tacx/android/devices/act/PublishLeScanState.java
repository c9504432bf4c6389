/*
 * Publishes Bluetooth LE scan state changes on the Otto bus, and its producer gives new
 * subscribers a current state.
 */
package tacx.android.devices.act;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.event.LeScanState;

@Singleton
public class PublishLeScanState extends PublishEvent {

    @Inject
    public PublishLeScanState(Bus bus) {
        super(bus, true, true, LeScanState.class);
    }

    @Produce
    public LeScanState getCurrentEvent() {
        // STOP_SCANNING is the fallback passed to getLastValue for when no other value is
        // returned.
        return getLastValue(LeScanState.class, LeScanState.STOP_SCANNING);
    }
}
