/*
 * Reports the warmup duration as both a raw count and a scaled value.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

/**
 * Event representing the warmup duration
 */
public class WarmupDurationEvent extends BaseEvent {

    public final Long time;

    public WarmupDurationEvent(Long time) {
        // The base value is time divided by 1000, so 45000 becomes 45.0. getTime returns the
        // undivided count.
        super((double) time / 1000, UnitType.WARMUP_DURATION);
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
