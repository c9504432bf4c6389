package tacx.unified.utility;

import tacx.unified.InstanceManager;
import tacx.unified.ui.base.BaseInnerClass;
import tacx.unified.util.functional.Optional;
import tacx.unified.utility.feature.UtilityFeatureManager;
import tacx.unified.utility.feature.UtilityFeatureManagerDelegate;
import tacx.unified.utility.firmware.FirmwareManager;
import tacx.unified.utility.firmware.FirmwareManagerImpl;
import tacx.unified.utility.firmware.FirmwareSettingsProviderImpl;

/**
 * Process-wide singleton that wires the feature manager, environment manager and firmware manager
 * together and registers the firmware manager with the peripheral manager.
 */
public class UtilityInstanceManager {
    private FirmwareManager mFirmwareManager;
    private UtilityFeatureManager mUtilityFeatureManager;
    private FirmwareSettingsProviderImpl mFirmwareSettingsProvider;
    private final UtilityEnvironmentManager mUtilityEnvironmentManager = new UtilityEnvironmentManager();
    /**
     * Created in the field initializer so it exists before the constructor calls
     * setUtilityFeatureManager, which registers it as a delegate.
     */
    private final UtilityFeatureManagerDelegateImpl mUtilityFeatureManagerDelegateImpl = new UtilityFeatureManagerDelegateImpl(this);

    /**
     * Volatile so the double-checked lazy creation in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private volatile static UtilityInstanceManager singleton;

    /**
     * Private constructor for the UtilityInstanceManager.
     * <p>
     * This constructor sets up the UtilityFeatureManager with default settings
     * and initializes the FirmwareManager.
     */

    private UtilityInstanceManager()
    {
        // Passing no remote config manager means the remote fetch in the UtilityFeatureManager
        // constructor is skipped and getMinimumVersion relies on the base class with that manager
        // absent.
        setUtilityFeatureManager(new UtilityFeatureManager(InstanceManager.settingsManager().getBasicSettingsManager(), InstanceManager.sharedInstance().getFeatureManager(), null));
        // mUtilityFeatureManager must already be set by the line above; the environment manager is
        // shared, so later setEnvironment calls are seen by this provider.
        mFirmwareSettingsProvider = new FirmwareSettingsProviderImpl(InstanceManager.sharedInstance().getFeatureManager(), mUtilityFeatureManager, mUtilityEnvironmentManager);
        mFirmwareManager = new FirmwareManagerImpl(mFirmwareSettingsProvider);
        InstanceManager.peripheralManager().addDelegate(mFirmwareManager);
    }

    /**
     * Returns the singleton instance of UtilityInstanceManager, creating it if necessary.
     *
     * @return The singleton instance of UtilityInstanceManager.
     */

    public static UtilityInstanceManager getInstance() {
        if (singleton == null) {
            synchronized (UtilityInstanceManager.class) {
                // Double-check the instance to ensure thread-safety
                if (singleton == null) {
                    singleton = new UtilityInstanceManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Returns the FirmwareManager instance.
     *
     * @return The FirmwareManager instance.
     */

    public FirmwareManager firmwareManager() {
        return mFirmwareManager;
    }

    /**
     * Sets the FirmwareManager instance.
     *
     * @param firmwareManager The FirmwareManager instance to set.
     */

    public void setFirmwareManager(FirmwareManager firmwareManager) {
        // The previous firmware manager is not removed from the peripheral manager, so both stay
        // registered as delegates.
        this.mFirmwareManager = firmwareManager;
        InstanceManager.peripheralManager().addDelegate(mFirmwareManager);
    }

    /**
     * Returns the UtilityFeatureManager instance.
     *
     * @return The UtilityFeatureManager instance.
     */

    public UtilityFeatureManager utilityFeatureManager() { return mUtilityFeatureManager; }

    /**
     * Sets the UtilityFeatureManager instance.
     *
     * @param utilityFeatureManager The UtilityFeatureManager instance to set.
     */

    public void setUtilityFeatureManager(UtilityFeatureManager utilityFeatureManager) {
        // Registering the delegate immediately triggers one callback from addDelegate, which calls
        // updateSettings before this object is fully set up when reached from the constructor.
        this.mUtilityFeatureManager = utilityFeatureManager;
        this.mUtilityFeatureManager.addDelegate(mUtilityFeatureManagerDelegateImpl);
        // The firmware settings follow the installed feature manager, e.g. its remote minimum version.
        if (mFirmwareSettingsProvider != null) {
            mFirmwareSettingsProvider.setUtilityFeatureManager(utilityFeatureManager);
        }
    }

    /**
     * Returns the UtilityEnvironmentManager instance.
     *
     * @return The UtilityEnvironmentManager instance.
     */

    public UtilityEnvironmentManager getUtilityEnvironmentManager() {
        return mUtilityEnvironmentManager;
    }

    /**
     * Updates the settings based on the current environment and feature settings.
     */

    public void updateSettings() {
        // The China flag is taken from the brand flag of the environment; with no environment set
        // the previous flag is kept.
        Optional.ofNullable(mUtilityEnvironmentManager.getEnvironment())
                .ifPresent(environment -> mUtilityFeatureManager.setChina(environment.isUseGarminBrand()));


        // Developer mode lets the stored setting override the environment; otherwise the brand
        // flag decides whether Tacx trainers are hidden.
        if (mUtilityFeatureManager.isDeveloperModeEnabled())       {
            // In developer mode, use the feature manager setting.
            InstanceManager.discoveryService().setIgnoreTacx(mUtilityFeatureManager.isIgnoreTacxTrainersEnabled());
        }      else        {
            // Otherwise, use the environment setting.
            Optional.ofNullable(mUtilityEnvironmentManager.getEnvironment())
                    .ifPresent(environment -> InstanceManager.discoveryService().setIgnoreTacx(environment.isUseGarminBrand()));
        }


        // Clear the peripheral manager to reflect changes.
        InstanceManager.peripheralManager().clear();
    }

    /** Implementation of the UtilityFeatureManagerDelegate interface.
     *
     */

    private static class UtilityFeatureManagerDelegateImpl  extends BaseInnerClass<UtilityInstanceManager> implements UtilityFeatureManagerDelegate {

        /**
         * Constructor for UtilityFeatureManagerDelegateImpl.
         */
        public UtilityFeatureManagerDelegateImpl(UtilityInstanceManager owner) {
            super(owner);
        }

        /**
         * Updates the settings when the 'ignore Tacx trainers' feature is enabled or disabled.
         *
         * @param isEnabled True if the feature is enabled, false otherwise.
         */
        @Override
        public void onIgnoreTacxTrainersEnabled(boolean isEnabled) {
            // Every change of the ignore setting, including the initial callback on registration,
            // reruns the full update and clears peripherals.
            notifyOwner(UtilityInstanceManager::updateSettings);
        }
    }


}
