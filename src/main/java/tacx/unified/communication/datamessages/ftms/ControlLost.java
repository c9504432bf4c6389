/*
 * Marks a control-permission-lost notification: page code 0xFF, matching
 * FTMSConstants.StatusCode.CONTROL_PERMISSION_LOST.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.Page;

public class ControlLost {
    @Page(0xFF)
    int page;
}
