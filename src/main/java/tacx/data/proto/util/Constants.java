package tacx.data.proto.util;

/**
 * One DateTime tick is 100 ns, so a millisecond holds 10,000 of them.
 */
public final class Constants {

    /**
     * Amount of DateTime ticks per millisecond.
     */
    public static final int TICKS_PER_MILLI = 10000;
}
