/*
 * Reports, through one public flag, whether the error log is ready.
 */
package tacx.unified.event.error;

import tacx.unified.event.BaseEvent;

public class ErrorLogEvent extends BaseEvent {

    public final boolean ready;

    public ErrorLogEvent(boolean ready) {
        this.ready = ready;
    }

}
