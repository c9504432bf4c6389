/*
 * Exposes Firebase Remote Config lookups and a fetch-then-activate refresh behind the unified
 * config interface.
 */
package tacx.android.core.unified.impl;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import tacx.unified.settings.RemoteConfigWrapper;
import tacx.unified.settings.RemoteConfigWrapperCallback;

public class AndroidRemoteConfigWrapper implements RemoteConfigWrapper {

    private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    public boolean getBoolean(String key) {
        return mFirebaseRemoteConfig.getBoolean(key);
    }

    @Override
    public double getDouble(String key) {
        return mFirebaseRemoteConfig.getDouble(key);
    }

    @Override
    public long getLong(String key) {
        return mFirebaseRemoteConfig.getLong(key);
    }

    @Override
    public String getString(String key) {
        return mFirebaseRemoteConfig.getString(key);
    }

    @Override
    public void fetchAndActivate(long cacheExpiration, RemoteConfigWrapperCallback callback) {
        // The argument is the minimum age in seconds a cached fetch must reach before the server
        // is asked again. Fetched values are applied only after activate succeeds. A failed fetch
        // skips activation and reports false, while a successful one reports the activation
        // result. A null callback is allowed and simply receives nothing.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        mFirebaseRemoteConfig.activate()
                                .addOnCompleteListener(activateTask -> {
                                    if (callback != null) {
                                        callback.onCompleted(activateTask.isSuccessful());
                                    }
                                });
                    } else {
                        if (callback != null) {
                            callback.onCompleted(task.isSuccessful());
                        }
                    }
                });
    }

    @Override
    public boolean hasValue(String key) {
        // True only for values that came from the server, not from in-app defaults or the static
        // fallback.
        return mFirebaseRemoteConfig.getValue(key).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE;
    }
}
