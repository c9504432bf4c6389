/*
 * Event for a cooldown duration. The base value is the time divided by 1000, so 90000 becomes
 * 90.0, while the raw time stays in time. The time must be non-null because it is unboxed.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class CooldownDurationEvent extends BaseEvent {

    public CooldownDurationEvent(Long time) {
        super((double) time / 1000, UnitType.COOLDOWN_DURATION);
        this.time = time;
    }

    public final Long time;

    public double getTime() {
        return time;
    }
}
