/*
 * Ties one user ID to a DeviceSettings object; both are fixed at construction and only exposed
 * through getters.
 */
package tacx.unified.data.device;

public class UserDeviceSettings {
    private final String mUserId;
    private final DeviceSettings mDeviceSettings;

    public UserDeviceSettings(String userId, DeviceSettings deviceSettings) {
        mUserId = userId;
        mDeviceSettings = deviceSettings;
    }

    public String getUserId() {
        return mUserId;
    }

    public DeviceSettings getDeviceSettings() {
        return mDeviceSettings;
    }
}
