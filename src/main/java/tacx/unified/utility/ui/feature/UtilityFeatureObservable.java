/*
 * Callback interface through which the feature settings model pushes the current firmware
 * environment and three boolean feature flags to the view whenever the managers report a change.
 */
package tacx.unified.utility.ui.feature;

import tacx.unified.communication.firmware.environment.FirmwareEnvironment;
import tacx.unified.ui.base.BaseViewModelObservable;

public interface UtilityFeatureObservable extends BaseViewModelObservable {
    void onFirmwareEnvironmentChanged(FirmwareEnvironment firmwareEnvironment);

    void onFTMSEnabledChanged(boolean ftmsEnabled);

    void onAlwaysOverwriteFirmwareChanged(boolean alwaysOverwrite);

    void onIgnoreTacxTrainersChanged(boolean ignoreTacxTrainers);
}
