// Stand-in for Firebase Remote Config without a server: a fetch completes with nothing new, so
// every key keeps its static default (false, 0, "") and no value comes from the remote source.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public double getDouble(String key) {
        return 0;
    }

    public long getLong(String key) {
        return 0;
    }

    public String getString(String key) {
        return "";
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return () -> VALUE_SOURCE_STATIC;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return new Task<>(true);
    }

    /** Completes successfully; there are no fetched values to activate. */
    public Task<Boolean> activate() {
        return new Task<>(true);
    }
}
