/*
 * Holds the app version, the selected UtilityEnvironment and the iOS flag as plain mutable fields
 * with no validation. The environment stays null until setEnvironment is called, and
 * UtilityInstanceManager.updateSettings skips its environment-based steps while it is null.
 */
package tacx.unified.utility;

public class UtilityEnvironmentManager {

    private String mAppVersion;
    private UtilityEnvironment mEnvironment;
    private boolean mIsIos;

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setEnvironment(UtilityEnvironment environment) {
        mEnvironment = environment;
    }

    public void setIsIos(boolean isIos) {
        mIsIos = isIos;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public UtilityEnvironment getEnvironment() {
        return mEnvironment;
    }

    public boolean IsIos() {
        return mIsIos;
    }
}
