/*
 * Reports an FTP setpoint value through BaseEvent, tagged with UnitType.SETPOINT_FTP.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class SetpointFtpEvent extends BaseEvent {
    public SetpointFtpEvent(double value) {
        super(value, UnitType.SETPOINT_FTP);
    }
}
