/*
 * Holds a settings page of user weight, bike weight and an on/off flag, with weights kept as
 * integer tenths and scaled to and from doubles only in the accessors.
 */
package tacx.unified.communication.datamessages.fec.specific;

import lormetra.rs.antbytes.LSBUXBIT;
import lormetra.rs.antbytes.Page;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class TacxSetting {

    private static final double WEIGHT_STEP = 10;
    /**
     * 4095 is 2^12 - 1, the largest value a 12-bit weight field can hold; isValid treats it as the
     * invalid marker.
     */
    private static final int INVALID_VALUE = 4095;

    @Page(249)
    int page;

    @LSBUXBIT(value = 4, bitLength = 12, startBit = 0)
    private int userWeight;

    @LSBUXBIT(value = 5, bitLength = 12, startBit = 4)
    private int bikeWeight;

    @LSBUXBIT(value = 7, bitLength = 1, startBit = 0)
    private int antDisabled;

    public boolean getAntDisabled() {
        return antDisabled == 1;
    }

    public void setAntDisabled(boolean setting) {
        this.antDisabled = setting ? 1 : 0;
    }

    public boolean isValid() {
        return userWeight != INVALID_VALUE && bikeWeight != INVALID_VALUE;
    }

    public void setUserWeight(double weight) {
        // The cast truncates toward zero, so 72.56 is stored as 725 and reads back as 72.5.
        this.userWeight = (int) (weight * WEIGHT_STEP);
    }

    public void setBikeWeight(double weight) {
        this.bikeWeight = (int) (weight * WEIGHT_STEP);
    }

    public double getUserWeight() {
        return userWeight / WEIGHT_STEP;
    }

    public double getBikeWeight() {
        return bikeWeight / WEIGHT_STEP;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TacxSetting that = (TacxSetting) o;

        // Compares the raw tenths and the flag, so page plays no part in equality.
        return antDisabled == that.antDisabled
                && userWeight == that.userWeight
                && bikeWeight == that.bikeWeight;
    }
}
