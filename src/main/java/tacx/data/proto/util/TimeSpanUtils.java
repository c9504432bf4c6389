/*
 * Mirrors the DateTime conversions for TimeSpan protobuf values. getValue turns a value and its
 * scale into BigInteger ticks at 10,000 per millisecond, and toSeconds or toMillis divide ticks by
 * the matching factor through the shared to method.
 */
package tacx.data.proto.util;

import com.evrevio.util.TimeSpanProtos;

import java.math.BigInteger;

public final class TimeSpanUtils {

    public static BigInteger getValue(TimeSpanProtos.TimeSpan timeSpan) {
        long scale;

        // MINMAX and any scale constant not listed throw IllegalArgumentException instead of
        // guessing a factor.
        switch(timeSpan.getScale()) {
            case TICKS:         scale = 1L; break;
            case MINMAX:        throw new IllegalArgumentException("Cannot determine value from a min/max TimeSpan!");
            case MILLISECONDS:  scale = 10000L; break;
            case SECONDS:       scale = 10000L*1000L; break;
            case MINUTES:       scale = 10000L*1000L*60L; break;
            case HOURS:         scale = 10000L*1000L*60L*60L; break;
            case DAYS:          scale = 10000L*1000L*60L*60L*24L; break;
            default:            throw new IllegalArgumentException("Unknown TimeSpanScale: ${timeSpan.scale}");
        }
        // For example, value 2 at MINUTES gives 2 × 600,000,000 = 1,200,000,000 ticks, computed in
        // BigInteger so large values stay exact.
        return BigInteger.valueOf(timeSpan.getValue()).multiply(BigInteger.valueOf(scale));
    }

    protected static BigInteger to(BigInteger ticks, TimeSpanProtos.TimeSpan.TimeSpanScale scale) {
        long divider = 1L;
        switch(scale) {
            case MINMAX:        throw new IllegalArgumentException("Cannot determine value from a min/max TimeSpan!");
            case TICKS:         divider = 1L; break;
            case MILLISECONDS:  divider = Constants.TICKS_PER_MILLI; break;
            case SECONDS:       divider = Constants.TICKS_PER_MILLI*1000L; break;
            case MINUTES:       divider = Constants.TICKS_PER_MILLI*1000L*60L; break;
            case HOURS:         divider = Constants.TICKS_PER_MILLI*1000L*60L*60L; break;
            case DAYS:          divider = Constants.TICKS_PER_MILLI*1000L*60L*60L*24L; break;
            default:            throw new IllegalArgumentException("Unknown TimeSpanScale: ${scale}");
        }
        // BigInteger.divide truncates toward zero: 25,000,000 ticks through toSeconds gives 2, and
        // -25,000,000 gives -2.
        return ticks.divide(BigInteger.valueOf(divider));
    }

    public static BigInteger toSeconds(BigInteger ticks) {
        return to(ticks, TimeSpanProtos.TimeSpan.TimeSpanScale.SECONDS);
    }

    /**
     * For example, 15,000 ticks returns 1 millisecond.
     */
    public static BigInteger toMillis(BigInteger ticks) {
        return to(ticks, TimeSpanProtos.TimeSpan.TimeSpanScale.MILLISECONDS);
    }
}
