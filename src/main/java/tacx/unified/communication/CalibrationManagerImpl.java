/*
 * Drives calibration of the peripheral manager's brake peripheral and decides when a new
 * calibration is due. startCalibration takes an accessor from the brake peripheral and keeps it in
 * mAccessor until endCalibration, a disconnect or a deselect releases it; peripheral callbacks
 * reach delegates only when they concern that accessor's peripheral. The last CalibrationEvent is
 * cached and replayed to delegates added mid-run. Success timestamps are persisted per peripheral
 * through the SettingsManager, while skips are only remembered in memory.
 */
package tacx.unified.communication;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.settings.SettingsFields;
import tacx.unified.settings.SettingsManager;
import tacx.unified.util.functional.Optional;
import tacx.util.DefaultSystemClock;
import tacx.util.SystemClockWrapper;

public class CalibrationManagerImpl implements CalibrationManager {
    /**
     * needsCalibration compares whole elapsed days against this value: 29 days 23 hours truncates
     * to 29 and is not due, while exactly 30 days is due.
     */
    private static final int DAYS_BETWEEN_CALIBRATION = 30;
    /**
     * Cleared by endCalibration; a disconnect leaves it set, but notifyNewDelegate also requires
     * an accessor, so it is not replayed then.
     */
    private CalibrationEvent lastCalibrationEvent;
    /**
     * Keys are connection identifiers with type; the set lives only as long as this instance, so a
     * skip suppresses needsCalibration for that lifetime.
     */
    private final Set<String> mCalibrationSkipped = new HashSet<>();
    /**
     * Copy-on-write: iteration runs over a snapshot, so a delegate may add or remove delegates
     * from inside a callback, and adding the same delegate twice has no effect.
     */
    private final Set<CalibrationManagerDelegate> delegates = new CopyOnWriteArraySet<>();

    private interface CalibrationDelegateCall {
        void call(CalibrationManagerDelegate delegate);

    }

    /**
     * Held weakly; once cleared, startCalibration returns false and no brake peripheral counts as
     * selected.
     */
    protected final WeakReference<PeripheralManager> mPeripheralManager;
    /**
     * Shared with subclasses; non-null only while a calibration or alignment holds the
     * peripheral's accessor.
     */
    protected Accessor mAccessor;

    private SettingsManager mSettingsManager;
    private final SystemClockWrapper mSystemClockWrapper;

    /**
     * The clock wrapper supplies the current time both for storing and for ageing calibration
     * timestamps.
     */
    public CalibrationManagerImpl(PeripheralManager peripheralManager, SettingsManager settingsManager, SystemClockWrapper systemClockWrapper) {
        this.mPeripheralManager = new WeakReference<>(peripheralManager);
        this.mSettingsManager = settingsManager;
        this.mSystemClockWrapper = systemClockWrapper;
    }

    public CalibrationManagerImpl(PeripheralManager peripheralManager, SettingsManager settingsManager) {
        this(peripheralManager, settingsManager, new DefaultSystemClock());
    }

    private void delegates(CalibrationDelegateCall d) {
        for (CalibrationManagerDelegate delegate : this.delegates) {
            d.call(delegate);
        }
    }

    public synchronized boolean startCalibration () {
        final PeripheralManager peripheralManager = this.mPeripheralManager.get();
        if (peripheralManager == null) {
            return false;
        }
        Peripheral peripheral = peripheralManager.brakePeripheral();
        // A missing or demo brake peripheral cannot be calibrated; the cannot-start callback
        // receives brakePeripheral() again, which may be null.
        if (peripheral == null || peripheral.equals(peripheralManager.getDemoPeripheral())) {
            delegates(delegate -> delegate.calibrationCannotStart(peripheralManager.brakePeripheral()));
            return false;
        }
        // Releases an accessor left by an earlier run before taking a new one.
        if (mAccessor != null) {
            mAccessor.release();
            mAccessor = null;
        }

        mAccessor = peripheralManager.brakePeripheral().getAccessor();

        if (mAccessor != null) {
            // Captured before starting so the lambda below uses a final local.
            final Peripheral accessorPeripheral = mAccessor.getPeripheral();
            mAccessor.startCalibration();
            delegates(delegate -> delegate.calibrationStarted(accessorPeripheral));
            return true;
        }

        delegates(delegate -> delegate.calibrationCannotStart(peripheralManager.brakePeripheral()));
        return false;
    }

    public synchronized boolean endCalibration () {
        if (mAccessor != null) {
            this.lastCalibrationEvent =null;
            mAccessor.endCalibration();
            // Read before onStop nulls mAccessor, so calibrationEnded still gets the peripheral.
            Peripheral peripheral = mAccessor.getPeripheral();
            onStop();
            delegates(delegate -> delegate.calibrationEnded(peripheral));
            return true;
        }
        return false;
    }

    private void onStop() {
        if (mAccessor != null) {
            mAccessor.release();
            mAccessor = null;
        }
    }

    private void notifyNewDelegate(CalibrationManagerDelegate calibrationManagerDelegate) {
        if (mAccessor != null && this.lastCalibrationEvent != null) {
            calibrationManagerDelegate.calibrationEventOccurred(mAccessor.getPeripheral(), this.lastCalibrationEvent);
        }
    }

    @Override
    public void addDelegate(CalibrationManagerDelegate delegate) {
        this.delegates.add(delegate);
        notifyNewDelegate(delegate);
    }

    @Override
    public void removeDelegate(CalibrationManagerDelegate delegate) {
        this.delegates.remove(delegate);
    }

    @Override
    public void peripheralDisconnected(PeripheralManager peripheralManager, Peripheral peripheral) {
        if (mAccessor != null && mAccessor.getPeripheral().equals(peripheral)) {
            onStop();
            delegates(delegate -> delegate.calibrationStatusUpdate(peripheral, CalibrationState.NOT_ACTIVE));
        }
    }

    /**
     * Releases the accessor without notifying delegates, unlike a disconnect.
     */
    @Override
    public void peripheralDeselected(PeripheralManager peripheralManager, Peripheral peripheral) {
        if (mAccessor != null && mAccessor.getPeripheral().equals(peripheral)) {
            onStop();
        }
    }

    @Override
    public void peripheralEventCreated(PeripheralManager peripheralManager, Peripheral peripheral, BaseEvent event) {
        if (event instanceof CalibrationEvent) {
            if (mAccessor != null && mAccessor.getPeripheral().equals(peripheral)) {
                lastCalibrationEvent = (CalibrationEvent) event;
                delegates(delegate -> delegate.calibrationEventOccurred(peripheral, (CalibrationEvent)event));
            }
        }
    }

    @Override
    public void peripheralCalibrationStateChanged(PeripheralManager peripheralManager, Peripheral peripheral, CalibrationState calibrationState) {
        if (mAccessor != null && mAccessor.getPeripheral().equals(peripheral)) {
            delegates(delegate -> delegate.calibrationStatusUpdate(peripheral, calibrationState));
        }
    }

    @Override
    public void storeSuccess() {
        // Records the current time as this peripheral's CALIBRATION_TIMESTAMP; with no selected
        // brake peripheral nothing is stored.
        Optional.ofNullable(selectedBrakePeripheral())
                .ifPresent(peripheral -> mSettingsManager.store(peripheral.getConnectionIdentifierWithType(),
                        SettingsFields.CALIBRATION_TIMESTAMP,
                        mSystemClockWrapper.currentTimeMillis()));
    }

    @Override
    public void storeSkipped() {
        Optional.ofNullable(selectedBrakePeripheral())
                .ifPresent(peripheral -> mCalibrationSkipped.add(peripheral.getConnectionIdentifierWithType()));
    }

    @Override
    public boolean needsCalibration() {
        Peripheral peripheral = selectedBrakePeripheral();
        if (peripheral == null) {
            return false;
        }

        // A type without calibration support, or one skipped in this instance, never needs
        // calibration.
        if (!peripheral.getPeripheralType().supportCalibration) {
            return false;
        }

        if (mCalibrationSkipped.contains(peripheral.getConnectionIdentifierWithType())) {
            return false;
        }

        final long lastCalibration = mSettingsManager.getLong(peripheral.getConnectionIdentifierWithType(),
                SettingsFields.CALIBRATION_TIMESTAMP);
        // Example: stored 1,000 ms and now 2,592,001,000 ms gives 2,592,000,000 ms, exactly 30
        // days, so calibration is due.
        final long millisSinceLastCalibration = mSystemClockWrapper.currentTimeMillis() - lastCalibration;
        return TimeUnit.MILLISECONDS.toDays(millisSinceLastCalibration) >= DAYS_BETWEEN_CALIBRATION;
    }

    @Override
    public void setSettingsManager(SettingsManager settingsManager) {
        mSettingsManager = settingsManager;
    }

    /**
     * Uses selectedBrakePeripheral, whereas starting a calibration uses brakePeripheral.
     */
    private Peripheral selectedBrakePeripheral() {
        final PeripheralManager peripheralManager = this.mPeripheralManager.get();
        if (peripheralManager == null) {
            return null;
        }
        return peripheralManager.selectedBrakePeripheral();
    }
}
