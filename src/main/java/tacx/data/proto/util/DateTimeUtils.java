/*
 * Converts DateTime protobuf values to a tick count at 10,000 ticks per millisecond, and converts
 * ticks back to coarser units. getValue multiplies the stored value by its scale's tick factor in
 * BigInteger, and the other methods divide that tick count down, so millisecond or second results
 * are truncated toward zero. MINMAX scales have no fixed length and throw IllegalArgumentException
 * in both directions.
 */
package tacx.data.proto.util;

import com.evrevio.util.DateTimeProtos;

import java.math.BigInteger;

public final class DateTimeUtils {

    public static BigInteger getValue(DateTimeProtos.DateTime timeSpan) {
        long scale;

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
        // BigInteger keeps value times factor from overflowing long; for example, 3 with SECONDS
        // gives 3 × 10,000,000 = 30,000,000 ticks.
        return BigInteger.valueOf(timeSpan.getValue()).multiply(BigInteger.valueOf(scale));
    }

    public static long getValueAsMillis(DateTimeProtos.DateTime timeSpan) {
        // For example, 30,000,000 ticks / 10,000 = 3,000 ms.
        return getValue(timeSpan).divide(BigInteger.valueOf(Constants.TICKS_PER_MILLI)).longValue();
    }

    protected static BigInteger to(BigInteger ticks, DateTimeProtos.DateTime.TimeSpanScale scale) {
        long divider = 1L;
        switch(scale) {
            case MINMAX:        throw new IllegalArgumentException("Cannot determine value from a min/max TimeSpan!");
            case TICKS:         divider = 1L; break;
            case MILLISECONDS:  divider = Constants.TICKS_PER_MILLI; break;
            // The long literal promotes the int constant first, so the DAYS divider of
            // 864,000,000,000 does not overflow int.
            case SECONDS:       divider = Constants.TICKS_PER_MILLI*1000L; break;
            case MINUTES:       divider = Constants.TICKS_PER_MILLI*1000L*60L; break;
            case HOURS:         divider = Constants.TICKS_PER_MILLI*1000L*60L*60L; break;
            case DAYS:          divider = Constants.TICKS_PER_MILLI*1000L*60L*60L*24L; break;
            default:            throw new IllegalArgumentException("Unknown TimeSpanScale: ${scale}");
        }
        return ticks.divide(BigInteger.valueOf(divider));
    }

    public static BigInteger toSeconds(BigInteger ticks) {
        return to(ticks, DateTimeProtos.DateTime.TimeSpanScale.SECONDS);
    }

    public static BigInteger toMillis(BigInteger ticks) {
        return to(ticks, DateTimeProtos.DateTime.TimeSpanScale.MILLISECONDS);
    }
}
