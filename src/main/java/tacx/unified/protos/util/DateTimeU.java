/*
 * Converts protobuf DateTime values, which are a count plus a unit scale, into a BigInteger count
 * of 100-nanosecond ticks, and divides tick counts back into seconds or milliseconds. getValue
 * multiplies by the number of ticks per unit of the scale and to divides by the same table, and
 * BigInteger keeps large day counts from overflowing a long.
 */
package tacx.unified.protos.util;

import com.evrevio.util.DateTimeProtos;

import java.math.BigInteger;

public final class DateTimeU {
    // Values are expressed in ticks of 100 nanoseconds
    public static BigInteger getValue(DateTimeProtos.DateTime timeSpan) {
        long timeToAdd;
        switch (timeSpan.getScale()) {
            case DAYS:
                timeToAdd = 864000000000L;
                break;
            case HOURS:
                timeToAdd = 36000000000L;
                break;
            case MINUTES:
                timeToAdd = 600000000L;
                break;
            case SECONDS:
                timeToAdd = 10000000L;
                break;
            case MILLISECONDS:
                timeToAdd = 10000L;
                break;
            case TICKS:
                timeToAdd = 1L;
                break;
            case MINMAX:
                throw new IllegalArgumentException("Cannot determine value from a min/max TimeSpan!");
            default:
                throw new IllegalArgumentException("Unknown TimeSpanScale: ${timeSpan.scale}");
        }
        return BigInteger.valueOf(timeSpan.getValue()).multiply(BigInteger.valueOf(timeToAdd));
    }

    /**
     * Divides the ticks by 10,000, so 30,000,000 ticks become 3000 ms; the result is narrowed to a
     * long.
     */
    public static long getValueAsMillis(DateTimeProtos.DateTime timeSpan) {
        return getValue(timeSpan).divide(BigInteger.valueOf(10000L)).longValue();
    }

    protected static BigInteger to(BigInteger time, DateTimeProtos.DateTime.TimeSpanScale scale) {
        long divideBy;
        switch (scale) {
            case DAYS:
                divideBy = 864000000000L;
                break;
            case HOURS:
                divideBy = 36000000000L;
                break;
            case MINUTES:
                divideBy = 600000000L;
                break;
            case SECONDS:
                divideBy = 10000000L;
                break;
            case MILLISECONDS:
                divideBy = 10000L;
                break;
            case TICKS:
                divideBy = 1L;
                break;
            case MINMAX:
                throw new IllegalArgumentException("Cannot determine value from a min/max TimeSpan!");
            default:
                throw new IllegalArgumentException("Unknown TimeSpanScale: ${scale}");
        }

        // BigInteger.divide truncates toward zero, so toSeconds of 25,000,000 ticks yields 2 and
        // the remainder is dropped.
        return time.divide(BigInteger.valueOf(divideBy));
    }

    public static BigInteger toSeconds(BigInteger time) {
        return to(time, DateTimeProtos.DateTime.TimeSpanScale.SECONDS);
    }

    public static BigInteger toMillis(BigInteger time) {
        return to(time, DateTimeProtos.DateTime.TimeSpanScale.MILLISECONDS);
    }
}
