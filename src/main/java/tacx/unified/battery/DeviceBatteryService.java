package tacx.unified.battery;

/**
 * Generic battery service interface.
 */
public interface DeviceBatteryService {

    /**
     * Gets the battery level.
     *
     * @return a value indicating the battery level.
     */
    float getBatteryLevel();

    /**
     * Tells if the device is charging or not.
     *
     * @return boolean a value indicating {@code true} if it is charging, {@code false} otherwise.
     */
    boolean isCharging();

    /**
     * Subscribes a {@link DeviceBatteryServiceCallback} callback to the service.
     *
     * @param callback the callback to be subscribed.
     */
    void subscribe(DeviceBatteryServiceCallback callback);

    /**
     * Unsubscribes a {@link DeviceBatteryServiceCallback} previously subscribed.
     */
    void unsubscribe();
}
