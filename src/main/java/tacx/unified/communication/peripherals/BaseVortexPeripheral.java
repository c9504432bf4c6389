/*
 * Shared base for Vortex-family trainers reached over ANT or Bluetooth. addAntProfiles lazily
 * creates one VortexProfile, which then backs the capability list, the native accessor, version
 * queries and calibration. setRemoteDeviceWrapper configures a new wrapper for its transport, and
 * connect uses the advertised Bluetooth name to choose between connecting now, connecting after a
 * delay, or not connecting. Subclasses supply the default-name pattern.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.AntRemoteDeviceWrapper;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.firmware.DFUPeripheral;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.communication.peripherals.profiles.VortexProfile;

abstract public class BaseVortexPeripheral extends MixedPeripheral implements DFUPeripheral {
    @SuppressWarnings("unused")
    BaseVortexPeripheral(String name, String address) {
        super(name, address);
    };

    @SuppressWarnings("unused")
    BaseVortexPeripheral(int networkKey) {
        super(networkKey);
    };

    BaseVortexPeripheral(RemoteDeviceWrapper device) {
        super(device);
    };

    @Override
    public Capability[] getCapabilities() {

        // Device-specific capabilities come first, then the Vortex profile's; vortexProfile must
        // already exist via addAntProfiles or the second addAll throws a NullPointerException.
        ArrayList<Capability> capabilities = new ArrayList();
        if (getDeviceSpecificProfile()!=null) {
            capabilities.addAll(getDeviceSpecificProfile().getCapabilities());
        }
        capabilities.addAll(Arrays.asList(vortexProfile.getCapabilities()));

        return capabilities.toArray(new Capability[capabilities.size()]);
    }

    private VortexProfile vortexProfile;

    @Override
    void addAntProfiles() {
        super.addAntProfiles();
        // Created only once, so repeated calls keep the same instance that getNativeProfile
        // returns and that the accessor logic compares by identity.
        if (vortexProfile==null) {
            vortexProfile = new VortexProfile(this);
        }
        addAntProfile(vortexProfile);
    }

    protected abstract String getDefaultNameRegex();

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteAntDevice) {
        super.setRemoteDeviceWrapper(remoteAntDevice);

        // A null wrapper is still handed to super first; only the transport-specific setup is
        // skipped.
        if (remoteAntDevice == null) {
            return;
        }

        if (remoteAntDevice instanceof AntRemoteDeviceWrapper) {
            ((AntRemoteDeviceWrapper)remoteAntDevice).setBaseName(defaultName());
            // Reads the name through the remoteDeviceWrapper field, not the parameter, relying on
            // the super call having stored the new wrapper there.
            setName(remoteDeviceWrapper.getName());
        }

        if (remoteAntDevice instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper remoteBluetoothDevice = (BluetoothRemoteDeviceWrapper)remoteAntDevice;


            // Over Bluetooth, ANT traffic runs through channel-0 characteristics of the brake
            // service: output is subscribed to and required, input carries outgoing data, and a
            // separate DFU-mode subscription targets the DFU control characteristic.
            remoteBluetoothDevice.addSubscribeToCharacteristic(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()));
            remoteBluetoothDevice.addSubscribeToCharacteristicDfuMode(new Characteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE));

            remoteBluetoothDevice.setDiscoverServices(new UUID[] {
                    TacxUUIDs.FEC_BRAKE_SERVICE,
                    getBrakeService(),
                    LeDefinedUUIDs.Service.FITNESS_MACHINE,
                    LeDefinedUUIDs.Service.DEVICE_INFORMATION,
                    TacxUUIDs.BOOT_SERVICE,
                    TacxUUIDs.DFU_SERVICE
            });


            remoteBluetoothDevice.antOverBleOutput(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()), getDeviceType());

            remoteBluetoothDevice.addAntOverBleInput(getDeviceType(), new Characteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, getBrakeService()));

            remoteBluetoothDevice.addRequiredCharacteristic(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()));

        }


    }

    @Override
    PeripheralProfile getNativeProfile() {
        return vortexProfile;
    }

    protected Accessor createNativeAccessorForPreferredProfile(PeripheralProfile preferredProfile) {
        if (preferredProfile==null) return null;

        Accessor accessor = null;
        // Identity check: only the Vortex profile, and only when a device-specific profile exists,
        // gets an accessor built from the FEC and device-specific profiles; any other profile, or
        // the Vortex one alone, uses the no-argument createAccessor.
        if (preferredProfile == vortexProfile && getDeviceSpecificProfile() != null) {
            accessor = preferredProfile.createAccessor(getFecProfile(), getDeviceSpecificProfile());
        } else {
            accessor = preferredProfile.createAccessor();
        }
        return accessor;
    }

    // region vortex dfu new interface

    public int getDFUPacketSize() {
        return 20;
    }

    public int getDFUTimeout() {
        return 0;
    }

    public int getRebootTimer() {
        return 0;
    }

    boolean isDfuName(String name) {
        return name.matches(getDFUName());
    }

    boolean isDefaultName(String name) {
        return name.matches(getDefaultNameRegex());
    }

    /**
     * The whole name must match: with a default pattern of ABC, the names ABC 123 and ABC 42x
     * match, while plain ABC does not.
     */
    boolean isDefaultNameWithSerial(String name) {
        return name.matches(getDefaultNameRegex() + " [0-9]+.*");
    }

    @Override
    public void connect() {
        // With no wrapper nothing happens. Non-Bluetooth wrappers, and Bluetooth names that carry
        // a serial or match the DFU pattern, connect at once. Any other Bluetooth name connects
        // only if it exactly matches the default pattern, after a 5000 delay is set; otherwise the
        // call does nothing. The name must be non-null because String.matches is called on it.
        if (remoteDeviceWrapper != null) {
            if (
                    (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper)
                    && !isDefaultNameWithSerial(remoteDeviceWrapper.getName())
                    && !isDfuName(remoteDeviceWrapper.getName())) {
                if((isDefaultName(remoteDeviceWrapper.getName()))) {
                    setConnectionDelay(5000);
                    super.connect();
                }
            }
            else {
                super.connect();
            }
        }
    }
    // endregion

    @Deprecated
    public int getVscSerial() {
        return vortexProfile.getVscSerial();
    }

    @Deprecated
    public void calibrationValueReceived(int offset) {
       vortexProfile.calibrationValueReceived(offset);
    }

    @Override
    public ArrayList<tacx.unified.communication.firmware.Version.Type> supportVersionTypes() {
        return vortexProfile.supportVersionTypes();
    }

    @Override
    public ArrayList<tacx.unified.communication.firmware.Version.Type> getVisibleVersionTypes() {
        return vortexProfile.getVisibleVersionTypes();
    }


}
