/*
 * Reads the secure ANDROID_ID setting once at construction and returns that cached value for every
 * later request.
 */
package tacx.android.core.unified.impl;

import android.content.Context;
import android.provider.Settings;

import tacx.unified.DeviceIdProvider;

/**
 * Android device identifier
 */
public class AndroidDeviceIdProvider implements DeviceIdProvider {

    private final String mDeviceId;

    public AndroidDeviceIdProvider(Context context) {
        mDeviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getDeviceId() {
        return mDeviceId;
    }
}
