/*
 * Listener for alignment progress. It extends CalibrationManagerDelegate but gives each
 * calibration callback an empty default body, so implementers need only onAlignmentEventOccurred;
 * AlignmentManagerImpl passes a null peripheral with its ERROR events.
 */
package tacx.unified.communication;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.AlignmentEvent;
import tacx.unified.event.CalibrationEvent;

public interface AlignmentManagerDelegate extends CalibrationManagerDelegate {
    default void calibrationCannotStart (Peripheral peripheral) { }
    default void calibrationStarted (Peripheral peripheral) { }
    default void calibrationEnded (Peripheral peripheral) { }
    default void calibrationEventOccurred (Peripheral peripheral, CalibrationEvent event) { }
    default void calibrationStatusUpdate (Peripheral peripheral, CalibrationState calibrationState) { }

    void onAlignmentEventOccurred (Peripheral peripheral, AlignmentEvent event);
}
