/*
 * Bootloader status message on page 0xBD. It carries a state code, a block number and a serial.
 * The state is kept as a raw int so any received code can be stored, and getState turns it into a
 * State. The two extra constructors build instances from a State, for example to compare against
 * or to send.
 */
package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

public class BootloaderState {

    @Page(0xBD)
    public int page;

    @U8BIT(1)
    public int state;

    @U16BIT(4)
    public int serial;

    /**
     * Declared after serial, but blockNr sits at offset 2, before serial at 4.
     */
    @U16BIT(2)
    public int blockNr;

    public BootloaderState() {
    }

    public BootloaderState(State state) {
        this.state = state.intValue();
    }

    /**
     * blockNr is stored unchanged. With State.UNKNOWN, state becomes -1.
     */
    public BootloaderState(State state, int blockNr) {
        this.state = state.intValue();
        this.blockNr = blockNr;
    }

	public State getState() {
		return State.getState(state);
	}

    public enum State {
        IDLE(0),
        START(1),
        OK(2),
        END(3),
        /**
         * Codes from 0x10 up to 0x14 are the bootloader error states. 0 to 3 are the normal
         * progress states.
         */
        BOOT_TYPE_ERR(0x10),
        BOOT_CMD_ERR(0x11),
        BOOT_PROG_FAIL(0x12),
        BOOT_PROG_CRCX(0x13),
        BOOT_COPY_ERR(0x14),
        UNKNOWN(-1);

        State(int i) {
            value = i;
        }
        public int intValue() {
            return value;
        }
        private int value;

        /**
         * Any unlisted code, e.g. 0x15, maps to UNKNOWN rather than null, so getState never
         * returns null.
         */
        public static State getState(int value) {
            for (State s: values()) {
                if (s.intValue() == value)
                    return s;
            }
            return UNKNOWN;
        }

    }

}
