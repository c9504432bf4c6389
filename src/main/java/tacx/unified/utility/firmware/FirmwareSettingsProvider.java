/*
 * Read-only queries for where firmware is fetched from, plus its override and minimum-version
 * settings.
 */
package tacx.unified.utility.firmware;

public interface FirmwareSettingsProvider {
    String getFilename();
    String getBaseFirmwareUrl();
    boolean isGarminOnly();
    boolean isAlwaysOverrideFirmwareEnabled();
    String getMinimumVersion();
}
