/*
 * Builds a mocked session in which several devices stream readings, each as a named event source
 * appended to one chain that closes with end(). The static factory wires up an AntBytesImpl, an
 * AntBytesHelper around it and the many-devices SessionObject, then hands all three to getSession.
 * Most payloads come from the helper's per-device encoders. The exceptions are the serial
 * announcement, which the AntBytes instance encodes from an ApplicationData object, and the two
 * heart-rate changes, which are raw one-byte arrays.
 */
package tacx.unified.communication.bluetooth.mocked;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.unified.communication.datamessages.bushido.ApplicationData;
import tacx.unified.communication.util.AntBytesHelper;

public class MBMany {

    /**
     * One AntBytesImpl is used both directly and inside the helper, so the serial payload and the
     * helper-built payloads share the same encoder.
     */
    public static Session getSessionWithMBManny() {
        AntBytesImpl antBytes = new AntBytesImpl();
        AntBytesHelper antBytesHelper = new AntBytesHelper(antBytes);
        SessionObject so = BluetoothMockBluetooth.getManyDevicesSessionObject();
        return new MBMany().getSession(so,antBytes, antBytesHelper);
    }

    /**
     * Adds eight sources in sequence, chained through and: a serial announcement, two bushido
     * streams, heart rate, then vortex, flow, genius and neo. The second bushido stream and the
     * heart-rate source use a default delay of 2000. Every later source uses 500, and the serial
     * announcement sets none.
     */
    public Session getSession(SessionObject so, AntBytes antBytes, AntBytesHelper antBytesHelper){

        // Only serial and production year are set before encoding. The whole object becomes a
        // single characteristic change on id 11, the id both bushido sources use.
        ApplicationData applicationData = new ApplicationData();
        applicationData.serial = 12345;
        applicationData.setFullProductionYear(2014);


        // Vortex (13), flow (15) and genius (16) replay the same seven number triples, starting
        // with 30, 90, 100. The neo source on 17 repeats them, split into a fecSpeed message and a
        // fecCadencePower pair, so it sends fourteen changes and uses 17100 where the others use
        // 11100.
        return so.withEndEvent()
                .withNamedEventSourceFiller("announce serial on bushido").mockCharacteristicChange(11, 11100, antBytes.toAntBytes(applicationData))
                .and.withNamedEventSourceFiller("speed events on bushido").hasDefaultDelay(2000).mockCharacteristicChanges(11, 11100)
                    .characteristicChange(antBytesHelper.bushidoSpeed(100))
                    .characteristicChange(antBytesHelper.bushidoSpeed(200))
                    .characteristicChange(antBytesHelper.bushidoSpeed(150))
                    .characteristicChange(antBytesHelper.bushidoSpeed(160))
                    .characteristicChange(antBytesHelper.bushidoSpeed(170))
                    .characteristicChange(antBytesHelper.bushidoSpeed(230))
                .and.withNamedEventSourceFiller("HR events on Hr 0").hasDefaultDelay(2000)
                    .mockCharacteristicChange(21, 22100, new byte[] {(byte) 127})
                    .mockCharacteristicChange(21, 22100, new byte[] {(byte) 50})
                .and.withNamedEventSourceFiller("events on bushido").hasDefaultDelay(500).mockCharacteristicChanges(11, 11100)
                    .characteristicChange(antBytesHelper.bushidoSpeed(100))
                    .characteristicChange(antBytesHelper.bushidoPower(1000))
                    .characteristicChange(antBytesHelper.bushidoRpm(60))
                    .characteristicChange(antBytesHelper.bushidoSpeed(100))
                    .characteristicChange(antBytesHelper.bushidoPower(1000))
                    .characteristicChange(antBytesHelper.bushidoRpm(60))
                .and.withNamedEventSourceFiller("events on vortex").hasDefaultDelay(500).mockCharacteristicChanges(13, 11100)
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(30, 90, 100))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(32, 95, 110))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(34, 100, 120))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(20, 80, 130))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(15, 85, 125))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(12, 82, 135))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(10, 110, 140))
                .and.withNamedEventSourceFiller("events on flow").hasDefaultDelay(500).mockCharacteristicChanges(15, 11100)
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(30, 90, 100))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(32, 95, 110))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(34, 100, 120))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(20, 80, 130))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(15, 85, 125))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(12, 82, 135))
                    .characteristicChange(antBytesHelper.vortexSpeedCadencePower(10, 110, 140))
                .and.withNamedEventSourceFiller("events on genius").hasDefaultDelay(500).mockCharacteristicChanges(16, 11100)
                    .characteristicChange(antBytesHelper.geniusSpeedCadencePower(30, 90, 100))
                    .characteristicChange(antBytesHelper.geniusSpeedCadencePower(32, 95, 110))
                    .characteristicChange(antBytesHelper.geniusSpeedCadencePower(34, 100, 120))
                    .characteristicChange(antBytesHelper.geniusSpeedCadencePower(20, 80, 130))
                    .characteristicChange(antBytesHelper.geniusSpeedCadencePower(15, 85, 125))
                    .characteristicChange(antBytesHelper.geniusSpeedCadencePower(12, 82, 135))
                    .characteristicChange(antBytesHelper.geniusSpeedCadencePower(10, 110, 140))
                .and.withNamedEventSourceFiller("events on neo").hasDefaultDelay(500).mockCharacteristicChanges(17, 17100)
                    .characteristicChange(antBytesHelper.fecSpeed(30))
                        .characteristicChange(antBytesHelper.fecCadencePower(90, 100))
                    .characteristicChange(antBytesHelper.fecSpeed(32))
                        .characteristicChange(antBytesHelper.fecCadencePower(95, 110))
                    .characteristicChange(antBytesHelper.fecSpeed(34))
                        .characteristicChange(antBytesHelper.fecCadencePower(100, 120))
                    .characteristicChange(antBytesHelper.fecSpeed(20))
                        .characteristicChange(antBytesHelper.fecCadencePower(80, 130))
                    .characteristicChange(antBytesHelper.fecSpeed(15))
                        .characteristicChange(antBytesHelper.fecCadencePower(85, 125))
                    .characteristicChange(antBytesHelper.fecSpeed(12))
                        .characteristicChange(antBytesHelper.fecCadencePower(82, 135))
                    .characteristicChange(antBytesHelper.fecSpeed(10))
                        .characteristicChange(antBytesHelper.fecCadencePower(110, 140))
                .end();
    }

}
