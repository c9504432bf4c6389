package tacx.unified.battery;

/**
 * Receives battery updates from a BatteryManager; on registration it gets the charging state first
 * and then the level.
 */
public interface BatteryManagerDelegate {

    /**
     * Invoked when the battery charging state changes.
     *
     * @param isCharging a value indicating the charging state of the device.
     */
    void onChargingStateChanged(boolean isCharging);

    /**
     * Invoked when the battery level changes.
     *
     * @param value a value indicating the battery level.
     */
    void onLevelChanged(float value);
}
