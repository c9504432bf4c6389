/*
 * Maps the start-up notification (ID 0x6F, 111) with one payload byte, startupMessage; the
 * constructor sets only the ID.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class StartUp {
    public int length = 1;

    @Page(111)
    int messageID;

    @U8BIT(1)
    int startupMessage;

    public StartUp() {
        messageID = AntDefinedConstants.Notifications.START_UP_MESSAGE;
    }
}
