/*
 * Wraps an optional remote config backend with default-aware getters and two fetch modes. Until a
 * wrapper is set, fetches start nothing, so their callbacks never run, and every getter returns
 * its default. A key the wrapper reports as having no value also yields the default.
 */
package tacx.unified.settings;

import tacx.unified.util.functional.Optional;

public class RemoteConfigManager {

    /**
     * Minimum interval passed on regular fetches; forced fetches pass 0 instead.
     */
    private static final long MINIMUM_INTERVAL = 43200L;

    private RemoteConfigWrapper mRemoteConfigWrapper = null;

    public void setRemoteConfigWrapper(RemoteConfigWrapper remoteConfigWrapper) {
        mRemoteConfigWrapper = remoteConfigWrapper;
    }

    public void forceFetchAndActivate(RemoteConfigWrapperCallback remoteConfigWrapperCallback) {
        // Forwards to the wrapper only if one is set, with a minimum interval of 0.
        Optional.ofNullable(mRemoteConfigWrapper).ifPresent(remoteConfigWrapper -> remoteConfigWrapper.fetchAndActivate(0, remoteConfigWrapperCallback));
    }

    public void fetchAndActivate(RemoteConfigWrapperCallback remoteConfigWrapperCallback) {
        Optional.ofNullable(mRemoteConfigWrapper).ifPresent(remoteConfigWrapper -> remoteConfigWrapper.fetchAndActivate(MINIMUM_INTERVAL, remoteConfigWrapperCallback));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Checks hasValue first so that an absent key returns the caller's default rather than the
        // wrapper's own value for it.
        if (mRemoteConfigWrapper != null && mRemoteConfigWrapper.hasValue(key)) {
            return mRemoteConfigWrapper.getBoolean(key);
        }
        return defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        if (mRemoteConfigWrapper != null && mRemoteConfigWrapper.hasValue(key)) {
            return mRemoteConfigWrapper.getDouble(key);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if (mRemoteConfigWrapper != null && mRemoteConfigWrapper.hasValue(key)) {
            return mRemoteConfigWrapper.getLong(key);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (mRemoteConfigWrapper != null && mRemoteConfigWrapper.hasValue(key)) {
            return mRemoteConfigWrapper.getString(key);
        }
        return defaultValue;
    }
}
