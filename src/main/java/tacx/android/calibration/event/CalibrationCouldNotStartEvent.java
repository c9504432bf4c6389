/*
 * Field-less marker signalling that the calibration manager could not start calibration.
 */
package tacx.android.calibration.event;

public class CalibrationCouldNotStartEvent {
}
