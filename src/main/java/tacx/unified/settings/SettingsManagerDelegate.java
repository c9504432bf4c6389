/*
 * Callback interface told which SettingsFields constant's setting changed.
 */
package tacx.unified.settings;

public interface SettingsManagerDelegate {
    void settingChanged(SettingsFields field);
}
