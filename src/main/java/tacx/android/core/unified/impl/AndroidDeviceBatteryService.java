/*
 * Tracks the device's charge level and plugged state from battery broadcasts and pushes changes to
 * one subscriber. The receiver registered in the constructor hands each intent to
 * updateAndNotifyState. That method stores the new values and notifies only for the fields that
 * changed. Subscribing replaces any earlier callback and immediately reports both current values.
 */
package tacx.android.core.unified.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import tacx.unified.battery.DeviceBatteryService;
import tacx.unified.battery.DeviceBatteryServiceCallback;
import tacx.unified.util.functional.Optional;

public class AndroidDeviceBatteryService implements DeviceBatteryService {

    private Optional<DeviceBatteryServiceCallback> mDeviceBatteryServiceCallback = Optional.empty();

    private final BatteryChangedBroadcastReceiver mBatteryChangedBroadcastReceiver = new BatteryChangedBroadcastReceiver();

    private boolean mIsCharging = false;
    /**
     * Fraction of full charge, starting at 1 until the first broadcast arrives.
     */
    private float mLevel = 1f;

    public AndroidDeviceBatteryService(Context context) {
        // Battery-changed is a sticky broadcast, so the receiver also gets the latest state right
        // after registering.
        context.registerReceiver(mBatteryChangedBroadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public float getBatteryLevel() {
        return mLevel;
    }

    @Override
    public boolean isCharging() {
        return mIsCharging;
    }

    @Override
    public void subscribe(DeviceBatteryServiceCallback deviceBatteryServiceCallback) {
        mDeviceBatteryServiceCallback = Optional.of(deviceBatteryServiceCallback);
        // Always notify to get the initial values
        notifyCallback(true, true);
    }

    @Override
    public void unsubscribe() {
        mDeviceBatteryServiceCallback = Optional.empty();
    }

    void handleBatteryChanged(Intent intent) {
        updateAndNotifyState(intent);
    }

    private float getBatteryLevelImpl(Intent batteryChangedIntent) {
        int level = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
        // Example: level 57 with scale 100 gives 0.57; if both extras are missing, the defaults
        // give 0 / 1 = 0.
        return (float) level / scale;
    }

    private boolean isChargingImpl(Intent batteryChangedIntent) {
        int plugged = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // Any nonzero plug type, whether AC, USB or wireless, counts as charging.
        return plugged > 0;
    }

    private void notifyCallback(boolean isChargingChanged, boolean batteryLevelChanged) {
        if (isChargingChanged) {
            // Each callback is skipped while nobody is subscribed.
            mDeviceBatteryServiceCallback.ifPresent(callback -> callback.onChargingStateChanged(mIsCharging));
        }
        if (batteryLevelChanged) {
            mDeviceBatteryServiceCallback.ifPresent(callback -> callback.onLevelChanged(mLevel));
        }
    }

    private void updateAndNotifyState(Intent batteryChangedIntent) {
        boolean batteryLevelChanged = false;
        boolean isChargingChanged = false;
        boolean isChargingImpl = isChargingImpl(batteryChangedIntent);
        if (isChargingImpl != mIsCharging) {
            mIsCharging = isChargingImpl;
            isChargingChanged = true;
        }
        float batteryLevelImpl = getBatteryLevelImpl(batteryChangedIntent);
        // Exact float comparison, so the level callback fires only when the computed ratio differs
        // from the stored one.
        if (batteryLevelImpl != mLevel) {
            mLevel = batteryLevelImpl;
            batteryLevelChanged = true;
        }
        // When neither value changed, nothing is sent to the callback.
        notifyCallback(isChargingChanged, batteryLevelChanged);
    }

    private class BatteryChangedBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            handleBatteryChanged(intent);
        }
    }
}
