/*
 * Event carrying an FTP setting value, tagged with the SETTING_FTP unit for display.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class FtpEvent extends BaseEvent {

    public FtpEvent(double ftp) {

        super(ftp, UnitType.SETTING_FTP);
    }
}
