/*
 * Read-only bundle of one channel's statistics: maximum, time-weighted total, overall average, and
 * 30, 10 and 3 second rolling averages. The constructor is package-private, so only tacx.training
 * code, such as TrainingSumCalculator.calculateStatistics, builds instances, and outside callers
 * can only read them.
 */
package tacx.training;

public class TrainingStatMeasurement {

    private double mMax;
    private double mTotal;
    private double mTotalAvg;
    private double mAvg30s;
    private double mAvg10s;
    private double mAvg3s;

    TrainingStatMeasurement(double max, double total, double totalAvg, double avg30s, double avg10s, double avg3s) {
        this.mMax = max;
        this.mTotal = total;
        this.mTotalAvg = totalAvg;
        this.mAvg30s = avg30s;
        this.mAvg10s = avg10s;
        this.mAvg3s = avg3s;
    }

    public double getTotal() {
        return mTotal;
    }
    public double getTotalAvg() { return mTotalAvg; }
    public double getMax() {
        return mMax;
    }
    public double getAvg30s() { return mAvg30s; }
    public double getAvg10s() { return mAvg10s; }
    public double getAvg3s() { return mAvg3s; }
}
