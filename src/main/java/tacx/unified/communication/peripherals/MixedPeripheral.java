/*
 * Base for trainers driven through FEC over ANT or Bluetooth and through the Bluetooth FTMS
 * service, acting as a DFUPeripheral with default update settings. addAntProfiles and
 * addBluetoothServices create the FEC profile and the FTMS service. Several methods read
 * fecProfile without a null check, so they need addAntProfiles to have run first. onReady picks
 * the preferred profile, and createAccessor uses that choice to build a single accessor.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.UUID;

import tacx.unified.InstanceManager;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.firmware.DFUPeripheral;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.profiles.FECProfile;
import tacx.unified.communication.peripherals.profiles.FitnessMachineService;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.communication.peripherals.profiles.TacxSpecificProfile;

public class MixedPeripheral extends PeripheralImpl implements DFUPeripheral {
    private FECProfile fecProfile;
    private FitnessMachineService fitnessMachineService;
    public boolean DEBUG = false;

    public MixedPeripheral(int deviceNumber) {
        super(deviceNumber);
    }

    public MixedPeripheral(String name, String address) {
        super(name, address);
    }

    public MixedPeripheral(RemoteDeviceWrapper remoteDeviceWrapper) {
        super(remoteDeviceWrapper);
    }

    public MixedPeripheral() {
        this((RemoteDeviceWrapper) null);
    }

    public TacxSpecificProfile getDeviceSpecificProfile() {
        return fecProfile.getDeviceSpecificProtocol();
    }

    @Override
    public Capability[] getCapabilities() {
        // Capabilities come entirely from the FEC profile, which must already exist.
        ArrayList<Capability> capabilities = fecProfile.getCapabilities();
        return capabilities.toArray(new Capability[capabilities.size()]);
    }

    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        return fecProfile.supportVersionTypes();
    }

    @Override
    public ArrayList<Version.Type> getVisibleVersionTypes() {
        return fecProfile.getVisibleVersionTypes();
    }

    @Override
    void addAntProfiles() {
        super.addAntProfiles();

        if( null == fecProfile )
            fecProfile = new FECProfile( this );
        addAntProfile(fecProfile );
    }

    @Override
    void addBluetoothServices() {
        super.addBluetoothServices();

        if( fitnessMachineService == null ) {
            fitnessMachineService = new FitnessMachineService( this );
        }
        addBluetoothService( fitnessMachineService );
    }

    @Override
    public void setRemoteDeviceWrapper( RemoteDeviceWrapper wrapper ) {
        super.setRemoteDeviceWrapper( wrapper );
        if( wrapper == null )
            return;

        if( wrapper instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper bluetoothRemoteDeviceWrapper = (BluetoothRemoteDeviceWrapper) wrapper;
            // One discovery list covers FEC, FTMS, device information, DFU, boot, generic
            // attribute, Magnum log and secure boot services. ANT output goes to FEC_RX and ANT
            // input comes from FEC_TX, both on the FEC brake service. The value 0x11 is passed to
            // both calls and added to the wrap data.
            bluetoothRemoteDeviceWrapper.setDiscoverServices( new UUID[] {TacxUUIDs.FEC_BRAKE_SERVICE, LeDefinedUUIDs.Service.FITNESS_MACHINE, LeDefinedUUIDs.Service.DEVICE_INFORMATION, TacxUUIDs.DFU_SERVICE, TacxUUIDs.BOOT_SERVICE, LeDefinedUUIDs.Service.GENERIC_ATTRIBUTE, TacxUUIDs.MAGNUM_LOG_SERVICE, TacxUUIDs.SECURE_BOOT_SERVICE} );
            bluetoothRemoteDeviceWrapper.antOverBleOutput( new Characteristic( TacxUUIDs.FEC_RX, TacxUUIDs.FEC_BRAKE_SERVICE ), 0x11 );
            bluetoothRemoteDeviceWrapper.addAntOverBleInput( 0x11, new Characteristic( TacxUUIDs.FEC_TX, TacxUUIDs.FEC_BRAKE_SERVICE) );
            bluetoothRemoteDeviceWrapper.getWrapData().add( 0x11);
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        // The preferred profile is computed after super.onReady, and createAccessor reads it. The
        // profiles are started only in APPLICATION mode, so a device in a DFU mode is not driven
        // by them.
        preferredProfile = getPreferredProfile();
        if( getPeripheralMode() == PeripheralMode.APPLICATION) {
            if (fecProfile != null) {
                fecProfile.onReady();
            }
            if (fitnessMachineService != null) {
                fitnessMachineService.onReady();
            }
        }
    }

    @Override
    public int getDeviceType() {
        return fecProfile.getDeviceType();
    }

    PeripheralProfile getNativeProfile() {
        return fecProfile;
    }

    protected Accessor createNativeAccessor() {
        return createNativeAccessorForPreferredProfile( getNativeProfile() );
    }

    protected Accessor createNativeAccessorForPreferredProfile( PeripheralProfile nativeProfile ) {
        // Returns null rather than failing when there is no native profile.
        return nativeProfile != null ? nativeProfile.createAccessor() : null;
    }

    private PeripheralProfile getPreferredProfile() {
        // The order of choice is FTMS when it is supported and enabled by the feature manager,
        // then the native profile, then FEC. Here getNativeProfile returns fecProfile, so the last
        // two branches coincide unless a subclass overrides getNativeProfile.
        if( fitnessMachineService != null && fitnessMachineService.isSupported() && InstanceManager.sharedInstance().getFeatureManager().isFTMSEnabled()) {
            return fitnessMachineService;
        } else if (getNativeProfile() != null && getNativeProfile().isSupported()) {
            return getNativeProfile();
        } else if (fecProfile != null && fecProfile.isSupported()) {
            return fecProfile;
        } else return null;
    }

    @Override
    protected Accessor createAccessor() {
        if( preferredProfile != null ) {
            // When FTMS is enabled and both FTMS and FEC are supported, FTMS controls the device
            // and the FEC and native accessors stay reachable. For example, if FTMS is supported
            // but disabled, the preferred profile is the native one, so createNativeAccessor is
            // used.
            if (fitnessMachineService != null && fecProfile != null && InstanceManager.sharedInstance().getFeatureManager().isFTMSEnabled() && fitnessMachineService.isSupported() && fecProfile.isSupported()) {
                Accessor fecAccessor = fecProfile.createAccessor();
                Accessor nativeAccessor = createNativeAccessor();
                return new MixedAccessor(this, fitnessMachineService, fecAccessor, nativeAccessor);
            } else if (preferredProfile == fitnessMachineService) {
                return fitnessMachineService.createAccessor();
            } else {
                return createNativeAccessor();
            }
        } else {
            // No profile was usable, so an accessor that adds nothing to BaseAccessor is returned.
            return new InvalidAccessor( this );
        }
    }

    @Override
    public String defaultProductName() {
        return "FEC device";
    }

    FECProfile getFecProfile() {
        return fecProfile;
    }

    @Override
    public void setPeripheralType(PeripheralType peripheralType, boolean deduct) {
        super.setPeripheralType(peripheralType, deduct);
        // After the type is set, the FEC profile rebuilds its device-specific protocol using the
        // same deduct flag.
        fecProfile.createDeviceSpecificProtocol(deduct);
    }

    @Override
    public void updateVersion() {
        super.updateVersion();

        // The version refresh is also passed to the FEC profile when one exists.
        if (fecProfile != null)
            fecProfile.updateVersion();
    }

    public static MixedPeripheral createWithDevice( RemoteDeviceWrapper wrapper, boolean isStartedUpInDFU ) {
        // Always returns null, so this factory never builds the base class from a discovered
        // device.
        return null;
    }

    //region DFUPeripheral
    @Override
    public int getDFUTimeout() { return 0; }

    @Override
    public int getRebootTimer() { return 0; }

    @Override
    public int getDFUPacketSize() {
        return 20;
    }

    @Override
    public int getDFUPacketInterval() {
        return 6;
    }

    @Override
    public boolean inDFUMode() {
        return false;
    }
    //endregion
}
