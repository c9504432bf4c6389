/*
 * Listener for a DiscoveryService: each callback passes the reporting service along with a found
 * peripheral, a scanning flag or an availability flag.
 */
package tacx.unified.communication;

import tacx.unified.communication.peripherals.Peripheral;

public interface DiscoveryServiceDelegate {
    void discoveryServiceDiscovered (DiscoveryService discoveryService, Peripheral peripheral);
    void discoveryServiceScanning (DiscoveryService discoveryService, boolean scanning);
    void discoveryServiceAvailable (DiscoveryService discoveryService, boolean available);
}
