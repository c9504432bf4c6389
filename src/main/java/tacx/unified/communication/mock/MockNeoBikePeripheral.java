/*
 * Simulates a smart bike peripheral without hardware by feeding encoded data pages back through a
 * mock Bluetooth wrapper. After onConnected, a timer fires every 100 ms and cycles through fifteen
 * pages. Each page is encoded with AntBytes, wrapped by FECUtil and delivered as an update on the
 * FEC_RX characteristic. Acknowledged writes with message ID 0x11 replace the stored page objects,
 * and a RequestDataPage sends the matching page at once. create() must set up the wrapper before
 * any send, and onDisconnected cancels the timer.
 */
package tacx.unified.communication.mock;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeRemoteDevice;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.fec.FECUtil;
import tacx.unified.communication.datamessages.fec.FECapabilities;
import tacx.unified.communication.datamessages.fec.ManufacturerInformation;
import tacx.unified.communication.datamessages.fec.ProductInformation;
import tacx.unified.communication.datamessages.fec.RequestDataPage;
import tacx.unified.communication.datamessages.fec.specific.TacxSetting;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoBike;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoBikeVersion;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoError;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoGear1;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoGear2;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoTraining;
import tacx.unified.communication.peripherals.NeoFECPeripheral;
import tacx.unified.communication.peripherals.PeripheralType;

public class MockNeoBikePeripheral extends NeoFECPeripheral {
    /**
     * Assigned only by setRemoteDeviceWrapper(); send() dereferences it, so that method must run
     * before the first connect or acknowledge.
     */
    MockNeoBikePeripheral.MockBluetoothDeviceWrapper mockBluetoothDeviceWrapper;

    public static MockNeoBikePeripheral create() {
        // The address and name match those given to the MockRemoteDevice built in
        // setRemoteDeviceWrapper.
        MockNeoBikePeripheral neoBike = new MockNeoBikePeripheral("2", "Neo Smart Bike 1");
        neoBike.setRemoteDeviceWrapper();
        return neoBike;
    }

    /**
     * While true, hasCharacteristic reports false for every characteristic.
     */
    boolean dfuMode = false;

    public MockNeoBikePeripheral(String macAddress, String name) {
        super(macAddress, name);
    }

    public void setRemoteDeviceWrapper() {
        mockBluetoothDeviceWrapper = new MockBluetoothDeviceWrapper(
                new MockRemoteDevice("2", "Neo Smart Bike 1"), "Neo Smart Bike 1");
        setRemoteDeviceWrapper(mockBluetoothDeviceWrapper);
        // Registers 0x11 in the wrapper's list, the same message ID that sendAntAcknowledge
        // accepts.
        mockBluetoothDeviceWrapper.getWrapData().add(0x11);
    }

    @Override
    public PeripheralType getPeripheralType() {
        return PeripheralType.NEO_SMART_BIKE;
    }

    private Timer _mockUpdateTimer;
    /**
     * Milliseconds slept inside every characteristic write before it reports success; zero or
     * negative skips the sleep.
     */
    public int delay = 0; // mock some delay during data updating

    class MockBluetoothDeviceWrapper extends MockThreadedBluetoothDeviceWrapper {

        public MockBluetoothDeviceWrapper(LeRemoteDevice remoteDevice, String name) {
            super(remoteDevice, name);
        }

        /**
         * Only the characteristic UUID is compared, against FEC_BRAKE_SERVICE; the service UUID is
         * ignored.
         */
        @Override
        public boolean hasCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
            // during dfu, the characteristic (internally rx interface) must not be found.
            return !dfuMode && characteristicUUID.equals(TacxUUIDs.FEC_BRAKE_SERVICE);
        }

            /**
             * Every write is routed to mockFirmwareUpdate; an interrupt during its sleep leaves
             * the result false.
             */
            @Override
            public boolean writeDataToCharacteristic(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
                boolean result = false;
                try {
                    result = mockFirmwareUpdate(serviceUUID, characteristicUUID, data);
                } catch (InterruptedException e) {
                    // nothing could be done.
                }
                return result;
            }

            /**
             * Ignores the UUIDs and payload and returns true once any configured delay has
             * elapsed.
             */
            public boolean mockFirmwareUpdate(UUID serviceUUID, UUID characteristicUUID, byte[] data) throws InterruptedException {
                if (delay > 0) {
                    Thread.sleep(delay);
                }
                return true;
            }

    }


    @Override
    public void onConnected(RemoteDeviceWrapper rdw) {
        // Gears are set before the timer starts, so the first NeoGear1 page already carries two
        // front sprockets (25, 38) and three rear ones (25, 23, 21).
        neoGear1.numberOfFrontSprockets = 2;
        neoGear1.frontGear1 = 25;
        neoGear1.frontGear2 = 38;

        neoGear1.numberOfRearSprockets = 3;
        neoGear1.rearGear1 = 25;
        neoGear1.rearGear2 = 23;
        neoGear1.rearGear3 = 21;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mockUpdate();
            }
        };

        _mockUpdateTimer = new Timer();
        // The first tick fires 100 ms after scheduling and then every 100 ms, so a full cycle of
        // fifteen pages takes 1.5 s. Ticks before super.onConnected marks the device connected
        // return early in mockUpdate.
        _mockUpdateTimer.schedule(timerTask, 100, 100);
        super.onConnected(rdw);

    }

    @Override
    public boolean sendAntAcknowledge(int messageID, Object data, boolean isBurstComplete, boolean isSequenceComplete) {
        // The superclass result is discarded. Any message ID other than 0x11 returns false without
        // touching stored state.
        super.sendAntAcknowledge(messageID, data, isBurstComplete, isSequenceComplete);
        if(messageID != 0x11) return false;
        if(data instanceof NeoBike) {
            neoBike = (NeoBike) data;
        } else  if(data instanceof NeoGear1) {
            neoGear1 = (NeoGear1) data;
        } else if(data instanceof NeoGear2) {
            neoGear2 = (NeoGear2) data;
        } else if(data instanceof NeoTraining) {
            neoTraining = (NeoTraining) data;
        } else if(data instanceof TacxSetting) {
            tacxSetting = (TacxSetting) data;
        } else if(data instanceof RequestDataPage) {
            // Maps the requested page number to the stored object, for example 251 sends neoBike
            // and 0x36 sends feCapabilities. Unknown numbers send nothing but still return true.
            int requestpage = ((RequestDataPage) data).requestPage;
            switch(requestpage) {
                case 80:
                    send(antBytes.toAntBytes(manufacturerInformation));
                    break;
                case 81:
                    send(antBytes.toAntBytes(productInformation));
                    break;
                case 249:
                    send(antBytes.toAntBytes(tacxSetting));
                    break;
                case 251:
                    send(antBytes.toAntBytes(neoBike));
                    break;
                case 252:
                    send(antBytes.toAntBytes(neoTraining));
                    break;
                case 245:
                    send(antBytes.toAntBytes(neoGear1));
                    break;
                case 246:
                    send(antBytes.toAntBytes(neoGear2));
                    break;
                case 0x36:
                    send(antBytes.toAntBytes(feCapabilities));
                    break;
                default:

            }
        }
        return true;

    }

    /**
     * One encoder is shared by the timer thread and by callers of sendAntAcknowledge.
     */
    private final AntBytes antBytes = new AntBytesImpl();

    private ProductInformation productInformation = new ProductInformation(1);
    /**
     * The model number comes from the same PeripheralType that getPeripheralType returns.
     */
    private ManufacturerInformation manufacturerInformation = new ManufacturerInformation(0x59, PeripheralType.NEO_SMART_BIKE.modelNumber);
    private FECapabilities feCapabilities = new FECapabilities();
    private NeoBike neoBike = new NeoBike();
    private NeoTraining neoTraining = new NeoTraining();
    private NeoGear1 neoGear1 = new NeoGear1();
    private NeoGear2 neoGear2 = new NeoGear2();
    private TacxSetting tacxSetting = new TacxSetting();
    private NeoError neoError = new NeoError();
    /**
     * Eight entries exist, but the rotation sends only indices 1 through 7.
     */
    private final NeoBikeVersion[] neoBikeVersions = new NeoBikeVersion [] {
            new NeoBikeVersion(1, 1, 1, 0),
            new NeoBikeVersion(1, 1, 1, 1),
            new NeoBikeVersion(2, 1, 1, 2),
            new NeoBikeVersion(3, 1, 1, 3),
            new NeoBikeVersion(4, 1, 1, 4),
            new NeoBikeVersion(5, 1, 1, 5),
            new NeoBikeVersion(6, 1, 1, 6),
            new NeoBikeVersion(7, 1, 1, 7)
    };

    /**
     * Runs from 0 to 14 and advances once per timer tick.
     */
    private int rotationCounter = 0;

    private void mockUpdate() {
        if(!isConnected()) return;

        byte[] data = null;

        // Each tick sends one page. For example, a counter of 4 sends neoBikeVersions[1], and a
        // counter of 13 sends manufacturerInformation.
        switch (rotationCounter) {
            case 0: data = antBytes.toAntBytes(neoBike);break;
            case 1: data = antBytes.toAntBytes(productInformation);break;
            case 2: data = antBytes.toAntBytes(neoGear1);break;
            case 3: data = antBytes.toAntBytes(neoGear2);break;
            case 4: data = antBytes.toAntBytes(neoBikeVersions[1]);break;
            case 5: data = antBytes.toAntBytes(neoBikeVersions[2]);break;
            case 6: data = antBytes.toAntBytes(neoBikeVersions[3]);break;
            case 7: data = antBytes.toAntBytes(neoBikeVersions[4]);break;
            case 8: data = antBytes.toAntBytes(neoBikeVersions[5]);break;
            case 9: data = antBytes.toAntBytes(neoBikeVersions[6]);break;
            case 10: data = antBytes.toAntBytes(neoBikeVersions[7]);break;
            case 11: data = antBytes.toAntBytes(neoTraining);break;
            case 12: data = antBytes.toAntBytes(tacxSetting);break;
            case 13: data = antBytes.toAntBytes(manufacturerInformation);break;
            // The flag is set on the first pass and never cleared, so every later error page
            // reports the fault.
            case 14: neoError.capasitiveSensorInterfaceFault = true;
                data = antBytes.toAntBytes(neoError);break;
            default: break;
        }

        // The counter is always kept within 0..14, so the default branch with a null payload is
        // not reached from the timer.
        send(data);

        rotationCounter++;
        // After page 14 the counter wraps to 0, restarting the cycle with neoBike.
        if(rotationCounter > 14) {
            rotationCounter = 0;
        }
    }

    private void send(byte[] data) {
        // Every outgoing page, whether rotated or requested, is wrapped with the fixed arguments
        // shown and delivered as if received on FEC_RX.
        byte[] fecdata = FECUtil.wrapDataMessage(data, 0x4e, 5);
        mockBluetoothDeviceWrapper.onCharacteristicUpdated(TacxUUIDs.FEC_RX, fecdata, null);
    }

    @Override
    public void disconnect() {
        // Skips any real link teardown and runs the disconnect callback with the current wrapper.
        onDisconnected(getRemoteDeviceWrapper());
    }

    @Override
    public void onDisconnected(RemoteDeviceWrapper remoteDeviceWrapper) {
        // The null check lets disconnect run before any connect, or twice, without failing;
        // clearing the field makes a later connect create a fresh timer.
        if(_mockUpdateTimer != null) {
            _mockUpdateTimer.cancel();
        }
        _mockUpdateTimer = null;
        super.onDisconnected(remoteDeviceWrapper);
    }

    @Override
    public boolean isSticky() {
        // Always true for this mock.
        return true;
    }
}
