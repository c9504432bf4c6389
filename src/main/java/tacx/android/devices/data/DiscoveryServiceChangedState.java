/*
 * States pushed together with a peripheral as it is discovered, updated, connected or
 * disconnected.
 */
package tacx.android.devices.data;

public enum DiscoveryServiceChangedState
{
    DISCOVERED,
    CONNECTED,
    DISCONNECTED,
    UPDATED
}
