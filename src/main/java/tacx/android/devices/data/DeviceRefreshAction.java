package tacx.android.devices.data;

/**
 * Possible actions for devices refresh service.
 */
public enum DeviceRefreshAction
{
    /**
     * Only scanning is supported.
     */
    SCAN
}
