/*
 * Listener for calibration progress: start refused, started, ended, each CalibrationEvent and
 * CalibrationState change. CalibrationManagerImpl may pass a null peripheral to
 * calibrationCannotStart.
 */
package tacx.unified.communication;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.CalibrationEvent;

public interface CalibrationManagerDelegate {
    void calibrationCannotStart (Peripheral peripheral);
    void calibrationStarted (Peripheral peripheral);
    void calibrationEnded (Peripheral peripheral);
    void calibrationEventOccurred (Peripheral peripheral,CalibrationEvent calibrationEvent);
    void calibrationStatusUpdate (Peripheral peripheral,CalibrationState calibrationState);
}
