/*
 * Builds the app-wide settings store on top of a swappable key-value backend, which starts as a
 * mock until a real one is injected. Per-activity values use keys of the form "pref_" + activity +
 * "_" + field, and the set of previously connected device UUIDs lives under a single key.
 * Injecting a backend also moves legacy single last-brake and last-HR entries into that UUID set.
 * User ID, locale and interface idiom are kept or fixed in memory, not in the backend.
 */
package tacx.unified.settings;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import tacx.unified.InstanceManager;
import tacx.unified.communication.mock.MockBasicSettingsManager;

public abstract class AbstractSettingsManager implements SettingsManager {

    // Settings for storing
    public static final String PREF = "pref_";
    public static final String PREF_LAST_BRAKE = PREF + "last_brake";
    public static final String PREF_LAST_HR = PREF + "last_hr";
    public static final String PREF_UUIDS = PREF + "uuid_";
    public static final String PREF_ONBOARDING = PREF + "onboarding";
    public static final String PREF_DISMISSED_STORE_VERSION = PREF + "dismissed_store_version";

    /**
     * Starts as a mock so every getter works before setBasicSettingsManager is called; all reads
     * and writes go to whichever backend was set last.
     */
    private BasicSettingsManager mBasicSettingsManager = new MockBasicSettingsManager();
    private String mUserId = null;

    @SuppressWarnings("unused")
    private RemoteConfigWrapper mRemoteConfigWrapper = null;

    @Override
    public void setBasicSettingsManager(BasicSettingsManager basicSettingsManager) {
        mBasicSettingsManager = basicSettingsManager;

        // Copy last brake and last hr to the new stored uuids
        String lastBrake = mBasicSettingsManager.getString(PREF_LAST_BRAKE, "");
        String lastHr = mBasicSettingsManager.getString(PREF_LAST_HR, "");

        if (!lastBrake.equals("")) {
            addUUID(lastBrake);
            mBasicSettingsManager.putString(PREF_LAST_BRAKE, "");
        }
        if (!lastHr.equals("")) {
            addUUID(lastHr);
            mBasicSettingsManager.putString(PREF_LAST_HR, "");
        }
    }

    @Override
    public BasicSettingsManager getBasicSettingsManager() {
        return mBasicSettingsManager;
    }

    /**
     * For example, activity "ride" gives "pref_ride_" followed by the field's toString(); the same
     * activity and field always map to the same key, so reads see earlier stores.
     */
    public String getKey(String activityStringForCaching, SettingsFields field) {
        return PREF + activityStringForCaching + "_" + field.toString();
    }

    @Override
    public int getInt(String activityStringForCaching, SettingsFields field) {
        // Missing keys read as 0 here, and as 0 or "" in the two getters below, so an unset field
        // is indistinguishable from a stored zero or empty string; use hasValue to tell them
        // apart.
        return mBasicSettingsManager.getInt(getKey(activityStringForCaching, field), 0);
    }

    @Override
    public long getLong(String activityStringForCaching, SettingsFields field) {
        return mBasicSettingsManager.getLong(getKey(activityStringForCaching, field), 0);
    }

    @Override
    public String getString(String activityStringForCaching, SettingsFields field) {
        return mBasicSettingsManager.getString(getKey(activityStringForCaching, field), "");
    }

    @Override
    public void store(String activityStringForCaching, SettingsFields field, int value) {
        mBasicSettingsManager.putInt(getKey(activityStringForCaching, field), value);
    }

    @Override
    public void store(String activityStringForCaching, SettingsFields field, long value) {
        mBasicSettingsManager.putLong(getKey(activityStringForCaching, field), value);
    }

    @Override
    public void store(String activityStringForCaching, SettingsFields field, String value) {
        mBasicSettingsManager.putString(getKey(activityStringForCaching, field), value);
    }

    @Override
    public Set<String> getLastConnectedUUIDs() {
        // An empty LinkedHashSet is the default when nothing has been stored under the UUID key.
        return mBasicSettingsManager.getStringSet(PREF_UUIDS, new LinkedHashSet<>());
    }

    @Override
    public void addUUID(String storedUUID) {
        Set<String> uuids = getLastConnectedUUIDs();
        // Writes back only when the set actually changed, so adding a UUID that is already present
        // costs no write.
        if(uuids.add(storedUUID)) {
            mBasicSettingsManager.putStringSet(PREF_UUIDS, uuids);
        }
    }

    @Override
    public void removeUUID(String storedUUID) {
        Set<String> uuids = getLastConnectedUUIDs();
        // Same rule as addUUID: removing an absent UUID leaves the stored set untouched.
        if(uuids.remove(storedUUID)) {
            mBasicSettingsManager.putStringSet(PREF_UUIDS, uuids);
        }
    }

    @Override
    public boolean hasValue(String identifier, SettingsFields field) {
        return mBasicSettingsManager.hasValue(getKey(identifier, field));
    }

    @Override
    public void storeShowAgain(String identifier, boolean showAgain) {
        // Dialog flags use a "dialog_" prefix instead of PREF, and an unset flag reads as true, so
        // a dialog shows until it is explicitly turned off.
        mBasicSettingsManager.putBoolean("dialog_" + identifier, showAgain);
    }

    @Override
    public boolean getShowAgain(String identifier) {
        return mBasicSettingsManager.getBoolean("dialog_" + identifier, true);
    }

    @Override
    public boolean isLastConnectedUUID(String storedUUID) {
        return getLastConnectedUUIDs().contains(storedUUID);
    }

    @Override
    public String getOnboardingVersion() {
        // Reads "0" when no onboarding version was ever stored.
        return mBasicSettingsManager.getString(PREF_ONBOARDING, "0");
    }

    @Override
    public void storeOnboardingVersion(String version) {
        mBasicSettingsManager.putString(PREF_ONBOARDING, version);
    }

    @Override
    public void storeDismissedStoreVersion(String version) {
        mBasicSettingsManager.putString(PREF_DISMISSED_STORE_VERSION, version);
    }

    @Override
    public String getDismissedStoreVersion() {
        // Reads "0.0.0" when no store version was dismissed yet.
        return mBasicSettingsManager.getString(PREF_DISMISSED_STORE_VERSION, "0.0.0");
    }

    @Override
    public UserInterfaceIdiom getUserInterfaceIdiom() {
        return UserInterfaceIdiom.UNSPECIFIED;
    }

    @Override
    public Locale getLocale() {
        return Locale.ENGLISH;
    }

    @Override
    public String getUserID() {
        return mUserId;
    }

    @Override
    public void setUserID(String userID) {
        // Kept only in memory, so it is null after a restart until set again; it is also forwarded
        // to the analytics manager on each call.
        mUserId = userID;
        InstanceManager.analyticsManager().setUserID(userID);
    }
}
