package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.LSBUXBIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class UserConfiguration {


    /**
     * These defaults are the all-ones value for each field's bit width.
     */
    private static final int DEFAULT_BICYCLE_DIAMETER = 0xff;
    private static final int DEFAULT_USER_WEIGHT = 0xffff;
    private static final int DEFAULT_BICYCLE_WEIGHT = 0xfff;
    private static final int DEFAULT_BICYCLE_DIAMETER_OFFSET = 0x000f;

    @Page(0x37)
    int page;

    @LSBU16BIT(1)
    public int userWeight = DEFAULT_USER_WEIGHT;

    @U8BIT(3)
    public int reserved = 0xff;

    /** Unit: 0.05 Kg **/
    @LSBUXBIT(value=4,startBit = 4, bitLength = 12)
    public int bicycleWeight = DEFAULT_BICYCLE_WEIGHT;

    /** Unit: 0.001 m **/
    @LSBUXBIT(value=4,startBit = 0, bitLength = 4)
    public int bicycleWheelDiameterOffset = DEFAULT_BICYCLE_DIAMETER_OFFSET;

    /** Unit: 0.01 m, invalid value 0xFF **/
    @U8BIT(6)
    public int bicycleWheelDiameter = DEFAULT_BICYCLE_DIAMETER;

    @U8BIT(7)
    public int gearRatio = 0x00;

    /**
     * 0.01 kg units: 7500 gives 75.0.
     */
    public double getUserWeight() {
        return userWeight / 100.0;
    }

    /** The Ant message specifies a resolution for userWeight of 0.01 Kg, so we multiply by 100.0 **/

    public void setUserWeight(double userWeight) {
        if (!Double.isNaN(userWeight)) {
            // Truncates and is not clamped; weights above 655.35 kg overflow the 16 bits.
            this.userWeight = (int) (userWeight * 100.0);
        }
        else this.userWeight = DEFAULT_USER_WEIGHT;
    }

    public double getBicycleWeight() {
        return (double) bicycleWeight / 20.0;
    }

    /** The Ant message specifies a resolution for bicycleWeight of 0.05 Kg, so we multiply by 20.0 **/
    public void setBicycleWeight(double weight) {
        if (!Double.isNaN(weight)) {
            // 0.05 kg units: 9.5 kg gives 190; the 12-bit field holds at most 4095.
            this.bicycleWeight = (int) (weight * 20.0);
        }
        else this.bicycleWeight = DEFAULT_BICYCLE_WEIGHT;
    }

    /** The diameter is given in meters; it is split in whole centimeters (bicycleWheelDiameter)
     *   and the remaining millimeters (bicycleWheelDiameterOffset).                           **/
    public void setBicycleDiameter(double diameter) {
        if (!Double.isNaN(diameter)) {
            // Whole millimetres: 0.7 m gives 700, then 70 cm and offset 0.
            int diameterInMillimeters = (int) (diameter * 1000.0);
            /** whole centimeters go in the diameter byte, the remaining millimeters in the offset **/
            bicycleWheelDiameter = diameterInMillimeters / 10;
            bicycleWheelDiameterOffset = diameterInMillimeters % 10;
        }
        else {
            this.bicycleWheelDiameter = DEFAULT_BICYCLE_DIAMETER;
            this.bicycleWheelDiameterOffset =  DEFAULT_BICYCLE_DIAMETER_OFFSET;
        }
    }

    /** Combines centimeters and millimeters into millimeters, then divides by 1000.0 to get meters **/
    public double getBicycleDiameter() {
        // 70 cm and offset 5 give 705 mm, which is 0.705 m.
        return (double) ((bicycleWheelDiameter * 10) + bicycleWheelDiameterOffset)/  1000.0  ;
    }


}
