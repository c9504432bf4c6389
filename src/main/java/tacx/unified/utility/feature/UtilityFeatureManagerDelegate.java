package tacx.unified.utility.feature;

import tacx.unified.communication.firmware.environment.FirmwareEnvironment;

/**
 * Both methods have empty defaults, so implementers override only the events they need. Callbacks
 * may repeat unchanged values, for example on registration or remote config refresh.
 */
public interface UtilityFeatureManagerDelegate {

    /**
     * Called when the firmware environment is changed.
     * <p>
     * This method allows you to respond to firmware environment changes.
     *
     * @param environment The new firmware environment.
     */
    default void onFirmwareEnvironmentChanged(FirmwareEnvironment environment) {}

    /**
     * Called when the 'ignore Tacx trainers' feature is enabled or disabled.
     * <p>
     * This method allows you to respond to changes in the 'ignore Tacx trainers' feature.
     *
     * @param enabled Whether the feature is enabled.
     */
    default void onIgnoreTacxTrainersEnabled(boolean enabled) {}
}
