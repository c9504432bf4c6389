/*
 * Exposes two feature flags, FTMS and always-override-firmware, plus a developer-mode switch, and
 * pushes the full flag state to registered delegates. Each flag resolves through
 * BaseFeatureManager: remote value, with a locally stored override honored only in developer mode.
 * Delegates get the full state when added, when a remote fetch completes, and when developer mode
 * changes. Setters write overrides only in developer mode and notify just the flag that was set.
 */
package tacx.unified.settings;

import tacx.unified.util.weak.WeakReferenceList;

public class FeatureManager extends BaseFeatureManager{

    /**
     * Each flag has a local override key and a separate remote config key; the two are never the
     * same string.
     */
    private static final String ALWAYS_OVERRIDE_FIRMWARE = "feature_always_override_firmware";
    private static final String REMOTE_ALWAYS_OVERWRITE_FIRMWARE = "always_overwrite_firmware";
    private static final String FTMS = "feature_ftms";
    private static final String REMOTE_ENABLE_FTMS = "enable_ftms";


    private final WeakReferenceList<FeatureManagerDelegate> delegates = new WeakReferenceList<>();
    private boolean mDeveloperModeEnabled = false;

    public FeatureManager() {
        // With no backend and no remote manager, every flag reads false, setters do nothing, and
        // no fetch runs.
        super(null, null);
    }

    public FeatureManager(BasicSettingsManager basicSettingsManager, RemoteConfigManager remoteConfigManager) {
        super(basicSettingsManager, remoteConfigManager);

        if(mRemoteConfigManager != null) {
            // The callback ignores the success flag, so delegates are refreshed after any
            // completed fetch, even a failed one.
            mRemoteConfigManager.fetchAndActivate(remoteConfig -> notifyAllDelegates());
        }
    }

    public boolean isFTMSEnabled() {
        return getRemoteBoolean(FTMS, REMOTE_ENABLE_FTMS, false);
    }

    public void setFTMSEnabled(boolean ftmsEnabled) {
        // Without developer mode or a backend the call is silently dropped and no delegate is
        // notified.
        if(mBasicSettingsManager != null && mDeveloperModeEnabled) {
            mBasicSettingsManager.putBoolean(FTMS, ftmsEnabled);

            delegates.notify(delegate -> delegate.onFTMSEnabled(ftmsEnabled));
        }
    }

    public boolean isAlwaysOverrideFirmwareEnabled() {
        return getRemoteBoolean(ALWAYS_OVERRIDE_FIRMWARE, REMOTE_ALWAYS_OVERWRITE_FIRMWARE, false);
    }

    public void setAlwaysOverrideFirmwareEnabled(boolean alwaysOverrideFirmwareEnabled) {
        if(mBasicSettingsManager != null && isDeveloperModeEnabled()) {
            mBasicSettingsManager.putBoolean(ALWAYS_OVERRIDE_FIRMWARE, alwaysOverrideFirmwareEnabled);

            delegates.notify(delegate -> delegate.onAlwaysOverwriteFirmwareEnabled(alwaysOverrideFirmwareEnabled));
        }
    }

    @Override
    public boolean isDeveloperModeEnabled() {
        return mDeveloperModeEnabled;
    }

    public void setDeveloperModeEnabled(boolean developerModeEnabled) {
        // Delegates are notified only on an actual change, so repeating the current value sends
        // nothing.
        if (mDeveloperModeEnabled != developerModeEnabled) {
            mDeveloperModeEnabled = developerModeEnabled;
            notifyAllDelegates();
        }
    }

    public void addDelegate(FeatureManagerDelegate delegate) {
        delegates.add(delegate);
        // Pushes the current state at once, so a new delegate does not wait for the next change.
        notifyDelegate(delegate);
    }

    public void removeDelegate(FeatureManagerDelegate delegate) {
        delegates.remove(delegate);
    }

    public void forceRemoteConfigRefresh() {
        if(mBasicSettingsManager != null) {
            //Ensure overrides are removed
            mBasicSettingsManager.remove(ALWAYS_OVERRIDE_FIRMWARE);
            mBasicSettingsManager.remove(FTMS);

            //Make sure the current values are sent to the notifier
            if(mRemoteConfigManager != null) {
                mRemoteConfigManager.forceFetchAndActivate(remoteConfig -> notifyAllDelegates());
            }
        }
    }

    private void notifyAllDelegates() {
        delegates.notify(this::notifyDelegate);
    }

    private void notifyDelegate(FeatureManagerDelegate delegate) {
        // Sends all three values each time, so a delegate always sees a complete and current
        // state.
        delegate.onDeveloperMode(isDeveloperModeEnabled());
        delegate.onFTMSEnabled(isFTMSEnabled());
        delegate.onAlwaysOverwriteFirmwareEnabled(isAlwaysOverrideFirmwareEnabled());
    }

}
