/*
 * Keeps meter readings and error indicators for the current peripheral and reports both lists to
 * the view. When the base class switches to a non-null peripheral, both maps are rebuilt from the
 * peripheral's capabilities and error icons. Later events for that peripheral only update entries
 * that already exist and never add new ones. Every change sends the observable a fresh list copy
 * of the affected map.
 */
package tacx.unified.utility.ui.home.status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tacx.unified.InstanceManager;
import tacx.unified.base.UnitType;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.error.ErrorEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.ui.peripherallist.PeripheralManagerInteractor;
import tacx.unified.utility.ui.base.UtilityBaseViewModel;

public class UtilityDeviceStatusViewModel extends UtilityBaseViewModel<UtilityDeviceStatusViewModelNavigation, UtilityDeviceStatusViewModelObservable> {
    /**
     * Insertion order is kept, so meters are listed RPM, WATT, TEMPERATURE as updateMeters creates
     * them; keying by unit type allows at most one meter per type.
     */
    private final Map<UnitType, UtilityDeviceMeterReading> mMeterReadings = new LinkedHashMap<>();
    /**
     * Keyed by icon, in the order the peripheral returned its error icons at the last rebuild.
     */
    private final Map<ErrorIcon, UtilityDeviceStatusError> mErrors = new LinkedHashMap<>();

    public UtilityDeviceStatusViewModel(
            UtilityDeviceStatusViewModelNavigation navigation,
            UtilityDeviceStatusViewModelObservable viewModelObservable,
            PeripheralManager peripheralManager,
            PeripheralManagerInteractor peripheralManagerInteractor
    ) {
        super(navigation, viewModelObservable, peripheralManager, peripheralManagerInteractor);
    }

    public UtilityDeviceStatusViewModel(UtilityDeviceStatusViewModelNavigation navigation, UtilityDeviceStatusViewModelObservable viewModelObservable) {
        this(navigation, viewModelObservable,
                InstanceManager.peripheralManager(),
                new PeripheralManagerInteractor(
                        InstanceManager.discoveryService(),
                        InstanceManager.peripheralManager(),
                        InstanceManager.threadManager()
                )
        );
    }

    public void detailsPressed() {
        UtilityDeviceStatusViewModelNavigation navigation = getNavigation();
        if (navigation != null) {
            navigation.openStatusDetails();
        }
    }

    /**
     * Returns a new list, so changing it does not change the map; the reading objects themselves
     * are shared with the model.
     */
    public List<UtilityDeviceMeterReading> getMeterReadings() {
        return new ArrayList<>(mMeterReadings.values());
    }

    public List<UtilityDeviceStatusError> getErrors() {
        return new ArrayList<>(mErrors.values());
    }

    /**
     * Every event from the current peripheral is tried as a meter update, and error events
     * additionally update the error colors.
     */
    @Override
    public void peripheralEventDataItemChanged(Peripheral peripheral, BaseEvent event) {
        if (peripheral != mPeripheral) {
            return;
        }

        updateMetersFromEvent(event);

        if (event instanceof ErrorEvent) {
            updateErrorsFromEvent((ErrorEvent) event);
        }
    }

    @Override
    protected void onUpdateCurrentPeripheral(Peripheral newPeripheral, Peripheral prevPeripheral) {
        super.onUpdateCurrentPeripheral(newPeripheral, prevPeripheral);

        // When the new peripheral is null the maps are not cleared and keep the previous device's
        // entries.
        if (newPeripheral != null) {
            updateMeters();
            updateErrors();
        }
    }

    /**
     * Example: a peripheral with GET_RPM and GET_TEMPERATURE yields two readings, RPM then
     * TEMPERATURE, both at 0.0. The view is notified even when no capability matches and the list
     * is empty.
     */
    private void updateMeters() {
        mMeterReadings.clear();
        if (mPeripheral.hasCapability(Capability.GET_RPM)) {
            createMeter(UnitType.RPM);
        }

        if (mPeripheral.hasCapability(Capability.GET_WATT)) {
            createMeter(UnitType.WATT);
        }

        if (mPeripheral.hasCapability(Capability.GET_TEMPERATURE)) {
            createMeter(UnitType.TEMPERATURE);
        }

        notifyMetersChanged();
    }

    /**
     * Events whose unit type has no meter, or that carry no value, are dropped without notifying
     * the view.
     */
    private void updateMetersFromEvent(BaseEvent event) {
        UnitType eventUnitType = event.getUnitType();

        UtilityDeviceMeterReading meterReading = mMeterReadings.get(eventUnitType);
        if (meterReading != null && event.hasValue()) {
            meterReading.setValue(event.getValue());
            notifyMetersChanged();
        }
    }

    /**
     * Each error starts with the peripheral's last known color for its icon.
     */
    private void updateErrors() {
        mErrors.clear();

        for (ErrorIcon errorIcon : mPeripheral.getErrorIcons()) {
            mErrors.put(errorIcon, new UtilityDeviceStatusError(errorIcon, mPeripheral.getLastErrorColor(errorIcon)));
        }
        notifyErrorsChanged();
    }

    /**
     * Error events for icons not present at the last rebuild are ignored, so new icons appear only
     * after a peripheral switch.
     */
    private void updateErrorsFromEvent(ErrorEvent errorEvent) {
        UtilityDeviceStatusError error = mErrors.get(errorEvent.errorIcon);
        if (error == null) {
            return;
        }
        error.setIconColor(errorEvent.iconColor);
        notifyErrorsChanged();
    }

    private void createMeter(UnitType unitType) {
        mMeterReadings.put(unitType, new UtilityDeviceMeterReading(unitType));
    }

    /**
     * A fresh copy on each call keeps the view's list independent of later changes to the map.
     */
    private void notifyMetersChanged() {
        UtilityDeviceStatusViewModelObservable observable = getViewModelObservable();
        if (observable != null) {
            observable.peripheralGaugesDidChange(new ArrayList<>(mMeterReadings.values()));
        }
    }

    private void notifyErrorsChanged() {
        UtilityDeviceStatusViewModelObservable observable = getViewModelObservable();
        if (observable != null) {
            observable.peripheralErrorsDidChange(new ArrayList<>(mErrors.values()));
        }
    }
}
