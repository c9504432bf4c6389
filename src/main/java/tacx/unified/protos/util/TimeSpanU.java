package tacx.unified.protos.util;

import com.evrevio.util.TimeSpanProtos;

import java.math.BigInteger;

/**
 * Utility for TimeSpan Protobuff models
 */
public final class TimeSpanU {

	/**
	 * Returns the span as a tick count, where 1 tick is 100 ns, so 10,000,000 ticks make one
	 * second. For example, a value of 2 with scale MINUTES gives 2 × 600,000,000 = 1,200,000,000
	 * ticks. BigInteger is used so large day counts cannot overflow a long.
	 */
	public static BigInteger getValue(TimeSpanProtos.TimeSpan timeSpan) {
		long ticks;
		switch (timeSpan.getScale()){
			case DAYS:
				ticks = 864000000000L;
				break;
			case HOURS:
				ticks = 36000000000L;
				break;
			case MINUTES:
				ticks = 600000000L;
				break;
			case SECONDS:
				ticks = 10000000L;
				break;
			case MILLISECONDS:
				ticks = 10000L;
				break;
			case TICKS:
				ticks = 1;
				break;
			// MINMAX is rejected because it does not describe a single duration that can be
			// converted.
			case MINMAX:
				throw new IllegalArgumentException("Cannot determine value from a min/max TimeSpan!");
			default:
				throw new IllegalArgumentException("Unknown TimeSpanScale: " + timeSpan.getScale());
		}

		return BigInteger.valueOf(timeSpan.getValue()).multiply(BigInteger.valueOf(ticks));

	}

	/**
	 * Converts a tick count to the given scale using the same factors as getValue.
	 * BigInteger.divide truncates toward zero, so 15,000,000 ticks become 1 second.
	 */
	protected static BigInteger to(BigInteger value, TimeSpanProtos.TimeSpan.TimeSpanScale toScale){
		long divider;
		switch(toScale){
			case DAYS:
				divider = 864000000000L;
				break;
			case HOURS:
				divider = 36000000000L;
				break;
			case MINUTES:
				divider = 600000000L;
				break;
			case SECONDS:
				divider = 10000000L;
				break;
			case MILLISECONDS:
				divider = 10000L;
				break;
			case TICKS:
				divider = 1;
				break;
			case MINMAX:
				throw new IllegalArgumentException("Cannot determine value from a min/max TimeSpan!");
			default:
				throw new IllegalArgumentException("Unknown TimeSpanScale: " + toScale);
		}

		return value.divide(BigInteger.valueOf(divider));

	}

	/**
	 * Converts a tick count to whole seconds.
	 *
	 * @param value The tick count you want to get the seconds of.
	 * @return The seconds of the given tick count.
	 */
	public static BigInteger toSeconds(BigInteger value){
		return to(value, TimeSpanProtos.TimeSpan.TimeSpanScale.SECONDS);
	}

    /**
     * Converts a tick count to whole milliseconds.
     *
     * @param value The tick count you want to get the milliseconds of.
     * @return The total milliseconds of the given tick count.
     */
	public static BigInteger toMillis(BigInteger value){
		return to(value, TimeSpanProtos.TimeSpan.TimeSpanScale.MILLISECONDS);
	}


}
