/*
 * Declares a settings store whose values are read and written by an identifier string plus a
 * SettingsFields constant, in int, long and String forms. It also holds a set of last-connected
 * UUIDs, per-key show-again flags, the dismissed store and onboarding version strings, and a user
 * ID, and offers read-only app, device, locale and OS details. The BasicSettingsManager it exposes
 * is swapped in through its setter.
 */
package tacx.unified.settings;

import java.util.Locale;
import java.util.Set;

import tacx.unified.communication.firmware.Version;

public interface SettingsManager {

    BasicSettingsManager getBasicSettingsManager();

    void setBasicSettingsManager(BasicSettingsManager basicSettingsManager);

    boolean hasValue(String id, SettingsFields field);

    int getInt(String sensorUUID, SettingsFields field);

    long getLong(String sensorUUID, SettingsFields field);

    String getString(String sensorUUID, SettingsFields field);

    void store(String sensorUUID, SettingsFields field, String value);

    void store(String sensorUUID, SettingsFields field, int value);

    void store(String sensorUUID, SettingsFields field, long value);

    void addUUID(String uuid);

    void removeUUID(String uuid);

    boolean isLastConnectedUUID(String uuid);

    Set<String> getLastConnectedUUIDs();

    String getAppBuild();

    String getAppVersion();

    String getAppName();

    String getDeviceName();

    boolean      getShowAgain(String key);

    void         storeShowAgain(String key, boolean showAgain);

    String getDismissedStoreVersion();

    void   storeDismissedStoreVersion(String dismissedStoreVersion);

    String getOnboardingVersion();

    void storeOnboardingVersion(String onboardingVersion);

    Locale getLocale();

    Version getOsVersion();

    String getOsVersionString();

    UserInterfaceIdiom getUserInterfaceIdiom();


    void setUserID(String userId);
    String getUserID();
}
