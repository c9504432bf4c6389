package tacx.unified.utility.feature;

import tacx.unified.InstanceManager;
import tacx.unified.communication.firmware.environment.FirmwareEnvironment;
import tacx.unified.settings.BaseFeatureManager;
import tacx.unified.settings.BasicSettingsManager;
import tacx.unified.settings.FeatureManager;
import tacx.unified.settings.FeatureManagerDelegate;
import tacx.unified.settings.RemoteConfigManager;
import tacx.unified.ui.base.BaseInnerClass;
import tacx.unified.util.functional.Consumer;
import tacx.unified.util.weak.WeakReferenceList;

/**
 * Feature flags for the utility module; developer-mode values come from local settings, other
 * values follow the China flag.
 */
public class UtilityFeatureManager extends BaseFeatureManager {

    // Keys for storing and retrieving feature flags from the settings
    private static final String FIRMWARE_ENVIRONMENT    = "feature_firmware_environment";
    private static final String IGNORE_TACX_TRAINERS    = "feature_ignore_tacx_trainers";

    private static final String REMOTE_UTILITY_MIN_VERSION  = "utility_min_version";

    private static final String DEFAULT_VERSION   = "0.0.0";
    // The feature manager for the Utility module
    private final FeatureManager mFeatureManager;

    /** A list of delegates for the Utility module to notify about feature changes.
     *
     */
    private final WeakReferenceList<UtilityFeatureManagerDelegate> delegates = new WeakReferenceList<>();

    /**
     * Indicates whether the app is used in China.
     */
    private boolean mChina;
    /**
     * Kept as a field so the feature manager, whose delegate list may hold it only weakly, does
     * not lose it.
     */
    private final FeatureManagerDelegateImpl mFeatureManagerDelegate;

    /**
     * Constructor for UtilityFeatureManager.
     *
     * @param settingsManager   The settings manager.
     * @param featureManager    The feature manager.
     * @param remoteConfigManager The remote config manager.
     */
    public UtilityFeatureManager(BasicSettingsManager settingsManager, FeatureManager featureManager, RemoteConfigManager remoteConfigManager)
    {
        super(settingsManager, remoteConfigManager);

        mFeatureManager = featureManager;
        mFeatureManagerDelegate = new FeatureManagerDelegateImpl(this);
        mFeatureManager.addDelegate(mFeatureManagerDelegate);

        if (mRemoteConfigManager != null){
            // The callback ignores success, so delegates are notified with current values even
            // when the fetch fails.
            mRemoteConfigManager.fetchAndActivate(success -> notifyAllDelegates());
        }
    }

    /**
     * Gets the firmware environment.
     *
     * @return The firmware environment.
     */
    public FirmwareEnvironment firmwareEnvironment() {
        // The default applies only in developer mode when nothing is stored; outside developer
        // mode production is always returned.
        int defaultEnvironment = FirmwareEnvironment.STAGING.id();

        if (mChina) {
            defaultEnvironment = FirmwareEnvironment.CHINA_STAGING.id();
        }

        if (isDeveloperModeEnabled() && mBasicSettingsManager != null) {
            // In developer mode, try to get the value from the settings; use default if not present
            return FirmwareEnvironment.fromID( mBasicSettingsManager.getInt(FIRMWARE_ENVIRONMENT, defaultEnvironment));
        } else {
            // In non-developer mode, use a predefined environment based on the 'china' flag
            if (mChina)
                return FirmwareEnvironment.CHINA_PRODUCTION;
            else
                return FirmwareEnvironment.PRODUCTION;
        }

    }

    /**
     * Sets the firmware environment.
     * <p>
     * Note: This function is only accessible in developer mode.
     *
     * @param firmwareEnvironment The firmware environment to set.
     */
    public void setFirmwareEnvironment(FirmwareEnvironment firmwareEnvironment) {
        // Outside developer mode, or without a settings manager, the call is ignored and no
        // delegate is notified.
        if (mBasicSettingsManager != null && isDeveloperModeEnabled()) {
            // Store the firmware environment in the settings
            mBasicSettingsManager.putInt(FIRMWARE_ENVIRONMENT, firmwareEnvironment.id());
            // Notify delegates about the firmware environment change
            delegates(delegate -> delegate.onFirmwareEnvironmentChanged(firmwareEnvironment));
        }
    }

    /**
     * Checks if the feature to ignore Tacx trainers is enabled.
     *
     * @return True if the feature is enabled, false otherwise.
     */
    public boolean isIgnoreTacxTrainersEnabled() {
        if (isDeveloperModeEnabled()) {
            // Until the user stores a value, the default follows the China flag.
            return mBasicSettingsManager != null ? mBasicSettingsManager.getBoolean(IGNORE_TACX_TRAINERS, mChina) : false;
        } else {
            // In non-developer mode, return the value of the 'china' flag
            return mChina;
        }
    }

    /**
     * Sets the feature to ignore Tacx trainers.
     * <p>
     * Note: This function is only accessible in developer mode.
     *
     * @param enable True to enable the feature, false to disable it.
     */
    public void setIgnoreTacxTrainers(boolean enable) {
        // Outside developer mode, or without a settings manager, the call is ignored and no
        // delegate is notified.
        if (mBasicSettingsManager != null && isDeveloperModeEnabled()) {
            // Store the setting in the settings
            mBasicSettingsManager.putBoolean(IGNORE_TACX_TRAINERS, enable);
            // Notify delegates about the feature change
            delegates(delegate -> delegate.onIgnoreTacxTrainersEnabled(enable));
        }
    }

    /**
     * Checks if developer mode is enabled.
     *
     * @return True if developer mode is enabled, false otherwise.
     */
    @Override
    public boolean isDeveloperModeEnabled() {
        return mFeatureManager.isDeveloperModeEnabled();
    }

    /**
     * Gets the minimum utility version from the remote configuration.
     *
     * @return The minimum version.
     */
    public String getMinimumVersion(){
        // Returns "0.0.0" when the remote key is absent.
        return getRemoteString("", REMOTE_UTILITY_MIN_VERSION, DEFAULT_VERSION);
    }

    /**
     * Sets whether the app is used in China.
     *
     * @param china True if the app is used in China, false otherwise.
     */
    public void setChina(boolean china) {
        // Delegates are not notified here; callers must reapply settings themselves.
        mChina = china;
    }

    /**
     * Forces a refresh of the remote configuration.
     *
     */
    public void forceRemoteConfigRefresh(){
        if (mBasicSettingsManager != null){
            // Remove existing preference values
            mBasicSettingsManager.remove(DEFAULT_VERSION);
            mBasicSettingsManager.remove(FIRMWARE_ENVIRONMENT);
            mBasicSettingsManager.remove(IGNORE_TACX_TRAINERS);

            // Force feature manager to refresh remote config
            mFeatureManager.forceRemoteConfigRefresh();

            // Fetch and activate new remote config
            if (mRemoteConfigManager != null) {
                // Without a remote config manager delegates are not notified after the reset.
                mRemoteConfigManager.forceFetchAndActivate(success -> notifyAllDelegates());
            }
        }
    }


    /**
     * Notifies all delegates about changes in feature settings.
     */
    private void notifyAllDelegates(){
        delegates(this::notifyDelegate);
    }

    /**
     * Notifies a specific delegate about changes in feature settings.
     *
     * @param delegate The delegate to notify.
     */
    private void notifyDelegate(UtilityFeatureManagerDelegate delegate) {
        // Notify the delegate about the current firmware environment and 'ignore Tacx trainers' setting
        delegate.onFirmwareEnvironmentChanged(firmwareEnvironment());
        // Both callbacks always fire, even if neither value changed.
        delegate.onIgnoreTacxTrainersEnabled(isIgnoreTacxTrainersEnabled());
    }

    /**
     * Adds a delegate to the list of delegates.
     *
     * @param delegate The delegate to add.
     */
    public void addDelegate(UtilityFeatureManagerDelegate delegate) {
        delegates.add(delegate);
        // A new delegate receives the current state immediately, so it must be ready to handle
        // callbacks before this returns.
        notifyDelegate(delegate);
    }

    /**
     * Removes a delegate from the list of delegates.
     *
     * @param delegate The delegate to remove.
     */
    public void removeDelegate(UtilityFeatureManagerDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * Internal method to forward feature change events to all delegates.
     *
     * @param consumer The consumer to apply to delegates.
     */
    private void delegates(Consumer<UtilityFeatureManagerDelegate> consumer) {
        delegates.notify(delegate -> notifyDelegate(delegate, consumer));
    }

    /**
     * Internal method to notify a delegate with exception handling.
     *
     * @param delegate The delegate to notify.
     * @param consumer The consumer to apply to the delegate.
     */
    private void notifyDelegate(UtilityFeatureManagerDelegate delegate, Consumer<UtilityFeatureManagerDelegate> consumer) {
        try {
            consumer.accept(delegate);
        } catch (Exception e) {
            // A failing delegate is reported and the remaining delegates are still notified.
            InstanceManager.crashReporterManager().report(e);
        }
    }

    /**
     * Internal class to handle delegate callbacks from the feature manager.
     *
     */
    private static class FeatureManagerDelegateImpl extends BaseInnerClass<UtilityFeatureManager> implements FeatureManagerDelegate {

        FeatureManagerDelegateImpl(UtilityFeatureManager owner) {
            super(owner);
        }

        /**
         * Called when the developer mode is changed.
         *
         * @param enabled Whether developer mode is enabled.
         */
        @Override
        public void onDeveloperMode(boolean enabled) {
            // The owner may already be gone, in which case the event is dropped.
            UtilityFeatureManager manager = getOwner();
            if (manager != null) {
                manager.notifyAllDelegates();
            }
        }
    }

}
