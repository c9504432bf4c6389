/*
 * Models a heart-rate sensor that can be reached over ANT or Bluetooth LE, on top of
 * PeripheralImpl. The static helpers decide whether a discovered device qualifies and describe how
 * to find it before any instance exists. Once an instance exists, the overridden hooks register
 * one HeartRateService for Bluetooth and one HeartRateProfile for ANT. setRemoteDeviceWrapper then
 * configures the link according to the wrapper's transport. The peripheral reports only
 * GET_HEART_RATE and returns no accessor, because nothing on it is controlled.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.ant.AntRemoteDeviceWrapper;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.datamessages.AntPlusConstants;
import tacx.unified.communication.peripherals.profiles.HeartRateProfile;
import tacx.unified.communication.peripherals.profiles.HeartRateService;

public class HrPeripheral extends PeripheralImpl {

    private HeartRateService heartRateService;
    private HeartRateProfile heartRateProfile;

    /**
     * Returns null for a null wrapper or a wrapper without a name. The DFU flag is passed on, but
     * canCreateWithDevice ignores it, so any named device yields a peripheral.
     */
    public static HrPeripheral createWithDevice( RemoteDeviceWrapper wrapper, boolean isStartedUpInDFU) {
        if (wrapper == null || !canCreateWithDevice(wrapper.getName(), isStartedUpInDFU))
            return null;
        return new HrPeripheral(wrapper);
    }
    public HrPeripheral(RemoteDeviceWrapper remoteDeviceWrapper) {
        super(remoteDeviceWrapper);
    }

    public HrPeripheral(String name, String address) {
        super(name, address);
    }

    public HrPeripheral(int deviceNumber) {
        super(deviceNumber);
    }

    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> ids = new ArrayList<UUID>();
        ids.add(LeDefinedUUIDs.Service.HEART_RATE);
        return ids;
    }

    public static List<ChannelSetting> channelSettings(){
        // Returns a single fixed ANT channel setting. The singletonList result cannot be modified
        // by callers.
        return Collections.singletonList(new ChannelSetting(8070, 0x39, 0, 120, 0, AntPlusConstants.secretAntPlusNetworkKey ));
    }

    @SuppressWarnings("unchecked")
    public static List<ChannelSetting> disallowedChannelSettings(){
        // The raw EMPTY_LIST needs the unchecked suppression. It is the shared immutable empty
        // list, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public String defaultProductName() {
        return "HR Monitor";
    }

    @Override
    void addBluetoothServices() {
        super.addBluetoothServices();

        // The service is created once, and the same instance is re-added on every call, so any
        // state it holds survives repeated registration.
        if( heartRateService == null ) {
            heartRateService = new HeartRateService( this );
        }
        addBluetoothService( heartRateService );
    }

    @Override
    void addAntProfiles() {
        super.addAntProfiles();

        if( null == heartRateProfile ){
            heartRateProfile = new HeartRateProfile( this );
        }
        addAntProfile( heartRateProfile );
    }

    @Override
    public void setRemoteDeviceWrapper( RemoteDeviceWrapper wrapper) {
        super.setRemoteDeviceWrapper( wrapper );
        if( wrapper == null )
            return;

        // For ANT, the base name is set on the wrapper first. The peripheral's name is then copied
        // from the wrapper through the remoteDeviceWrapper field rather than the parameter.
        if (wrapper instanceof AntRemoteDeviceWrapper) {
            ((AntRemoteDeviceWrapper) wrapper).setBaseName(defaultName());
            setName(remoteDeviceWrapper.getName());
        }
        if (wrapper instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper bluetoothRemoteDeviceWrapper = (BluetoothRemoteDeviceWrapper) wrapper;
            // Bluetooth discovery is limited to the heart-rate service, and the heart-rate
            // measurement characteristic is both required and subscribed to.
            bluetoothRemoteDeviceWrapper.setDiscoverServices(new UUID[]{LeDefinedUUIDs.Service.HEART_RATE});
            bluetoothRemoteDeviceWrapper.addRequiredCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT, LeDefinedUUIDs.Service.HEART_RATE));
            bluetoothRemoteDeviceWrapper.addSubscribeToCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT, LeDefinedUUIDs.Service.HEART_RATE));
        }
    }

    @Override
    public Capability[] getCapabilities() {
        return new Capability[] { Capability.GET_HEART_RATE};
    }

    @Override
    protected Accessor createAccessor() {
        //no accessor for heart rate
        return null;
    }

    @Override
    public int getDeviceType() {
        return AntPlusConstants.DeviceTypes.HeartRate;
    }

    @Override
    public PeripheralType getPeripheralType() {
        return PeripheralType.GENERIC_HR;
    }

    @Override
    public String defaultBrandName() {
        return null;
    }

    /**
     * Only a non-null name matters; the DFU flag plays no part.
     */
    public static boolean canCreateWithDevice( String deviceName, boolean inDFUMode) {
        return deviceName != null;
    }
}
