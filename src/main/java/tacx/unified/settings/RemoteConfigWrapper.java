/*
 * Backend contract for fetching, activating and reading remote config values by key.
 */
package tacx.unified.settings;

public interface RemoteConfigWrapper {

    void fetchAndActivate(long minimumInterval, RemoteConfigWrapperCallback remoteConfigWrapperCallback);
    boolean hasValue(String key);
    boolean getBoolean(String key);
    double getDouble(String key);
    long getLong(String key);
    String getString(String key);

}
