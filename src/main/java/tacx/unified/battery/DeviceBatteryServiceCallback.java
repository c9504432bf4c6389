package tacx.unified.battery;

/**
 * Interface to receive battery events from implementation classes.
 */
public interface DeviceBatteryServiceCallback {

    /**
     * Invoked when battery charging state changes.
     *
     * @param isCharging a value indicating the charging state of the device.
     */
    void onChargingStateChanged(boolean isCharging);

    /**
     * Invoked when the battery level changes.
     *
     * @param value a value indicating the current level of the battery on the device.
     */
    void onLevelChanged(float value);
}
