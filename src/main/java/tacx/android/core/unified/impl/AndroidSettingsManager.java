/*
 * Supplies app, device and OS details to the shared settings logic, with the basic settings
 * manager set in the constructor.
 */
package tacx.android.core.unified.impl;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.inject.Inject;

import java.util.Locale;

import javax.inject.Singleton;

import tacx.android.core.util.TacxVersionHelper;
import tacx.unified.communication.firmware.Version;
import tacx.unified.settings.AbstractSettingsManager;
import tacx.unified.settings.BasicSettingsManager;

@Singleton
public class AndroidSettingsManager extends AbstractSettingsManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * These three fields are filled by Guice after the constructor returns, so their getters
     * cannot be relied on from inside the constructor.
     */
    @Inject Locale locale;

    @Inject Application application;

    @Inject TacxVersionHelper tacxVersionHelper;

    @Inject
    public AndroidSettingsManager(final SharedPreferences prefs,
                                  final BasicSettingsManager basicSettingsManager) {

        setBasicSettingsManager(basicSettingsManager);

        // Registers this object for preference change events; the handler below takes no action on
        // them.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public String getAppName() {
        return application.getPackageName();
    }

    @Override
    public String getAppVersion() {
        return tacxVersionHelper.getVersionName();
    }

    @Override
    public String getAppBuild() {
        return tacxVersionHelper.getVersionCode();
    }

    @Override
    public String getDeviceName() {
        // return a combination of brand and model name
        return Build.BRAND + " " + Build.MODEL;
    }

    @Override
    public String getOsVersionString() {
        // Example: a device on Android 13 yields "android: 13".
        return "android: " + Build.VERSION.RELEASE;
    }

    @Override
    public Version getOsVersion() {
        // Only the API level is carried, as the major number; API 33, for instance, becomes 33.0.0
        // with an unknown type.
        return new Version(Build.VERSION.SDK_INT, 0, 0, Version.Type.UNKNOWN);
    }

    /**
     * @param sharedPreferences The SharedPreferences that received a change.
     * @param selectedPreference The key of the preference that was changed.
     */
    @Override
    public synchronized void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String selectedPreference) {
    }
}
