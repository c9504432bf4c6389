/*
 * The axis a training is measured along: distance, time or neither.
 */
package tacx.unified.base;

public enum MeasurementScale {
    DISTANCE,
    TIME,
    NONE
}
