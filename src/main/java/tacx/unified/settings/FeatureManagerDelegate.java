/*
 * Listener for feature flag changes; every method defaults to doing nothing, so implementers
 * override only what they need.
 */
package tacx.unified.settings;

public interface FeatureManagerDelegate {
    default void onDeveloperMode(boolean enabled) {
        // Default no-op
    }

    default void onFTMSEnabled(boolean enabled) {
        // Default no-op
    }

    default void onAlwaysOverwriteFirmwareEnabled(boolean enabled) {
        // Default no-op
    }
}
