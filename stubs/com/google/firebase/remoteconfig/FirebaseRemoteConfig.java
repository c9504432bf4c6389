// Stand-in for Firebase Remote Config without a server: a fetch completes with nothing new. A run
// gives a key a remote value by the system property remoteconfig.<key> (absent by default); every
// other key keeps its static default (false, 0, "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    private static String remote(String key) {
        return System.getProperty("remoteconfig." + key);
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, counts here, while Firebase also accepts values such as "1" or
        // "yes".
        return Boolean.parseBoolean(remote(key));
    }

    public double getDouble(String key) {
        return remote(key) == null ? 0 : Double.parseDouble(remote(key));
    }

    public long getLong(String key) {
        return remote(key) == null ? 0 : Long.parseLong(remote(key));
    }

    public String getString(String key) {
        return remote(key) == null ? "" : remote(key);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return () -> remote(key) == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_REMOTE;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored, while Firebase throttles fetches by it.
        return new Task<>(true);
    }

    /** Completes successfully; there are no fetched values to activate. */
    public Task<Boolean> activate() {
        return new Task<>(true);
    }
}
