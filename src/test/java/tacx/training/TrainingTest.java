/*
 * Plain JUnit tests of the training calculations in PowerTraining, SlopeTraining,
 * HeartRateTraining and TrainingSumCalculator. Each test builds TrainingInput values with input()
 * and passes them to Process with rising timestamps in milliseconds. It then checks the brake
 * force, virtual speed or statistics in the TrainingOutput that comes back. A training keeps state
 * from one Process call to the next, so the order of the calls and the time gaps between them
 * decide the results.
 */
package tacx.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tacx.unified.base.TrainingType;

public class TrainingTest {

    /**
     * Weight is fixed at 73 and target power at 200 W, so only the time, speed and measured power
     * change from one input to the next.
     */
    private static TrainingInput input(long time, double speed, double watt) {
        TrainingInput input = new TrainingInput();
        input.setTime(time);
        input.setPersonWeight(73);
        input.setMeasuredSpeed(speed);
        input.setMeasuredWatt(watt);
        input.setTargetWatt(200);
        return input;
    }

    @Test
    public void powerTrainingRampsBrakeForceBelowThreeMetresPerSecond() {
        PowerTraining training = new PowerTraining(TrainingType.POWER);
        // Below 3 m/s the force grows in a straight line with speed up to 200/3 N at 3 m/s: at 1.5
        // m/s that is 200/9 × 1.5 ≈ 33.33 N. At 10 m/s it is 200 W / 10 m/s = 20 N. At zero speed
        // the result is 0 instead of a division by zero.
        assertEquals(200 / 9.0 * 1.5, training.Process(input(1000, 1.5, 0)).getModifiedTargetBrakeForce(), 1e-9);
        assertEquals(20, training.Process(input(2000, 10, 0)).getModifiedTargetBrakeForce(), 1e-9);
        assertEquals(0, training.Process(input(3000, 0, 0)).getModifiedTargetBrakeForce(), 1e-9);
    }

    @Test
    public void slopeTrainingLimitsForceChangeAndClamps() {
        SlopeTraining training = new SlopeTraining(TrainingType.SLOPE);
        // This first call only sets the starting time, so the next call sees a 500 ms gap.
        training.Process(input(1000, 10, 200));
        TrainingInput steep = input(1500, 10, 200);
        steep.setSlopeGradient(20);
        TrainingOutput output = training.Process(steep);
        // From zero the force may grow 23.5 N per second: 11.75 N in 500 ms.
        assertEquals(11.75, output.getModifiedTargetBrakeForce(), 1e-9);
        assertEquals(20, output.getModifiedTargetSlopeGradient(), 1e-9);

        // There are 36 steps of 500 ms, or 18 s. At 23.5 N/s the force could reach 423 N in that
        // time, so it is stopped at the 150 N limit.
        for (long t = 2000; t < 20000; t += 500) {
            steep.setTime(t);
            output = training.Process(steep);
        }
        assertEquals(150, output.getModifiedTargetBrakeForce(), 1e-9);
    }

    @Test
    public void virtualSpeedBalancesPowerAndStatisticsCountOnlyWhileStarted() {
        PowerTraining training = new PowerTraining(TrainingType.POWER);
        training.Process(input(1000, 8, 200));
        TrainingOutput output = training.Process(input(2000, 8, 200));
        // No time counts before start() is called.
        assertEquals(0, output.getTotalTime());
        TrainingInput balance = input(3000, 8, 200);
        double speed = output.getSpeedVirtual();
        // The rolling and air resistance at the virtual speed are used below to check that they
        // balance the 200 W.
        double force = balance.getRollingResistance() + balance.getAirResistance(speed);
        assertTrue(speed > 0);

        training.start();
        // There are ten gaps of 1000 ms between 3000 and 13000, which gives 10000 ms in total and
        // 8 m/s × 10 s = 80 m.
        for (long t = 3000; t <= 13000; t += 1000) {
            output = training.Process(input(t, 8, 200));
        }
        training.pause();
        // While paused, the 7 s gap up to 20000 adds no time.
        output = training.Process(input(20000, 8, 200));
        assertEquals(10000, output.getTotalTime());
        assertEquals(80, output.getTotalDistance(), 1e-9);
        assertEquals(200, output.getStatWatt().getTotalAvg(), 1e-9);
        // Flat road at constant power: rolling and air force times speed give the power back.
        assertEquals(200, force * speed, 1.0);

        training.reset();
        // After reset the totals start again from zero.
        assertEquals(0, training.Process(input(21000, 8, 200)).getTotalTime());
    }

    @Test
    public void heartRateTrainingLowersTheForceSoonAfterALongClimbToTheTarget() {
        HeartRateTraining training = new HeartRateTraining(TrainingType.HEART_RATE);
        TrainingInput input = input(1000, 8, 200);
        input.setTargetHR(150);
        input.setMeasuredHR(100);
        TrainingOutput output = null;
        // For 1000 s the heart rate stays at 100, below the 150 target, so the force climbs until
        // it is capped at 150.
        for (long t = 1000; t <= 1000000; t += 1000) {
            input.setTime(t);
            output = training.Process(input);
        }
        assertEquals(150, output.getModifiedTargetBrakeForce(), 1e-9);

        // A heart rate of 180, above the target, has to bring the force down within 10 s.
        input.setMeasuredHR(180);
        for (long t = 1001000; t <= 1010000; t += 1000) {
            input.setTime(t);
            output = training.Process(input);
        }
        assertTrue(output.getModifiedTargetBrakeForce() < 145);
    }

    @Test
    public void averagesCountPartSecondsOfElapsedTime() {
        TrainingSumCalculator calculator = new TrainingSumCalculator();
        // A 500 ms interval counts as part of a second, so the average is 200 and not zero or
        // undefined.
        TrainingStatMeasurement stat = calculator.calculateStatistics(500, 500, 200);
        assertEquals(200, stat.getTotalAvg(), 1e-9);
        assertEquals(200, stat.getAvg3s(), 1e-9);

        stat = calculator.calculateStatistics(1500, 1000, 200);
        assertEquals(200, stat.getTotalAvg(), 1e-9);
        assertEquals(200, stat.getAvg3s(), 1e-9);
    }
}
