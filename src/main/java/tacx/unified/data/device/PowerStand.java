/*
 * Pairs an integer stand with a list of speed-to-power points. The list is stored as passed rather
 * than copied, so later changes to it show through getPowerCurves.
 */
package tacx.unified.data.device;

import java.util.List;

public class PowerStand {
    private final int mStand;
    private final List<Curve> mPowerCurves;

    public PowerStand(int stand, List<Curve> powerCurves) {
        mStand = stand;
        mPowerCurves = powerCurves;
    }

    public int getStand() {
        return mStand;
    }

    public List<Curve> getPowerCurves() {
        return mPowerCurves;
    }

    /**
     * One point of a curve: a power value at a given speed, both held as floats.
     */
    public static class Curve {
        private final float mSpeed;
        private final float mPower;

        public Curve(float speed, float power) {
            mSpeed = speed;
            mPower = power;
        }

        public float getSpeed() {
            return mSpeed;
        }

        public float getPower() {
            return mPower;
        }
    }
}
