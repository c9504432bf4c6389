package tacx.unified.settings;

/**
 * This interface describes how to use a unit SettingManager.
 */
public interface UnitSettingManager {
    /**
     * Gets the current used unit
     * @return the unit
     */
    Unit getCurrentUnit();

    /**
     * Add a delegate
     * @param delegate is the new delegate used to listen changes
     */
    void addDelegate(SettingsManagerDelegate delegate);

    /**
     * Removes a delegate
     * @param delegate is the delegate to remove
     */
    void removeDelegate(SettingsManagerDelegate delegate);

    /**
     * Give a basic setting manager
     * @param basicSettingsManager is the basic SettingsManager used
     */
    void setBasicSettingsManager(BasicSettingsManager basicSettingsManager);
}
