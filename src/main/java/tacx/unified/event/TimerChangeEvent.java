/*
 * Announces a new TrainingTimer.TrainingState, which is exposed only as a public final field.
 */
package tacx.unified.event;

import tacx.unified.timer.TrainingTimer;

public class TimerChangeEvent extends BaseEvent {
    public final TrainingTimer.TrainingState mode;

    public TimerChangeEvent(TrainingTimer.TrainingState mode){
        this.mode = mode;
    }
}
