/*
 * Signals a training reset and carries no data beyond what BaseEvent holds.
 */
package tacx.unified.event;

public class TrainingResetEvent extends BaseEvent {
}
