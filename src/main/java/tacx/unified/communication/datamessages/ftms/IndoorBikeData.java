/*
 * Indoor bike data record that can be both read and built. Flag booleans say which optional values
 * are present, and each value's @Dynamic order places it in sequence after the flags. Getters
 * convert raw integers through the resolution constants; the cadence and power setters scale back
 * and raise the matching presence flag. The FIELD_ constants at the bottom fix that sequence, so
 * reordering them moves where each value sits.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.Dynamic;
import lormetra.rs.antbytes.Flag;
import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.LSBU24BIT;
import lormetra.rs.antbytes.S16BIT;
import lormetra.rs.antbytes.U8BIT;

public class IndoorBikeData {

    /**
     * Raw cadence counts halves: raw 180 means 90.
     */
    private static final int CADENCE_RESOLUTION = 2;
    /**
     * Raw speed is divided by this, using floating division: raw 9000 gives 25.0, and raw 100
     * gives about 0.28.
     */
    private static final double SPEED_RESOLUTION = 360.0d;


    /**
     * Has no presence flag of its own: value 0 with inverse = true ties it to flag 0
     * (moreDataPresent) reversed, so the speed is expected when that flag is false.
     */
    @Dynamic(order = FIELD_INSTANTANEOUS_SPEED, value = 0, inverse = true)
    @LSBU16BIT(2)
    public int instantaneousSpeed;

    @Flag(1)
    public boolean averageSpeedPresent;
    @Dynamic(order = FIELD_AVERAGE_SPEED, value = 1)
    @LSBU16BIT(2)
    public int averageSpeed;

    @Flag(2)
    public boolean instantaneousCadencePresent;
    @Dynamic(order = FIELD_INSTANTANEOUS_CADENCE, value = 2)
    @LSBU16BIT(2)
    public int instantaneousCadence;

    @Flag(3)
    public boolean averageCadencePresent;
    @Dynamic(order = FIELD_AVERAGE_CADENCE, value = 3)
    @LSBU16BIT(2)
    public int averageCadence;

    @Flag(4)
    public boolean totalDistancePresent;
    @Dynamic(order = FIELD_TOTAL_DISTANCE, value = 4)
    @LSBU24BIT(2)
    public int totalDistance;

    @Flag(5)
    public boolean resistanceLevelPresent;
    @Dynamic(order = FIELD_RESISTANCE_LEVEL, value = 5)
    @LSBS16BIT(2)
    public int resistanceLevel;

    @Flag(6)
    public boolean instantaneousPowerPresent;
    @Dynamic(order = FIELD_INSTANTANEOUS_POWER, value = 6)
    @LSBS16BIT(2)
    public int instantaneousPower;

    @Flag(7)
    public boolean averagePowerPresent;
    @Dynamic(order = FIELD_AVERAGE_POWER, value = 7)
    @LSBS16BIT(2)
    public int averagePower;

    @Flag(8)
    public boolean expendedEnergyPresent;
    /**
     * Three energy values share flag 8 but have separate orders, so that one flag brings in all
     * three together.
     */
    @Dynamic(order = FIELD_TOTAL_ENERGY, value = 8)
    @LSBU16BIT(2)
    public int totalEnergy;
    @Dynamic(order = FIELD_ENERGY_PER_HOUR, value = 8)
    @LSBU16BIT(2)
    public int energyPerHour;
    @Dynamic(order = FIELD_ENERGY_PER_MINUTE, value = 8)
    @U8BIT(2)
    public int energyPerMinute;

    @Flag(9)
    public boolean heartRatepresent;
    @Dynamic(order = FIELD_HEART_RATE, value = 9)
    @U8BIT(2)
    public int heartRate;

    @Flag(10)
    public boolean metabolicEquivalentPresent;
    @Dynamic(order = FIELD_METABOLIC_EQUIVALENT, value = 10)
    @U8BIT(2)
    public int metabolicEquivalent;

    @Flag(11)
    public boolean elapsedTimePresent;
    @Dynamic(order = FIELD_ELAPSED_TIME, value = 11)
    @LSBU16BIT(2)
    public int elapsedTime;

    @Flag(12)
    public boolean remainingTimePresent;
    @Dynamic(order = FIELD_REMAINING_TIME, value = 12)
    @LSBU16BIT(2)
    public int remainingTime;

    /**
     * Declared last but it is bit 0; it governs instantaneousSpeed through that field's inverse
     * marker.
     */
    @Flag(0)
    public boolean moreDataPresent;


    public double getInstantaneousSpeed() {
        return instantaneousSpeed / SPEED_RESOLUTION;
    }

    /**
     * Integer division drops a trailing half: raw 181 returns 90.
     */
    public int getInstantaneousCadence() {
        return instantaneousCadence / CADENCE_RESOLUTION;
    }

    public int getInstantaneousPower() {
        return instantaneousPower;
    }

    /**
     * Takes whole values only; 25 becomes raw 9000. No presence flag is touched, so the speed is
     * included only while moreDataPresent stays false.
     */
    public void setInstantaneousSpeed(int speed) {
        instantaneousSpeed = (int) (((double) speed) * SPEED_RESOLUTION);
    }

    /**
     * Raises the flag so the value is included; 90 becomes raw 180.
     */
    public void setInstantaneousCadence(int cadence) {
        this.instantaneousCadencePresent = true;
        instantaneousCadence = cadence * CADENCE_RESOLUTION;
    }

    /**
     * Power is stored unscaled in a signed 16-bit field.
     */
    public void setInstantaneousPower(int instantaneousPower) {
        this.instantaneousPowerPresent = true;
        this.instantaneousPower = instantaneousPower;
    }

    private static final int
            FIELD_INSTANTANEOUS_SPEED = 0,
            FIELD_AVERAGE_SPEED = 1,
            FIELD_INSTANTANEOUS_CADENCE = 2,
            FIELD_AVERAGE_CADENCE = 3,
            FIELD_TOTAL_DISTANCE = 4,
            FIELD_RESISTANCE_LEVEL = 5,
            FIELD_INSTANTANEOUS_POWER = 6,
            FIELD_AVERAGE_POWER = 7,
            FIELD_TOTAL_ENERGY = 8,
            FIELD_ENERGY_PER_HOUR = 9,
            FIELD_ENERGY_PER_MINUTE = 10,
            FIELD_HEART_RATE = 11,
            FIELD_METABOLIC_EQUIVALENT = 12,
            FIELD_ELAPSED_TIME = 13,
            FIELD_REMAINING_TIME = 14;

}
