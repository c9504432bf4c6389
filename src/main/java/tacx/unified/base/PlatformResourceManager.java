/*
 * Process-wide holder for the UserFileProviderBridge. sharedInstance lazily creates one instance
 * under the class lock, and the bridge stays null until setUserFileProviderBridge is called.
 */
package tacx.unified.base;

public class PlatformResourceManager {

    private static PlatformResourceManager singleton;

    public synchronized static PlatformResourceManager sharedInstance() {
        if (singleton == null)
            singleton = new PlatformResourceManager();

        return singleton;
    }

    UserFileProviderBridge userFileProviderBridge;

    public UserFileProviderBridge getUserFileProviderBridge() {
        return userFileProviderBridge;
    }

    public void setUserFileProviderBridge(UserFileProviderBridge userFileProviderBridge) {
        this.userFileProviderBridge = userFileProviderBridge;
    }
}
