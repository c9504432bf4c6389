/*
 * Collects a stand number and curve points through chained setters, then creates a PowerStand; a
 * stand that is never set stays 0.
 */
package tacx.unified.data.device;

import java.util.ArrayList;
import java.util.List;

public class PowerStandBuilder {
    private int mStand;
    private List<PowerStand.Curve> mPowerCurves = new ArrayList<>();

    public PowerStandBuilder setStand(int stand) {
        mStand = stand;
        return this;
    }

    public PowerStandBuilder addCurve(float speed, float power) {
        mPowerCurves.add(new PowerStand.Curve(speed, power));
        return this;
    }

    /**
     * Replaces the whole list, so points added earlier are dropped and later addCurve calls append
     * to the list passed in.
     */
    public PowerStandBuilder setPowerCurves(List<PowerStand.Curve> powerCurves) {
        mPowerCurves = powerCurves;
        return this;
    }

    /**
     * Passes the builder's own list rather than a copy, so curves added after build also appear in
     * the returned PowerStand.
     */
    public PowerStand build() {
        return new PowerStand(mStand, mPowerCurves);
    }
}
