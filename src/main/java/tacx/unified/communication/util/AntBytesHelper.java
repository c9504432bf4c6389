/*
 * Turns plain numbers into encoded trainer data messages for the Bushido, Vortex, Genius and FEC
 * formats. Each method fills a fresh message object and hands it to the AntBytes encoder, which
 * returns the bytes; that encoder is the only state held. The Bushido speed and cadence helpers
 * all go through one combined method and send 0 in the fields not asked for. The two FEC methods
 * also wrap the encoded payload with FECUtil.
 */
package tacx.unified.communication.util;

import lormetra.rs.antbytes.AntBytes;

import tacx.unified.communication.datamessages.bushido.BrakeStatus;
import tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus;
import tacx.unified.communication.datamessages.bushido.PowerAndForce;
import tacx.unified.communication.datamessages.bushido.SpeedAndCadence;
import tacx.unified.communication.datamessages.fec.FECUtil;
import tacx.unified.communication.datamessages.fec.GeneralData;
import tacx.unified.communication.datamessages.fec.TrainerData;
import tacx.unified.communication.datamessages.genius.BrakeData1;
import tacx.unified.communication.datamessages.genius.BrakeDataCalibration;
import tacx.unified.communication.datamessages.vortex.CalibrationValueVSCSerial;
import tacx.unified.communication.datamessages.vortex.Instantaneous;

public class AntBytesHelper {

    /**
     * Encoder shared by every method, set once by the constructor.
     */
    AntBytes antBytes;

    public AntBytesHelper(AntBytes antBytes) {
        this.antBytes = antBytes;
    }

    /**
     * Cadence and balance are sent as 0, so the message carries speed only.
     */
    public byte[] bushidoSpeed(int speed) {
        return bushidoSpeedCadenceBalance(speed, 0, 0);
    }

    public byte[] bushidoPower(int power) {
        PowerAndForce data = new PowerAndForce();
        data.power = power;

        return antBytes.toAntBytes(data);
    }

    /**
     * Speed and balance are sent as 0.
     */
    public byte[] bushidoRpm(int rpm) {
        return bushidoSpeedCadenceBalance(0, rpm, 0);
    }

    public byte[] bushidoSpeedRpm(int speed, int rpm) {
        return bushidoSpeedCadenceBalance(speed, rpm, 0);
    }

    /**
     * Common path for the Bushido speed, cadence and balance helpers; each argument goes unchanged
     * into the matching SpeedAndCadence field.
     */
    public byte[] bushidoSpeedCadenceBalance(int speed, int cadence, int balance) {
        SpeedAndCadence data = new SpeedAndCadence();
        data.speed = speed;
        data.cadence = cadence;
        data.balance = balance;

        return antBytes.toAntBytes(data);
    }

    public byte[] bushidoCalibrationStatus(BushidoCalibrationStatus status) {
        // Sends a sensor force value of 0 together with the status.
        return bushidoCalibrationStatus(status, 0);
    }
    public byte[] bushidoCalibrationStatus(BushidoCalibrationStatus status, int sensorForceValue) {
        BrakeStatus data = new BrakeStatus();
        // The status enum travels as its integer value.
        data.calibrationStatus = status.intValue();
        data.calibrationValue = sensorForceValue;

        return antBytes.toAntBytes(data);
    }

    public byte[] vortexSpeedCadencePower(int speed, int cadence, int power) {
        Instantaneous data = new Instantaneous();
        data.speed = speed;
        data.cadence = cadence;
        data.power = power;

        return antBytes.toAntBytes(data);
    }

    public byte[] geniusSpeedCadencePower(int speed, int cadence, int power) {
        BrakeData1 data = new BrakeData1();
        data.speed = speed;
        data.cadence = cadence;
        data.power = power;

        return antBytes.toAntBytes(data);
    }

    /**
     * Sets only speed and calibration status; the other Instantaneous fields keep the values a new
     * object starts with.
     */
    public byte[] vortexSpeedCalibration(int speed, Instantaneous.CalibrationStatus status) {
        Instantaneous data = new Instantaneous();
        data.speed = speed;
        data.setCalibrationStatus(status);

        return antBytes.toAntBytes(data);
    }

    public byte[] vortexCalibrationValue(int calibrationValue, int vscSerial) {
        CalibrationValueVSCSerial data = new CalibrationValueVSCSerial();
        data.vscSerial = vscSerial;
        data.setCalibrationValue(calibrationValue);

        return antBytes.toAntBytes(data);
    }

    public byte[] geniusCalibration(BrakeDataCalibration.CalibrationStatus status, int calibrationValue) {
        BrakeDataCalibration data = new BrakeDataCalibration();
        data.setCalibrationStatus(status);
        data.calibrationValue = calibrationValue;

        return antBytes.toAntBytes(data);
    }

    // FEC Messaging
    public byte[] fecSpeed(int speed) {
        GeneralData data = new GeneralData();
        // The argument is multiplied by 1000 before encoding, so 5 is stored as 5000. Arguments
        // above 2147483 overflow int.
        data.speed = speed * 1000;
        byte[] dataMessage = antBytes.toAntBytes(data);
        // Both FEC methods wrap their payload with the same two constant arguments.
        return FECUtil.wrapDataMessage(dataMessage, 0x4F, 0x05);
    }

    public byte[] fecCadencePower(int cadence, int power) {
        // Fills only cadence and instantaneous power.
        TrainerData data = new TrainerData();
        data.cadence = cadence;
        data.instantaneousPower = power;

        byte[] dataMessage = antBytes.toAntBytes(data);
        return FECUtil.wrapDataMessage(dataMessage, 0x4F, 0x05);
    }
}
