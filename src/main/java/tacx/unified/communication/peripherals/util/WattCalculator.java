/*
 * Estimates power from speed by linear interpolation in a table of power curves, with one table
 * per lever position. A caller first sets the stand list and the lever position. calculateWatt
 * then converts the speed, picks the stand for that position, finds the curve points around the
 * speed and interpolates between them. A null stand list, no matching stand or an empty curve list
 * gives 0.
 */
package tacx.unified.communication.peripherals.util;

import java.util.Iterator;
import java.util.List;

import tacx.unified.data.device.PowerStand;
import tacx.unified.settings.Unit;

public class WattCalculator {
    /**
     * Null until setPowerStands is called; calculateWatt returns 0 while it is null.
     */
    private List<PowerStand> mPowerStands;
    private int mCurrentLeverPosition;

    public void setCurrentLeverPosition(int leverPosition) {
        mCurrentLeverPosition = leverPosition;
    }

    public int getCurrentLeverPosition() {
        return mCurrentLeverPosition;
    }

    public void setPowerStands(List<PowerStand> powerStands) {
        mPowerStands = powerStands;
    }

    public double calculateWatt(double speed) {
        double power = 0.0;
        if (mPowerStands == null) {
            return 0.0;
        }
        double speedKph = Unit.METRIC_SYSTEM.getSpeedConversion() * speed;

        PowerStand currentPowerStand = null;
        // The first stand whose number equals the lever position is used, and any later stand with
        // the same number is ignored.
        for (PowerStand powerStand : mPowerStands) {
            if (powerStand.getStand() == mCurrentLeverPosition) {
                currentPowerStand = powerStand;
                break;
            }
        }
        if (currentPowerStand != null && !currentPowerStand.getPowerCurves().isEmpty()) {
            PowerStand.Curve low = currentPowerStand.getPowerCurves().get(0);
            PowerStand.Curve high = currentPowerStand.getPowerCurves().get(0);
            // Expects curves ordered by rising speed: low ends on the last point at or below the
            // speed and high on the first point above it. With points (10, 100 W) and (20, 200 W)
            // and speed 15, the result is 100 + (100/10)·5 = 150.
            for (PowerStand.Curve curve : currentPowerStand.getPowerCurves()) {
                high = curve;
                if (high.getSpeed() <= speedKph) {
                    low = high;
                } else {
                    break;
                }
            }
            double tempPower = low.getPower();
            double tempSpeed = low.getSpeed();
            power = tempPower + ((high.getPower() - tempPower) / (high.getSpeed() - tempSpeed)) * (speedKph - tempSpeed);
            // Below the first point, or at or beyond the last, low and high are the same point, so
            // 0/0 gives NaN and the result becomes 0.
            if (Double.isNaN(power)) {
                power = 0.0;
            }
        }
        return power;
    }
}
