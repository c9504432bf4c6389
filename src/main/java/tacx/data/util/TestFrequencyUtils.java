/*
 * Converts per-minute counts to hertz by dividing by 60, and back by multiplying and rounding; for
 * example, 90 becomes 1.5 and back.
 */
package tacx.data.util;

public class TestFrequencyUtils {

    protected static float SECONDS_PER_MINUTE_FLOAT = 60.0F;

    public static float toHz(long perMinute) {
        return perMinute/SECONDS_PER_MINUTE_FLOAT;
    }

    public static long toPerMinute(float hz) {
        return Math.round(hz * SECONDS_PER_MINUTE_FLOAT);
    }
}
