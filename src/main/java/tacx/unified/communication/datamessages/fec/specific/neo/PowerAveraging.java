/*
 * Lists power averaging choices, each with a name key string. NeoBike stores a choice by its
 * ordinal, so the order of the constants is the stored code.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

public enum PowerAveraging {
    INSTANT("display_instant"),
    AVERAGE3S("display_average_3s"),
    AVERAGE5S("display_average_5s"),
    AVERAGE10S("display_average_10s"),
    AVERAGE30S("display_average_30s");

    final String nameKey;

    public String getNameKey() {
        return nameKey;
    }

    PowerAveraging(String nameKey) {
        this.nameKey = nameKey;
    }

    public static PowerAveraging getByOrdinal(int ordinal) {
        for( PowerAveraging powerAveraging : PowerAveraging.values() ) {
            if( powerAveraging.ordinal() == ordinal) {
                return powerAveraging;
            }
        }
        // Any number outside 0 to 4, negative numbers included, gives INSTANT.
        return PowerAveraging.INSTANT;
    }
}
