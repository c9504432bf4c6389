/*
 * Page 16 control message holding a serial, a coupling mode byte, a calibration request bit with
 * seven padding bits, a signed calibration value kept in an unsigned byte, and a target power; the
 * setters clamp power, convert the calibration sign and keep the padding in step with the coupling
 * mode.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class Request {
    @Page(16)
    int page;

    @U16BIT(1)
    public int vscSerial;

    //Set 0x55 to put Vortex in COUPLING mode, 0xAA in POWER mode
    @U8BIT(3)
    int couplingRequest;

    //Signed calibration value stored as an unsigned byte
    @U8BIT(5)
    int calibrationValue;

    //8 bits of calibrationRequest and calibrationRequestPadding
    @UXBIT(4)
    int calibrationRequest;
    /**
     * Seven bits after the request bit at offset 4; 0x7F sets all seven, and setCouplingRequest
     * rewrites this value.
     */
    @UXBIT(bitLength = 7, startBit = 1, value = 4)
    int calibrationRequestPadding = 0x7F;

    @U16BIT(6)
    int power;

    public void setCalibrationRequestPadding(int calibrationRequestPadding) {
        this.calibrationRequestPadding = calibrationRequestPadding;
    }

    /**
     * Clamps to 0 through 990, e.g. 1200 becomes 990 and -5 becomes 0.
     */
    public void setPower(int power) {
        this.power = Math.max(0, Math.min(990, power));
    }

    public int getPower() {
        return this.power;
    }

    /**
     * Reads the byte as two's complement, e.g. a stored 200 returns -56.
     */
    public int getCalibrationValue() {
        return calibrationValue > 127 ? calibrationValue - 256 : calibrationValue;
    }

    public void setCalibrationValue(int calibrationValue) {
        // Adds 256 to negatives, e.g. -56 stores 200; only values from -128 to 127 read back
        // unchanged.
        this.calibrationValue = calibrationValue < 0 ? calibrationValue + 256 : calibrationValue;
    }

    public boolean isCalibrationRequest() {
        // True only when the field is exactly 1.
        return this.calibrationRequest == 1;
    }

    public void setCalibrationRequest(boolean calibrationRequest) {
        this.calibrationRequest = calibrationRequest ? 1 : 0;
    }

    public enum CouplingRequest {
        NONE(0x0),
        COUPLING(0x55),
        POWER(0xAA);

        int value;

        public int intValue() {
            return value;
        }

        CouplingRequest(int value) {
            this.value = value;
        }

        /**
         * Returns null for a byte that matches no constant, such as 0x10.
         */
        static CouplingRequest fromInt(int couplingRequest) {
            for (CouplingRequest rc : CouplingRequest.values()) {
                if (rc.value == couplingRequest) {
                    return rc;
                }
            }

            return null;
        }
    }

    public CouplingRequest getCouplingRequest() {
        return CouplingRequest.fromInt(couplingRequest);
    }

    public void setCouplingRequest(CouplingRequest couplingRequest) {
        // Passing null throws NullPointerException here, before the padding changes.
        this.couplingRequest = couplingRequest.intValue();

        //POWER mode clears the padding bits
        if (couplingRequest.equals(CouplingRequest.POWER)) {
            this.calibrationRequestPadding = 0;
        } else {
            this.calibrationRequestPadding = 0x7F;
        }
    }
}
