/*
 * A Guice module that provides the mock Session for this test task. It starts from the
 * many-devices SessionObject, adds one fake device at index MAGNUM set up through addFakeNeo, and
 * fills three named event sources. Each characteristic change in those sources carries a page
 * encoded by fec. configure binds nothing, so the provider method is the module's only output.
 */
package tacx.android.devices.module.mbdashboard;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeUtil;
import lormetra.rs.le.session.EventSinkFiller;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.android.devices.annotation.mock.ManyDevices;
import tacx.unified.communication.bluetooth.mocked.BluetoothMockBluetooth;
import tacx.unified.communication.datamessages.fec.FECUtil;
import tacx.unified.communication.datamessages.fec.GeneralData;
import tacx.unified.communication.datamessages.fec.ManufacturerInformation;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumError;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumStatus1;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumStatus2;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumVersion;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoTraining;
import tacx.unified.communication.datamessages.fec.specific.neo.RoadFeel;

/**
 * Test task MBDashboard: the many-devices session plus a Magnum trainer (index 18, FE-C over
 * Bluetooth like the Neo). Its scripts send the FE-C manufacturer page that identifies the Neo
 * ("identify neo"), the Neo's own state, brick road at 60 %, and a heart rate of 142 bpm ("neo
 * state"), and the Magnum's identity, statistics, status with the emergency stop pressed, a motor
 * fault and, last, its version ("magnum status").
 */
public class MBDashboard extends AbstractModule {

    /**
     * Index of the added device; it serves both in the fake device list and as the source of the
     * magnum status changes.
     */
    static final int MAGNUM = 18;

    @Override
    protected void configure() {
    }

    @Provides
    Session getSession(@ManyDevices SessionObject so) {
        // One encoder serves every page encoded below.
        AntBytes antBytes = new AntBytesImpl();
        // "Tacx Magnum 00018", then the Neo's flags and services
        so.withFakeDevices(new int[] {MAGNUM}, new byte[][] {LeUtil.stringToBytes("18,9,84,97,99,120,32,77,97,103,110,117,109,32,48,48,48,49,56,"
                + "2,1,6,7,3,24,24,22,24,10,24,17,7,158,202,220,36,14,229,169,224,147,243,163,181,193,254,64,110")});
        // addFakeNeo is applied to index MAGNUM, so the added device is set up like that fake
        // trainer.
        BluetoothMockBluetooth.addFakeNeo(so, MAGNUM, true, null);
        MagnumVersion version = new MagnumVersion();
        version.boardType = 1;
        version.mayor = 1;
        version.minor = 2;
        version.build = 3;
        version.pack = 4;
        MagnumStatus2 status = new MagnumStatus2();
        status.emergencySwitchActivated = 1;
        MagnumError fault = new MagnumError();
        // The board type is stored as the ordinal of MOTOR, so reordering BoardType would change
        // the value sent.
        fault.boardType = MagnumError.BoardType.MOTOR.ordinal();
        fault.activeFaultCode = 1;
        GeneralData heartRate = new GeneralData();
        heartRate.bpm = 142;
        // Builds three named sources in turn, each opened by withNamedEventSourceFiller and left
        // with and; identify neo sends one change, neo state two, and magnum status, with a
        // default delay of 100, stays in magnum so the loop can append to it.
        EventSinkFiller magnum = so.withEndEvent()
                .withNamedEventSourceFiller("identify neo").mockCharacteristicChange(17, 17100, fec(antBytes, new ManufacturerInformation(89, 2800)))
                .and.withNamedEventSourceFiller("neo state").mockCharacteristicChanges(17, 17100)
                .characteristicChange(fec(antBytes, new NeoTraining(RoadFeel.BRICK_ROAD, 60))).characteristicChange(fec(antBytes, heartRate))
                .and.withNamedEventSourceFiller("magnum status").hasDefaultDelay(100).mockCharacteristicChanges(MAGNUM, 17100)
                .characteristicChange(fec(antBytes, new ManufacturerInformation(89, 9000)));
        // Starts at 1, so the first ParameterType constant is never sent; every other type carries
        // 100 plus its index, so type 3 sends 103.
        for (int type = 1; type < MagnumStatus1.ParameterType.values().length; type++) {
            MagnumStatus1 statistic = new MagnumStatus1();
            statistic.parameterType = type;
            statistic.parameterValue = 100 + type;
            magnum.characteristicChange(fec(antBytes, statistic));
        }
        // Status, fault and version are appended after the statistics, so version arrives last,
        // and end closes the source and yields the Session.
        return magnum.characteristicChange(fec(antBytes, status)).characteristicChange(fec(antBytes, fault))
                .characteristicChange(fec(antBytes, version)).end();
    }

    /**
     * Encodes page with the given encoder and wraps it as an FE-C data message, with the same two
     * fixed arguments for every page in this module.
     */
    static byte[] fec(AntBytes antBytes, Object page) {
        return FECUtil.wrapDataMessage(antBytes.toAntBytes(page), 0x4F, 0x05);
    }
}
