/*
 * Runs a brake alignment on top of the calibration machinery it inherits, reusing the shared
 * peripheral manager reference and the accessor field. startAlignment validates the brake
 * peripheral and its accessor, starts alignment and reports RUNNING; peripheral events then drive
 * progress, and a status other than RUNNING, a disconnect or a failed start releases the accessor.
 * Alignment listeners live in their own list, apart from the inherited calibration delegates.
 */
package tacx.unified.communication;

import java.util.ArrayList;

import tacx.unified.communication.peripherals.GeniusAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.TacxFECAccessor;
import tacx.unified.event.AlignmentEvent;
import tacx.unified.event.BaseEvent;

public class AlignmentManagerImpl  extends CalibrationManagerImpl implements AlignmentManager {

    private interface AlignmentDelegateCall {
        void call(AlignmentManagerDelegate delegate);
    }
    /**
     * Plain list: adding a delegate twice makes it called twice, and remove drops one occurrence.
     */
    private final ArrayList<AlignmentManagerDelegate> alignmentDelegates = new ArrayList<>();

    public AlignmentManagerImpl(PeripheralManager peripheralManager) {
        // Passes null as the settings manager; the parent's two-argument constructor supplies the
        // default clock.
        super(peripheralManager, null);
    }

    private void delegates(AlignmentDelegateCall d) {
        for (AlignmentManagerDelegate delegate : this.alignmentDelegates) {
            d.call(delegate);
        }
    }

    /**
     * Adds an AlignmentManagerDelegate
     */
    @Override
    public void addDelegate(AlignmentManagerDelegate delegate) {
        // This overload is chosen over the inherited one whenever the argument's static type is
        // AlignmentManagerDelegate.
        this.alignmentDelegates.add(delegate);
    }


    /**
     * Removes a AlignmentManagerDelegate (if present)
     */
    @Override
    public void removeDelegate(AlignmentManagerDelegate delegate) {
        this.alignmentDelegates.remove(delegate);
    }

    /**
     * Replaces the inherited handler: when the active peripheral drops, the accessor is released
     * and alignment listeners get NONE, while calibration delegates are not told.
     */
    @Override
    public void peripheralDisconnected(PeripheralManager peripheralManager, Peripheral peripheral) {
        if (mAccessor != null && mAccessor.getPeripheral().equals(peripheral)) {
            stopAlignment ();
            delegates(delegate -> delegate.onAlignmentEventOccurred(peripheral, new AlignmentEvent(AlignmentEvent.AlignmentStatus.NONE)));
        }
    }

    @Override
    public void peripheralEventCreated(PeripheralManager peripheralManager, Peripheral peripheral, BaseEvent event) {
        if (mAccessor != null && mAccessor.getPeripheral().equals(peripheral) && event instanceof AlignmentEvent) {
            final AlignmentEvent alignmentEvent = (AlignmentEvent) event;
            // Any status other than RUNNING ends the run, so the accessor is released before
            // listeners see the final event.
            if (alignmentEvent.getAlignmentStatus() != AlignmentEvent.AlignmentStatus.RUNNING) {
                stopAlignment ();
            }
            delegates(delegate -> delegate.onAlignmentEventOccurred(peripheral, alignmentEvent));
        }
    }

    private void notifyError() {
        stopAlignment ();
        delegates(delegate -> delegate.onAlignmentEventOccurred(null, new AlignmentEvent(AlignmentEvent.AlignmentStatus.ERROR)));
    }

    @Override
    public boolean startAlignment() {
        final PeripheralManager peripheralManager = this.mPeripheralManager.get();
        if (peripheralManager == null) {
            return false;
        }
        // Releases an accessor left by an earlier run before a new one is taken.
        stopAlignment ();
        final Peripheral peripheral = peripheralManager.brakePeripheral();
        if (peripheral == null) {
            notifyError();
            return false;
        }
        // Assigned before the checks below, so each failing check's notifyError also releases it.
        mAccessor = peripheral.getAccessor();
        if (mAccessor == null) {
            notifyError();
            return false;
        }
        final Peripheral mAccessorPeripheral = mAccessor.getPeripheral();
        if (mAccessorPeripheral == null || mAccessorPeripheral.equals(peripheralManager.getDemoPeripheral())) {
            notifyError();
            return false;
        }
        if (!(mAccessor instanceof GeniusAccessor || mAccessor instanceof TacxFECAccessor) || !mAccessor.isValid()) {
            notifyError();
            return false;
        }
        ((GeniusAccessor)mAccessor).startAlignment();
        delegates(delegate -> delegate.onAlignmentEventOccurred(mAccessorPeripheral, new AlignmentEvent(AlignmentEvent.AlignmentStatus.RUNNING)));
        return true;
    }

    @Override
    public void stopAlignment() {
        if (mAccessor != null) {
            mAccessor.release();
            mAccessor = null;
        }
    }
}
