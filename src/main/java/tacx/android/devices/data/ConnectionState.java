package tacx.android.devices.data;

/**
 * Connection states of a peripheral.
 */
public enum ConnectionState
{
    /**
     * SEARCHING is what a disconnect reports in PeripheralManagerCondition.
     */
    CONNECTED,
    DISCONNECTED,
    ERROR,
    SEARCHING
}
