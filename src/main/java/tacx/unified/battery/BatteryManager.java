package tacx.unified.battery;

/**
 * Generic battery management interface.
 */
public interface BatteryManager {

    /**
     * Registers given {@link BatteryManagerDelegate}.
     * <p>
     * Also notifies the delegate.
     *
     * @param delegate the delegate to be registered.
     */
    void addDelegate(BatteryManagerDelegate delegate);

    /**
     * Removes given {@link BatteryManagerDelegate} iff previously added.
     *
     * @param delegate the delegate to be removed.
     */
    void removeDelegate(BatteryManagerDelegate delegate);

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
}
