/*
 * Holds command status page 0x47: the ID of the last command received, a sequence byte, a status
 * byte and four data bytes. getCommandStatus and the two-argument constructor convert between the
 * status byte and the CommandStatus enum.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class CommandStatusData {

    @U8BIT(1)
    public int lastReceivedCommandID;


    @U8BIT(2)
    public int sequence;


    public static enum CommandStatus {
        PASS(0),
        FAIL(1),
        NOT_SUPPORTED(2),
        REJECTED(3),
        PENDING(4)
        ;


        final int cs;

        int intValue() {
            return cs;
        }

        CommandStatus(int cs) {
            this.cs = cs;
        }

        /**
         * Returns null for any value outside 0 to 4.
         */
        static CommandStatus fromInt(int cs) {
            for (CommandStatus commandStatus: values()) {
                if (commandStatus.cs == cs)
                    return commandStatus;
            }
            return null;
        }
    }

    @U8BIT(3)
    public int commandStatus;


    @Page(0x47)
    int page;


    @U8BIT(4)
    public int data1;

    @U8BIT(5)
    public int data2;

    @U8BIT(6)
    public int data3;

    @U8BIT(7)
    public int data4;

    public CommandStatusData() {

    }

    /**
     * commandStatus must not be null, since its intValue is read; sequence and the data bytes stay
     * 0.
     */
    public CommandStatusData(int lastReceivedCommandID, CommandStatus commandStatus) {
        this.lastReceivedCommandID = lastReceivedCommandID;
        this.commandStatus = commandStatus.intValue();
    }

    public CommandStatus getCommandStatus() {
        return CommandStatus.fromInt(commandStatus);
    }

}
