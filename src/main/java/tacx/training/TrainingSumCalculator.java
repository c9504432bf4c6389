package tacx.training;

import java.util.concurrent.TimeUnit;

/**
 * Accumulates one input signal into a time-weighted total, a maximum and 30, 10 and 3 second
 * rolling averages over one-second bins.
 */
public class TrainingSumCalculator {

    /**
     * Must exceed 30 so the bin leaving the 30 second window is still stored when a bin closes.
     */
    private static final int WINDOW_SIZE = 32;
    private final double[] mWindow = new double[WINDOW_SIZE];
    private double mWindowSum30;
    private double mWindowSum10;
    private double mWindowSum3;
    private int mWindowIndex;
    /**
     * Milliseconds already filled in the current bin, always below 1000 between calls.
     */
    private int mWindowIndexMS;

    private double mTotal;
    private double mMax;

    /**
     * Must be called between sessions; otherwise old bins and sums leak into the new averages.
     */
    void reset() {
        mWindowSum30 = 0;
        mWindowSum10 = 0;
        mWindowSum3 = 0;
        for (int i = 0; i < WINDOW_SIZE; i++) {
            mWindow[i] = 0.0;
        }
        mWindowIndex = 0;
        mWindowIndexMS = 0;
        mTotal = 0.0;
        mMax = 0.0;
    }

    public TrainingStatMeasurement calculateStatistics(long totalTimeMS, long deltaTimeMS, double input) {
        // Integral of input over time, e.g. 200 W for 500 ms adds 100 (joules when input is
        // watts).
        mTotal += deltaTimeMS / 1000.0 * input;
        // Starts from 0, so an all-negative input keeps max at 0.
        mMax = Math.max(mMax, input);


        // split over 1s bins
        while (deltaTimeMS > 0) {

            // room left in current bin
            long subWindowTime = 1000 - mWindowIndexMS;

            // See which one is shortest: deltatime or change window time
            if (deltaTimeMS < subWindowTime) {
                // Step ends inside this bin; a long delta loops and fills several bins.
                subWindowTime = deltaTimeMS;
            }

            // add to current interval
            double subWindowValue = subWindowTime / 1000.0 * input;
            mWindow[mWindowIndex] += subWindowValue;

            // subtract from time left
            deltaTimeMS -= subWindowTime;
            mWindowIndexMS += subWindowTime;

            // if done: add to rolling average
            if (mWindowIndexMS == 1000) {

                // Adding WINDOW_SIZE before the modulo keeps the index non-negative; index 5 gives
                // (5+32-30)%32 = 7.
                int index30 = (mWindowIndex + WINDOW_SIZE - 30) % WINDOW_SIZE;
                int index10 = (mWindowIndex + WINDOW_SIZE - 10) % WINDOW_SIZE;
                int index3 = (mWindowIndex + WINDOW_SIZE - 3) % WINDOW_SIZE;
                // Adds the closed bin and drops the one that just left each window, keeping each
                // sum over exactly its last N seconds.
                mWindowSum30 += mWindow[mWindowIndex] - mWindow[index30];
                mWindowSum10 += mWindow[mWindowIndex] - mWindow[index10];
                mWindowSum3 += mWindow[mWindowIndex] - mWindow[index3];

                mWindowIndexMS = 0;

                // +1 bin
                mWindowIndex++;
                mWindowIndex %= WINDOW_SIZE;
                // Clears the recycled slot, which still holds a value from 32 bins ago.
                mWindow[mWindowIndex] = 0;
            }
        }


        // Zero elapsed time would divide by zero, so every statistic is just the current input.
        if (totalTimeMS == 0) {
            return new TrainingStatMeasurement(input, input, input, input, input, input);
        } else {
            // Kept as fractional seconds, so the total average counts every millisecond.
            double totalTimeS = totalTimeMS / 1000.0;
            double average = mTotal / totalTimeS;
            // The rolling sums hold only closed one-second bins, so they are divided by whole
            // seconds; before the first bin closes the average so far stands in.
            long closedS = TimeUnit.MILLISECONDS.toSeconds(totalTimeMS);
            if (closedS == 0) {
                return new TrainingStatMeasurement(mMax, mTotal, average, average, average, average);
            }
            return new TrainingStatMeasurement(mMax,
                    mTotal,
                    average,
                    mWindowSum30 / Math.min(30.0, closedS),
                    mWindowSum10 / Math.min(10.0, closedS),
                    mWindowSum3 / Math.min(3.0, closedS)
            );
        }
    }
}
