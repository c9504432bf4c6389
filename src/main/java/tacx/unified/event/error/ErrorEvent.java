/*
 * Pairs an ErrorIcon with an IconColor in one event, exposed as public final fields.
 */
package tacx.unified.event.error;

import tacx.unified.event.BaseEvent;

public class ErrorEvent extends BaseEvent {
    public final ErrorIcon errorIcon;
    public final IconColor iconColor;

    public ErrorEvent(ErrorIcon errorIcon, IconColor iconColor) {
        this.errorIcon = errorIcon;
        this.iconColor = iconColor;
    }
}
