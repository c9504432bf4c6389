/*
 * Bridges a DeviceBatteryService to any number of BatteryManagerDelegate listeners. The
 * constructor subscribes a small inner callback, which forwards each charging or level change to
 * this manager's own callback methods; those fan the value out through the delegate list. Queries
 * for level and charging state always go straight to the service, and each newly added delegate is
 * immediately given the current charging state and then the level.
 */
package tacx.unified.battery;

import tacx.unified.ui.base.BaseInnerClass;
import tacx.unified.util.weak.WeakReferenceList;

public class BatteryManagerImpl implements BatteryManager, DeviceBatteryServiceCallback {

    private final WeakReferenceList<BatteryManagerDelegate> mDelegates = new WeakReferenceList<>();

    private final DeviceBatteryService mBatteryService;

    /**
     * Kept in a field so the subscribed callback stays referenced for as long as this manager is.
     */
    private final DeviceBatteryServiceCallbackImpl mBatteryServiceImpl;

    public BatteryManagerImpl(DeviceBatteryService batteryService) {
        mBatteryService = batteryService;
        // The inner callback, not this object, is subscribed; it reaches this manager through
        // BaseInnerClass.notifyOwner.
        mBatteryServiceImpl = new DeviceBatteryServiceCallbackImpl(this);
        mBatteryService.subscribe(mBatteryServiceImpl);
    }

    @Override
    public void addDelegate(BatteryManagerDelegate delegate) {
        mDelegates.add(delegate);
        notifyDelegate(delegate);
    }

    @Override
    public void removeDelegate(BatteryManagerDelegate delegate) {
        mDelegates.remove(delegate);
    }

    @Override
    public float getBatteryLevel() {
        return mBatteryService.getBatteryLevel();
    }

    @Override
    public boolean isCharging() {
        return mBatteryService.isCharging();
    }

    @Override
    public void onChargingStateChanged(boolean isCharging) {
        mDelegates.notify(delegate -> delegate.onChargingStateChanged(isCharging));
    }

    @Override
    public void onLevelChanged(float value) {
        mDelegates.notify(delegate -> delegate.onLevelChanged(value));
    }

    private void notifyDelegate(BatteryManagerDelegate delegate) {
        delegate.onChargingStateChanged(isCharging());
        delegate.onLevelChanged(getBatteryLevel());
    }

    private static class DeviceBatteryServiceCallbackImpl extends BaseInnerClass<BatteryManagerImpl> implements DeviceBatteryServiceCallback {

        private DeviceBatteryServiceCallbackImpl(BatteryManagerImpl outer) {
            super(outer);
        }

        @Override
        public void onChargingStateChanged(boolean isCharging) {
            notifyOwner(x -> x.onChargingStateChanged(isCharging));
        }

        @Override
        public void onLevelChanged(float value) {
            notifyOwner(x -> x.onLevelChanged(value));
        }
    }
}
