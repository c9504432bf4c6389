/*
 * Lifecycle states of a training session: stopped, started or paused.
 */
package tacx.training;

public enum TrainingState {
    STOPPED,
    STARTED,
    PAUSED,
}
