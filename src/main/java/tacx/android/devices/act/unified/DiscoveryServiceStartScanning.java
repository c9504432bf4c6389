/*
 * Calls startScanning on the discovery service passed to act, which is annotated @OnUiThread.
 */
package tacx.android.devices.act.unified;

import lormetra.rs.when.robo.OnUiThread;
import lormetra.rs.when.robo.act.AndroidTypedAct;

import tacx.unified.communication.DiscoveryService;

public class DiscoveryServiceStartScanning extends AndroidTypedAct {

    @OnUiThread
    public void act(DiscoveryService ds) {
        ds.startScanning();
    }
}
