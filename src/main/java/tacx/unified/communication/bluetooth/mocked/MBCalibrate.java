/*
 * Scripts a mocked session of six calibration runs, each a named event source that replays encoded
 * characteristic changes built by AntBytesHelper. getSession is the entry point. It nests the
 * three builder methods, so each one adds its source to the SessionObject it receives and passes
 * the chain on through and or end(). Within each source, addEvent(characteristicSetValue, 11200,
 * "0") entries split the replayed changes into phases. The last change in each source carries the
 * caller's measureValue, so one script gives different calibration outcomes. Every source uses a
 * default delay of 500.
 */
package tacx.unified.communication.bluetooth.mocked;

import lormetra.rs.le.session.EventSinkFiller;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.unified.communication.datamessages.genius.BrakeDataCalibration.CalibrationStatus;
import tacx.unified.communication.datamessages.vortex.Instantaneous;
import tacx.unified.communication.util.AntBytesHelper;

import static lormetra.rs.le.session.LeEventType.characteristicSetValue;
import static tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus.WCAL_ACCELERATE;
import static tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus.WCAL_DECELLERATING;
import static tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus.WCAL_FINISHED;
import static tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus.WCAL_FRICTION_VALUE;
import static tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus.WCAL_OFF;
import static tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus.WCAL_WAIT_DECELLERATE;

/**
 * Holds no state, and each method only appends events to the builder passed in, so one instance
 * can build any number of sessions.
 */
public class MBCalibrate {

    /**
     * Replays a three-phase run on id 11. First comes a spin-up with speed going from 0 to 10.
     * Next, accelerate statuses alternate with speeds from 100 to 400, then speed 401 pairs with
     * the wait-decelerate status. After coasting down through 200, 100 and 0 with finished and off
     * statuses, a final friction-value status carries measureValue. getSession calls it with 120,
     * 1 and 200 for the sources named good, too loose and too tight.
     */
    EventSinkFiller calibrateBushido(SessionObject so, AntBytesHelper antBytesHelper, String name, int measureValue) {
        // Changes replay in the order listed, and the two characteristicSetValue events sit
        // between the blocks. Moving either event therefore changes which speeds and statuses fall
        // before or after it.
        return so.withNamedEventSourceFiller(name).hasDefaultDelay(500)
                .mockCharacteristicChanges(11, 11100)
                    .characteristicChange(antBytesHelper.bushidoSpeed(0))
                    .characteristicChange(antBytesHelper.bushidoSpeed(0))
                    .characteristicChange(antBytesHelper.bushidoSpeed(0))
                    .characteristicChange(antBytesHelper.bushidoSpeed(0))
                    .characteristicChange(antBytesHelper.bushidoSpeed(10))
                .addEvent(characteristicSetValue, 11200, "0")
                .mockCharacteristicChanges(11, 11100)

                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_ACCELERATE))

                    .characteristicChange(antBytesHelper.bushidoSpeed(100))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_ACCELERATE))
                    .characteristicChange(antBytesHelper.bushidoSpeed(150))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_ACCELERATE))
                    .characteristicChange(antBytesHelper.bushidoSpeed(200))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_ACCELERATE))
                    .characteristicChange(antBytesHelper.bushidoSpeed(300))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_ACCELERATE))
                    .characteristicChange(antBytesHelper.bushidoSpeed(400))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_ACCELERATE))

                    .characteristicChange(antBytesHelper.bushidoSpeed(401))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_WAIT_DECELLERATE))

                    .characteristicChange(antBytesHelper.bushidoSpeed(200))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_DECELLERATING))
                    .characteristicChange(antBytesHelper.bushidoSpeed(100))
                    .characteristicChange(antBytesHelper.bushidoSpeed(0))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_FINISHED))
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_OFF))
                    .characteristicChange(antBytesHelper.bushidoSpeed(0))
                    .characteristicChange(antBytesHelper.bushidoSpeed(10))
                .addEvent(characteristicSetValue, 11200, "0")

                .mockCharacteristicChanges(11, 11100)
                    .characteristicChange(antBytesHelper.bushidoCalibrationStatus(WCAL_FRICTION_VALUE, measureValue))
                ;

    }

    /**
     * Runs a shorter script on id 16, the id of MBMany's genius source. It opens with a
     * characteristicSetValue event rather than a speed run-up. Then it sends STARTED, four RUNNING
     * messages with value 0, and CALIBRATED with measureValue, which getSession sets to 80.
     */
    EventSinkFiller calibrateGenius(SessionObject so, AntBytesHelper antBytesHelper, String name, int measureValue) {
        return so.withNamedEventSourceFiller(name).hasDefaultDelay(500)
                .addEvent(characteristicSetValue, 11200, "0")
                .mockCharacteristicChanges(16, 11100)

                    .characteristicChange(antBytesHelper.geniusCalibration(CalibrationStatus.STARTED, 0))
                    .characteristicChange(antBytesHelper.geniusCalibration(CalibrationStatus.RUNNING, 0))
                    .characteristicChange(antBytesHelper.geniusCalibration(CalibrationStatus.RUNNING, 0))
                    .characteristicChange(antBytesHelper.geniusCalibration(CalibrationStatus.RUNNING, 0))
                    .characteristicChange(antBytesHelper.geniusCalibration(CalibrationStatus.RUNNING, 0))
                    .characteristicChange(antBytesHelper.geniusCalibration(CalibrationStatus.CALIBRATED, measureValue))
                ;
    }

    /**
     * Serves two devices, since only id varies: getSession passes 13 for Calibrate Vortex and 15
     * for Calibrate flow, the same ids as MBMany's vortex and flow sources. The first phase is a
     * calibration value of 0. The second raises speed from 0 to 290 under NO_CAL. The third holds
     * CAL_RUN between 290 and 310 and ends with CAL_NEW at 300.
     */
    EventSinkFiller CalibrateVortexAndFlow(int id, SessionObject so, AntBytesHelper antBytesHelper, String name, int measureValue) {
        // The calibration value carrying measureValue is chained after the CAL_NEW change in the
        // same block, so it replays only after the new-calibration status.
        return so.withNamedEventSourceFiller(name).hasDefaultDelay(500)
                .mockCharacteristicChanges(id, 11100)
                    .characteristicChange(antBytesHelper.vortexCalibrationValue(0, 1))
                .addEvent(characteristicSetValue, 11200, "0")
                .mockCharacteristicChanges(id, 11100)
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(0, Instantaneous.CalibrationStatus.NO_CAL))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(10, Instantaneous.CalibrationStatus.NO_CAL))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(50, Instantaneous.CalibrationStatus.NO_CAL))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(130, Instantaneous.CalibrationStatus.NO_CAL))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(140, Instantaneous.CalibrationStatus.NO_CAL))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(150, Instantaneous.CalibrationStatus.NO_CAL))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(200, Instantaneous.CalibrationStatus.NO_CAL))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(250, Instantaneous.CalibrationStatus.NO_CAL))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(290, Instantaneous.CalibrationStatus.NO_CAL))
                .addEvent(characteristicSetValue, 11200, "0")
                .mockCharacteristicChanges(id, 11100)
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(290, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(290, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(290, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(290, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(290, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(290, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(310, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(300, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(300, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(300, Instantaneous.CalibrationStatus.CAL_RUN))
                    .characteristicChange(antBytesHelper.vortexSpeedCalibration(300, Instantaneous.CalibrationStatus.CAL_NEW))
                .characteristicChange(antBytesHelper.vortexCalibrationValue(measureValue, 1))
                .mockCharacteristicChanges(id, 11100);
    }

    /**
     * Builds the calls inside out: the innermost calibrateBushido gets so.withEndEvent(), and each
     * result becomes the SessionObject of the next call. Sources are therefore added in this
     * order: bushido good, too loose, too tight, Genius, Vortex, flow. The first two bushido
     * results continue through and, the later ones through end(), and the outermost end() gives
     * the returned Session.
     */
    public Session getSession(SessionObject so, AntBytesHelper antBytesHelper) {
        // Only the bushido runs differ in measureValue, with 120, 1 and 200; the Genius, Vortex
        // and flow runs all end on 80.
        return CalibrateVortexAndFlow(15, CalibrateVortexAndFlow(13, calibrateGenius(
                calibrateBushido(calibrateBushido(calibrateBushido(so.withEndEvent(), antBytesHelper, "Calibrate bushido good", 120).and,
                        antBytesHelper, "Calibrate bushido too loose", 1).and,
                        antBytesHelper, "Calibrate bushido too tight", 200).end(),
                        antBytesHelper, "Calibrate Genius", 80).end(),
                                antBytesHelper, "Calibrate Vortex", 80).end(),
                                        antBytesHelper, "Calibrate flow", 80).end();
    }
}
