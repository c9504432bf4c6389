/*
 * Heart-rate measurement whose flag bits steer its optional values: flag 0 picks the heart-rate
 * width, and flags 3 and 4 match the @Dynamic values of energy expended and RR interval.
 */
package tacx.unified.communication.datamessages.hr;

import lormetra.rs.antbytes.Dynamic;
import lormetra.rs.antbytes.Flag;
import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.U8BIT;

public class HeartRateMeasurement {
    @Dynamic(inverse = true, order = 0, value = 0)
    @U8BIT(1)
    public int heartRateMeasurementValue8;

    /**
     * Returns heartRateMeasurementValue16 when flag 0 is set, e.g. 300 for a wide reading, and the
     * 8-bit value otherwise.
     */
    public int getHeartRateMeasurementValue() {
        return heartRateValueFormat ? heartRateMeasurementValue16 : heartRateMeasurementValue8;
    }

    @Dynamic(inverse = false, order = 1, value = 0)
    @LSBU16BIT(1)
    public int heartRateMeasurementValue16;

    @Flag(0)
    public boolean heartRateValueFormat;

    @Flag(1)
    public boolean sensorContactSupported;
    @Flag(2)
    public boolean sensorContactDetected;

    @Flag(3)
    public boolean energyExpendedStatus;

    @Dynamic(order = 2, value = 3)
    @LSBU16BIT(1)
    public int energyExpended;

    @Flag(4)
    public boolean RRIntervalBit;

    @Dynamic(order = 3, value = 4)
    @LSBU16BIT(1)
    public int RRInterval;
}
