/*
 * Converts a frequency between its long form and a float in Hz, dividing or multiplying by
 * HEART_RATE's factor and rounding back.
 */
package tacx.unified.protos.util;

import tacx.unified.base.TrainingType;

public class FrequencyUtils {

    public static float toHz(long frequency) {
        return (float) (frequency / TrainingType.HEART_RATE.factor);
    }

    public static long toPerMinute(float frequency) {
        return Math.round(TrainingType.HEART_RATE.factor * frequency);
    }
}
