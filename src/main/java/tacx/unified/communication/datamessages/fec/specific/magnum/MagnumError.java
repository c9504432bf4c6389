/*
 * Carries a fault report of one board-type byte and three fault or warning code bytes.
 */
package tacx.unified.communication.datamessages.fec.specific.magnum;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class MagnumError {

    @Page(240)
    int page;

    @U8BIT(1)
    public int boardType;

    @U8BIT(2)
    public int activeFaultCode;

    @U8BIT(3)
    public int precedingCriticalFaultCode;

    @U8BIT(4)
    public int recentWarning;

    public BoardType getBoardType() {
        // Indexes by ordinal: 2 gives MAIN, and any value above 4 throws
        // ArrayIndexOutOfBoundsException.
        return BoardType.values()[boardType];
    }

    public enum BoardType {
        NONE,
        USER_INTERFACE,
        MAIN,
        MOTOR,
        SENSOR
    }
}
