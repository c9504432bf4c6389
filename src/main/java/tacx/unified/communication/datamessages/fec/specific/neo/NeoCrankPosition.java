/*
 * Maps crank position codes 0 to 5 and 7 to constants, with fromValue scanning the constants for a
 * matching code.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

public enum NeoCrankPosition {
    POS_UNDEFINED(0),
    POS_175_0(1),
    POS_172_5(2),
    POS_170_0(3),
    POS_167_5(4),
    POS_165_0(5),
    RESERVED(7);

    private final int mValue;

    NeoCrankPosition(int value) {
        mValue = value;
    }

    static NeoCrankPosition fromValue(int value) {
        for(NeoCrankPosition crankPosition : NeoCrankPosition.values()) {
            if (crankPosition.getValue() == value) {
                return crankPosition;
            }
        }
        // Unmatched codes, such as 6, also become RESERVED.
        return RESERVED;
    }

    int getValue() { return mValue; }
}
