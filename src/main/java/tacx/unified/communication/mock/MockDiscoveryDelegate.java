/*
 * Implements each DiscoveryServiceDelegate callback as an empty method, so availability, scanning
 * and discovered-peripheral events passed to it have no effect.
 */
package tacx.unified.communication.mock;

import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.DiscoveryServiceDelegate;
import tacx.unified.communication.peripherals.Peripheral;

public
class MockDiscoveryDelegate implements DiscoveryServiceDelegate {


    @Override
    public
    void discoveryServiceAvailable(DiscoveryService discoveryService, boolean available) {

    }

    @Override
    public
    void discoveryServiceScanning(DiscoveryService discoveryService, boolean scanning) {

    }

    @Override
    public
    void discoveryServiceDiscovered(DiscoveryService discoveryService, Peripheral peripheral) {

    }
}
