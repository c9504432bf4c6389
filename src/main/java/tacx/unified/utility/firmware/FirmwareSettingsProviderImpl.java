/*
 * Answers firmware settings by choosing between two sources. When developer mode is on in the
 * UtilityFeatureManager, that manager's firmware environment and flags are used; otherwise the
 * active environment from UtilityEnvironmentManager is used. The override flag always comes from
 * FeatureManager, and the minimum version always comes from UtilityFeatureManager whether or not
 * developer mode is on.
 */
package tacx.unified.utility.firmware;

import tacx.unified.settings.FeatureManager;
import tacx.unified.utility.UtilityEnvironmentManager;
import tacx.unified.utility.feature.UtilityFeatureManager;

public class FirmwareSettingsProviderImpl implements FirmwareSettingsProvider {
    private final FeatureManager mFeatureManager;
    /**
     * This field is not final, and every getter reads it at call time, so a replacement set
     * through setUtilityFeatureManager applies from the next query on.
     */
    private UtilityFeatureManager mUtilityFeatureManager;
    private final UtilityEnvironmentManager mUtilityEnvironmentManager;

    public FirmwareSettingsProviderImpl(FeatureManager featureManager, UtilityFeatureManager utilityFeatureManager, UtilityEnvironmentManager utilityEnvironmentManager) {
        mFeatureManager = featureManager;
        mUtilityFeatureManager = utilityFeatureManager;
        mUtilityEnvironmentManager = utilityEnvironmentManager;
    }

    public void setUtilityFeatureManager(UtilityFeatureManager utilityFeatureManager) {
        mUtilityFeatureManager = utilityFeatureManager;
    }

    @Override
    public String getFilename() {
        return mUtilityFeatureManager.isDeveloperModeEnabled() ? mUtilityFeatureManager.firmwareEnvironment().getFilename() : mUtilityEnvironmentManager.getEnvironment().getFirmwareEnvironment().getFilename();
    }

    @Override
    public String getBaseFirmwareUrl() {
        // -Dfirmware.baseUrl=http://127.0.0.1:PORT/ points a run at a local firmware server
        if (!System.getProperty("firmware.baseUrl", "").isEmpty()) return System.getProperty("firmware.baseUrl");
        return mUtilityFeatureManager.isDeveloperModeEnabled() ? mUtilityFeatureManager.firmwareEnvironment().firmwareURL() : mUtilityEnvironmentManager.getEnvironment().getFirmwareEnvironment().firmwareURL();
    }

    @Override
    public boolean isGarminOnly() {
        // In developer mode the answer is the ignore-Tacx-trainers flag, not the environment's
        // brand setting.
        return mUtilityFeatureManager.isDeveloperModeEnabled() ? mUtilityFeatureManager.isIgnoreTacxTrainersEnabled() : mUtilityEnvironmentManager.getEnvironment().isUseGarminBrand();
    }

    @Override
    public boolean isAlwaysOverrideFirmwareEnabled() {
        return mFeatureManager.isAlwaysOverrideFirmwareEnabled();
    }

    @Override
    public String getMinimumVersion() {
        return mUtilityFeatureManager.getMinimumVersion();
    }
}
