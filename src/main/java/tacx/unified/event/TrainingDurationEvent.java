/*
 * Reports the training duration as both a raw count and a scaled value.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

/**
 * Event representing the training duration
 */
public class TrainingDurationEvent extends BaseEvent {

    public final Long time;

    public TrainingDurationEvent(Long time) {
        // The base value is time divided by 1000, so 90500 becomes 90.5. A null time throws a
        // NullPointerException on unboxing.
        super((double) time / 1000, UnitType.TRAINING_DURATION);
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
