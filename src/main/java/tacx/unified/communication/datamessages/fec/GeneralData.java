package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

/**
 * Page 16; the type sits in the low 5 bits of byte 1 and the flags in byte 7.
 */
public class GeneralData {

    public enum FeState {

        ASLEEP(1),
        READY(2),
        IN_USE(3),
        FINISHED(4)
        ;

        final int feState;

        int intValue() {
            return feState;
        }

        FeState(int feState) {
            this.feState = feState;
        }

         /**
          * State 0 and states 5-7 have no constant and return null.
          */
         static FeState fromInt(int feState) {
            for (FeState state: values()) {
                if (state.feState == feState)
                    return state;
            }
            return null;
        }
    }

    @Page(16)
    int page;

    //bitfield 0-4 type of device
    @UXBIT(value = 1, startBit = 3, bitLength = 5)
    public int type;

    // bitfield 3 virtual speed flag
    @UXBIT(value = 7, startBit = 4, bitLength = 1)
    public int virtualSpeed;

    // bitfield 4-6 FE state
    @UXBIT(value = 7, startBit = 1, bitLength = 3)
    public int feState;

    @U8BIT(2)
    public int elapsedTime;

    // Resolution: 1 m  0..253, 0xFF = invalid
    @U8BIT(3)
    public int distance;

    // Resolution: 1 * 0.001 m/s  0..64255, 0xFFFF = invalid
    @LSBU16BIT(4)
    public int speed;

    // Resolution: 1 bpm  0..254, 0xFF = invalid
    @U8BIT(6)
    public int bpm = 0xff;


    /**
     * @return The Equipment/Device State
     */
    public FeState getFeState() {
        return FeState.fromInt(feState);
    }

}
