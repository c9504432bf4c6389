/*
 * Resolves feature flags in layers: the caller's default, then the remote config value if a remote
 * manager exists, then a locally stored override, which is read only while developer mode is on.
 * Subclasses decide developer mode and supply the local and remote key names.
 */
package tacx.unified.settings;

public abstract class BaseFeatureManager {

    protected BasicSettingsManager mBasicSettingsManager;
    protected final RemoteConfigManager mRemoteConfigManager;

    protected BaseFeatureManager(BasicSettingsManager basicSettingsManager, RemoteConfigManager remoteConfigManager) {
        mBasicSettingsManager = basicSettingsManager;
        mRemoteConfigManager = remoteConfigManager;
    }

    public abstract boolean isDeveloperModeEnabled();

    /**
     * For example, with default false and remote true, the result is true; with developer mode on
     * and a local false stored under key, it becomes false. A missing local key keeps the remote
     * or default value.
     */
    protected boolean getRemoteBoolean(String key, String remoteKey, boolean defaultValue) {
        boolean returnValue = defaultValue;
        if(mRemoteConfigManager != null) {
            returnValue = mRemoteConfigManager.getBoolean(remoteKey, defaultValue);
        }

        if(isDeveloperModeEnabled() && mBasicSettingsManager != null) {
            returnValue = mBasicSettingsManager.getBoolean(key, returnValue);
        }

        return returnValue;
    }

    /**
     * Same precedence as getRemoteBoolean: default, then remote value, then a local override only
     * in developer mode.
     */
    protected String getRemoteString(String key, String remoteKey, String defaultValue) {
        String returnValue = defaultValue;
        if(mRemoteConfigManager != null) {
            returnValue = mRemoteConfigManager.getString(remoteKey, defaultValue);
        }

        if(isDeveloperModeEnabled() && mBasicSettingsManager != null) {
            returnValue = mBasicSettingsManager.getString(key, returnValue);
        }

        return returnValue;
    }

}
