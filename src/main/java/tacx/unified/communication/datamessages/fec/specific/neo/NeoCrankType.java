/*
 * Maps crank type codes 0, 1, 2 and 7 to constants for NeoBike.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

public enum NeoCrankType {
    POS_SLIDING(0),
    POS_THREE(1),
    POS_FIVE(2),
    RESERVED(7);

    private final int mValue;

    NeoCrankType(int value) {
        mValue = value;
    }

    static NeoCrankType fromValue(int value) {
        for(NeoCrankType crankType : NeoCrankType.values()) {
            if (crankType.getValue() == value) {
                return crankType;
            }
        }
        // Codes 3 to 6 and any other unmatched number come back as RESERVED, the same constant as
        // code 7.
        return RESERVED;
    }

    public int getValue() {
        return mValue;
    }
}
