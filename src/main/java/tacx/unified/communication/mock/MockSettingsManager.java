/*
 * Supplies fixed app, device and OS values for tests; only the locale can be changed.
 */
package tacx.unified.communication.mock;

import java.util.Locale;

import tacx.unified.communication.firmware.Version;
import tacx.unified.settings.AbstractSettingsManager;
import tacx.unified.settings.UserInterfaceIdiom;

public class MockSettingsManager extends AbstractSettingsManager {

    public static final String APP_NAME = "Mock App";
    public static final String DEVICE = "Mock phone";
    public static final int OS_VERSION_INT = 1;
    public static final String OS_VERSION = "mock: 1.2.3";
    public static final int OS_MINOR_VERSION_INT = 1;
    public static final UserInterfaceIdiom USER_INTERFACE_IDIOM = UserInterfaceIdiom.UNSPECIFIED;
    public static final String BUILD = "1";
    public static final String VERSION = "1.0.0";
    /**
     * Public and mutable; getLocale builds a new Locale from it on each call, so a change shows on
     * the next call.
     */
    public String locale = "en";

    @Override
    public Locale getLocale() {
        return new Locale(locale);
    }

    @Override
    public Version getOsVersion() {
        // Built from the integer constants as 1.1.0 of unknown type; OS_VERSION is not parsed, so
        // the string and this Version are independent of each other.
        return new Version(OS_VERSION_INT,OS_MINOR_VERSION_INT,0, Version.Type.UNKNOWN);
    }

    @Override
    public UserInterfaceIdiom getUserInterfaceIdiom() {
        return USER_INTERFACE_IDIOM;
    }

    @Override
    public String getAppBuild() {
        return BUILD;
    }

    @Override
    public String getAppName() {
        return APP_NAME;
    }

    @Override
    public String getAppVersion() {
        return VERSION;
    }

    @Override
    public String getDeviceName() {
        return DEVICE;
    }

    @Override
    public String getOsVersionString() {
        return OS_VERSION;
    }
}
