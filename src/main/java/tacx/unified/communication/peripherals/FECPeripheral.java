/*
 * Models a generic FEC trainer whose behaviour comes almost entirely from one FECProfile.
 * addAntProfiles creates that profile and registers it. Capabilities, version types, the accessor
 * and the device-specific profile are then all taken from it. Over Bluetooth, attaching a wrapper
 * sets the services to discover and tunnels ANT data through the FEC receive and transmit
 * characteristics. onReady passes readiness on to the profile only in application mode.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.datamessages.AntPlusConstants;
import tacx.unified.communication.firmware.DFUPeripheral;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.profiles.FECProfile;
import tacx.unified.communication.peripherals.profiles.TacxSpecificProfile;

public class FECPeripheral extends PeripheralImpl implements DFUPeripheral {
    /**
     * Created lazily in addAntProfiles and reused if already set. The getters below dereference it
     * without a check, so they need that method to have run first.
     */
    private FECProfile fecProfile;
    public boolean DEBUG = false;
    public AntBytes antBytes = new AntBytesImpl();

    /**
     * Always returns null, so this factory never creates an FECPeripheral, whatever the device or
     * mode.
     */
    public static FECPeripheral createWithDevice(RemoteDeviceWrapper device, boolean bluetoothBootloaderMode) {
        return null;
    }

    public TacxSpecificProfile getDeviceSpecificProfile() {
        return fecProfile.getDeviceSpecificProtocol();
    }

    @Override
    public Capability[] getCapabilities() {
        ArrayList<Capability> protocolCapabilities = fecProfile.getCapabilities();
        // Copies the profile's list into a fresh array sized to match.
        return protocolCapabilities.toArray(new Capability[protocolCapabilities.size()]);
    }

    @Override
    public String defaultBrandName() {
        return null;
    }

    @Override
    public String defaultProductName() {
        return "FEC device";
    }

    @Override
    public int getDFUPacketInterval() {
        return 6;
    }

    @Override
    public int getDFUPacketSize() {
        return 20;
    }

    @Override
    public int getDFUTimeout() {
        return 0;
    }

    @Override
    public int getDeviceType() {
        return AntPlusConstants.DeviceTypes.FEC;
    }

    @Override
    public int getRebootTimer() {
        return 0;
    }

    @Override
    public boolean inDFUMode() {
        // Always false here, unlike the name-based checks of other DFU peripherals.
        return false;
    }

    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> listOfRequiredServices = new ArrayList<UUID>();
        listOfRequiredServices.add(LeDefinedUUIDs.Service.DEVICE_INFORMATION);
        listOfRequiredServices.add(TacxUUIDs.FEC_BRAKE_SERVICE);
        return listOfRequiredServices;
    }

    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        return fecProfile.supportVersionTypes();
    }

    @Override
    public ArrayList<Version.Type> getVisibleVersionTypes() {
        return fecProfile.getVisibleVersionTypes();
    }

    public FECPeripheral(String address, String name) {
        super(address, name);
    }

    public FECPeripheral(RemoteDeviceWrapper d) {
        super(d);
    }

    public FECPeripheral() {
        // The null argument resolves to the RemoteDeviceWrapper constructor, since an int
        // parameter cannot take null.
        this(null);
    }

    public FECPeripheral(int deviceId) {
        super(deviceId);
    }


    @Override
    void addAntProfiles() {
        super.addAntProfiles();
        // The null check makes repeated calls register the same profile instance instead of
        // creating a new one.
        if (fecProfile == null)
            fecProfile = new FECProfile(this);
        addAntProfile(fecProfile);
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper d) {
        super.setRemoteDeviceWrapper(d);

        // A null wrapper gets only the superclass handling.
        if (d == null) return;

        if (d instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper ble = (BluetoothRemoteDeviceWrapper) d;
            ble.setDiscoverServices(
                    new UUID[]
                            {
                                    TacxUUIDs.FEC_BRAKE_SERVICE,
                                    LeDefinedUUIDs.Service.DEVICE_INFORMATION,
                                    TacxUUIDs.DFU_SERVICE,
                                    TacxUUIDs.BOOT_SERVICE,
                                    LeDefinedUUIDs.Service.GENERIC_ATTRIBUTE,
                                    TacxUUIDs.MAGNUM_LOG_SERVICE,
                                    TacxUUIDs.SECURE_BOOT_SERVICE
                            }
            );
            // Outgoing ANT data goes to FEC_RX and incoming data comes from FEC_TX, both in the
            // FEC brake service; all three calls use the same key 17.
            ble.antOverBleOutput(new Characteristic(TacxUUIDs.FEC_RX, TacxUUIDs.FEC_BRAKE_SERVICE), 17);
            ble.addAntOverBleInput(17, new Characteristic(TacxUUIDs.FEC_TX, TacxUUIDs.FEC_BRAKE_SERVICE));
            ble.getWrapData().add(17);
        }
    }

    @Override
    protected Accessor createAccessor() {
        return fecProfile.createAccessor();
    }

    @Override
    public void onReady() {
        super.onReady();
        // In any mode other than APPLICATION, only the superclass handling runs.
        if (getPeripheralMode() == PeripheralMode.APPLICATION)
            fecProfile.onReady();
    }

    public FECProfile getFecProfile() {
        return fecProfile;
    }

    @Override
    public void updateVersion() {
        super.updateVersion();
        // Unlike the other profile calls in this class, this one tolerates a missing profile.
        if (fecProfile != null)
            fecProfile.updateVersion();
    }
}
