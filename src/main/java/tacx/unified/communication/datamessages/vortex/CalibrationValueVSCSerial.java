/*
 * Page 3 message with a 16-bit serial at offset 6 and a calibration value at offset 5, mapped as
 * signed 8-bit and reached through the getter and setter.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.S8BIT;
import lormetra.rs.antbytes.U16BIT;

public class CalibrationValueVSCSerial {
    @Page(3)
    int page;
    @U16BIT(6)
    public int vscSerial;
    @S8BIT(5)
    int calibrationValue;

    public int getCalibrationValue() {
        return calibrationValue;
    }

    public void setCalibrationValue(int calibrationValue) {
        this.calibrationValue = calibrationValue;
    }
}
