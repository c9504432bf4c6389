/*
 * Backs the card that shows the currently connected device. The base class supplies the current
 * peripheral in mPeripheral and reports peripheral switches and event data. Getters derive name,
 * connection type, calibration ability and unit type from that peripheral, with fixed defaults
 * when there is none. Incoming events for the current peripheral update a cached RSSI and a cached
 * display value, and each update is pushed to the observable. Button handlers deselect the
 * peripheral or ask navigation to open the demo or calibration screen.
 */
package tacx.unified.utility.ui.home.connecteddevice;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.RssiEvent;
import tacx.unified.settings.ResourceManager;
import tacx.unified.ui.peripherallist.ConnectionState;
import tacx.unified.ui.peripherallist.PeripheralItemViewModel;
import tacx.unified.ui.peripherallist.PeripheralItemViewModelUtils;
import tacx.unified.ui.peripherallist.PeripheralManagerInteractor;
import tacx.unified.utility.ui.base.UtilityBaseViewModel;

public class UtilityConnectedDeviceViewModel extends UtilityBaseViewModel<UtilityConnectedDeviceViewModelNavigation, UtilityConnectedDeviceViewModelObservable> {
    /**
     * Used only to build the device title in getName.
     */
    final ResourceManager mResourceManager;
    /**
     * Last display string accepted by the unit-type check in peripheralEventDataItemChanged.
     */
    private String mEventValue;
    /**
     * Last signal strength from an RssiEvent; it stays 0 until the first such event arrives.
     */
    private int mRssi;

    public UtilityConnectedDeviceViewModel(UtilityConnectedDeviceViewModelNavigation navigation, UtilityConnectedDeviceViewModelObservable viewModelObservable) {
        this(navigation, viewModelObservable,
                InstanceManager.peripheralManager(),
                new PeripheralManagerInteractor(
                        InstanceManager.discoveryService(),
                        InstanceManager.peripheralManager(),
                        InstanceManager.threadManager()),
                InstanceManager.resourceManager());
    }

    public UtilityConnectedDeviceViewModel(
            UtilityConnectedDeviceViewModelNavigation navigation,
            UtilityConnectedDeviceViewModelObservable viewModelObservable,
            PeripheralManager peripheralManager,
            PeripheralManagerInteractor peripheralManagerInteractor,
            ResourceManager resourceManager
    ) {
        super(navigation, viewModelObservable, peripheralManager, peripheralManagerInteractor);
        mResourceManager = resourceManager;
    }

    /**
     * Readiness is checked first, so a peripheral that is ready reports CONNECTED even if it is
     * also selected. Unlike the other getters this dereferences mPeripheral without a null check,
     * so it needs a current peripheral.
     */
    public ConnectionState getConnectionState() {
        if (mPeripheral.isReady()) {
            return ConnectionState.CONNECTED;
        } else if (mPeripheral.isReadying() || mPeripheral.isSelected()) {
            return ConnectionState.CONNECTING;
        }
        return ConnectionState.DISCONNECTED;
    }

    public ConnectionType getConnectionType() {
        return (mPeripheral != null) ? mPeripheral.getConnectionType() : ConnectionType.UNKNOWN;
    }

    public boolean getCanCalibrate() {
        return (mPeripheral != null) ? mPeripheral.hasCapability(Capability.CALIBRATE) : false;
    }

    /**
     * Returns the cached value and does not query the peripheral.
     */
    public int getRssi() {
        return mRssi;
    }

    public String getName() {
        return (mPeripheral != null) ? PeripheralItemViewModelUtils.getTitle(mPeripheral, mResourceManager) : "";
    }

    public PeripheralItemViewModel.UnitType getUnitType() {
        return (mPeripheral != null) ? PeripheralItemViewModelUtils.getUnitTypeFromPeripheral(mPeripheral) : PeripheralItemViewModel.UnitType.SPEED;
    }

    /**
     * Deselecting the peripheral is how disconnecting is requested; with no current peripheral
     * this does nothing.
     */
    public void disconnectPressed() {
        if (mPeripheral != null) {
            mPeripheral.deselect();
        }
    }

    public void demoPressed() {
        UtilityConnectedDeviceViewModelNavigation navigation = getNavigation();
        if (navigation != null) {
            navigation.openDemo();
        }
    }

    public void calibrationPressed() {
        UtilityConnectedDeviceViewModelNavigation navigation = getNavigation();
        if (navigation != null) {
            navigation.openCalibration();
        }
    }

    /**
     * Lets the view re-read the getters for the new device; the cached RSSI and event value are
     * kept until new events replace them.
     */
    @Override
    protected void onUpdateCurrentPeripheral(Peripheral newPeripheral, Peripheral prevPeripheral) {
        super.onUpdateCurrentPeripheral(newPeripheral, prevPeripheral);

        UtilityConnectedDeviceViewModelObservable observable = getViewModelObservable();
        if (observable != null) {
            observable.deviceDidChange();
        }
    }

    @Override
    public void peripheralEventDataItemChanged(Peripheral peripheral, BaseEvent event) {
        super.peripheralEventDataItemChanged(peripheral, event);

        // Reference comparison, so events from any other peripheral are dropped before anything is
        // cached.
        if (peripheral != mPeripheral) {
            return;
        }

        // An RssiEvent updates the RSSI and then still goes through the unit-type check below like
        // any other event.
        if (event instanceof RssiEvent) {
            updateRssi(((RssiEvent) event).getRssi());
        }

        // The displayed value follows the peripheral's own unit type, so only events whose unit
        // type matches it replace the shown value.
        PeripheralItemViewModel.UnitType selectedUnitType = getUnitType();

        if (PeripheralItemViewModelUtils.unitTypeCorrespondsToViewModelUnitType(event.getUnitType(), selectedUnitType)) {
            updateEventValue(event.displayValue());
        }
    }

    /**
     * Stores the value before notifying so that getRssi already returns the new value while the
     * observable handles the callback.
     */
    private void updateRssi(int rssi) {
        mRssi = rssi;

        UtilityConnectedDeviceViewModelObservable observable = getViewModelObservable();
        if (observable != null) {
            observable.rssiDidChange(mRssi);
        }
    }

    /**
     * Caches the display string and passes the cached value on to the observable if one is
     * attached.
     */
    private void updateEventValue(String eventValue) {
        mEventValue = eventValue;

        UtilityConnectedDeviceViewModelObservable observable = getViewModelObservable();
        if (observable != null) {
            observable.eventValueDidChange(mEventValue);
        }
    }
}
