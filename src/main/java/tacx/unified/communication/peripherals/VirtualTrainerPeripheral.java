/*
 * Lets a speed-and-cadence sensor, reached over ANT or Bluetooth, stand in for a basic trainer.
 * When a basic trainer product identifier is set, the trainer's device data is fetched from the
 * repository, and each later speed event also yields a watt event from the WattCalculator. Whether
 * the identifier equals NO_BASIC_TRAINER switches hasCapability, getCapabilities and the names
 * between the sensor's own view and the trainer's view. Loaded data arrives through a callback
 * that stores it, passes the power stands to the calculator, resets the lever to 1 and re-runs
 * onReady. Static helpers list the Bluetooth services and ANT channels that this peripheral
 * accepts or excludes.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import tacx.unified.InstanceManager;
import tacx.unified.base.TrainingType;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.datamessages.AntPlusConstants;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.util.WattCalculator;
import tacx.unified.data.device.BasicTrainerDeviceData;
import tacx.unified.data.device.repository.DeviceDataItem;
import tacx.unified.data.device.repository.DeviceDataItemType;
import tacx.unified.data.device.repository.DeviceDataRepository;
import tacx.unified.data.device.repository.DeviceDataRepositoryCallback;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;
import tacx.unified.ui.base.BaseInnerClass;

public class VirtualTrainerPeripheral extends SpeedCadencePeripheral {
	public static final String NO_BASIC_TRAINER = "";//an empty basic trainer product identifier means there is no virtual trainer

	/**
	 * Capabilities granted beyond super.hasCapability, but only while a basic trainer identifier
	 * is set.
	 */
	private static final Set<Capability> EXTRA_CAPABILITIES =
			EnumSet.of(Capability.GET_VIRTUAL_WATT, Capability.CYCLING);

	private final DeviceDataRepository mDeviceDataRepository;
	private final WattCalculator mWattCalculator = new WattCalculator();
	/**
	 * Stays null until the repository delivers a BASIC_TRAINER item; it is cleared again on a load
	 * error, on a non-trainer item, or when the identifier is reset.
	 */
	private BasicTrainerDeviceData mBasicTrainerDeviceData;
	private String mBasicTrainerProductIdentifier = NO_BASIC_TRAINER;
	/**
	 * One callback instance is created per peripheral and reused for every repository lookup.
	 */
	private final DeviceDataRepositoryCallback mDeviceDataRepositoryCallback =
			new DeviceDataRepositoryCallbackImpl(this);

	public VirtualTrainerPeripheral(final int aNTId, final DeviceDataRepository deviceDataRepository) {
		super(aNTId);
		mDeviceDataRepository = deviceDataRepository;
	}

	public VirtualTrainerPeripheral(String bluetoothAddress, String name, final DeviceDataRepository deviceDataRepository) {
		super(bluetoothAddress, name);
		mDeviceDataRepository = deviceDataRepository;
	}

	public VirtualTrainerPeripheral(RemoteDeviceWrapper remoteDeviceWrapper, final DeviceDataRepository deviceDataRepository) {
		super(remoteDeviceWrapper);
		mDeviceDataRepository = deviceDataRepository;
	}

	public static boolean canCreateWithDevice(String name, boolean dfuMode) {
		return SpeedCadencePeripheral.canCreateWithDevice(name, dfuMode);
	}

	public static VirtualTrainerPeripheral createWithDevice(RemoteDeviceWrapper remoteDevice, boolean dfuMode,
															DeviceDataRepository deviceDataRepository) {
		// A null device or a name rejected by SpeedCadencePeripheral yields null instead of a
		// peripheral.
		if (remoteDevice == null || !canCreateWithDevice(remoteDevice.getName(), dfuMode)) {
			return null;
		}
		return new VirtualTrainerPeripheral(remoteDevice, deviceDataRepository);
	}

	public static ArrayList<UUID> serviceIds() {
		// A new list is built on each call, so callers may change it freely.
		ArrayList<UUID> value = new ArrayList<>();
		value.add(LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
		return value;
	}

	public static ArrayList<UUID> disallowedServiceIds() {
		ArrayList<UUID> value = new ArrayList<>();
		// One Tacx-specific brake service and two standard services are listed as excluded.
		value.add(TacxUUIDs.FEC_BRAKE_SERVICE);
		value.add(LeDefinedUUIDs.Service.HEART_RATE);
		value.add(LeDefinedUUIDs.Service.CYCLING_POWER);
		return value;
	}

	public static List<ChannelSetting> channelSettings() {
		// Arrays.asList gives a fixed-size list; the three settings differ only in their first and
		// fourth arguments.
		return Arrays.asList(
				new ChannelSetting(8086, 57, 0, 121, 0, AntPlusConstants.secretAntPlusNetworkKey),
				new ChannelSetting(8102, 57, 0, 122, 0, AntPlusConstants.secretAntPlusNetworkKey),
				new ChannelSetting(8118, 57, 0, 123, 0, AntPlusConstants.secretAntPlusNetworkKey));
	}

	public static List<ChannelSetting> disallowedChannelSettings() {
		return Arrays.asList(
				new ChannelSetting(8182, 57, 0, 11, 0, AntPlusConstants.secretAntPlusNetworkKey),// bicycle power 0x1FF6
				new ChannelSetting(8192, 57, 0, 17, 0, AntPlusConstants.secretAntPlusNetworkKey));// fitness equipment 0x2000
	}

	@Override
	public TrainingType getDefaultTrainingType() {
		return TrainingType.VIRTUAL_POWER;
	}

	@Override
	public String defaultProductName() {
		if (NO_BASIC_TRAINER.equals(mBasicTrainerProductIdentifier)) {
			return super.defaultProductName();//if not a virtual trainer, the peripheral represents itself
		}
		// If the identifier is set but no data has loaded yet, or the load failed, the name is
		// NO_BASIC_TRAINER.
		return mBasicTrainerDeviceData != null ? mBasicTrainerDeviceData.getName() : NO_BASIC_TRAINER;
	}

	@Override
	public void onSpeed(double speed, final SpeedEvent event) {
		super.onSpeed(speed, event);
		// Watts are emitted only once trainer data has loaded, because the calculator needs its
		// power stands; the speed itself is always passed on by super.
		if (mBasicTrainerDeviceData != null) {
			sendEvent(new WattEvent(mWattCalculator.calculateWatt(event.getValue())),null);
		}
	}

	@Override
	public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDeviceWrapper) {
		super.setRemoteDeviceWrapper(remoteDeviceWrapper);
		// For Bluetooth, CSC measurement becomes required and subscribed, and discovery is limited
		// to three services. Other wrappers only reach super.
		if (remoteDeviceWrapper!=null && remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
			BluetoothRemoteDeviceWrapper btRemoteDeviceWrapper = (BluetoothRemoteDeviceWrapper) remoteDeviceWrapper;

			btRemoteDeviceWrapper.addRequiredCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CSC_MEASUREMENT, LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE));
			btRemoteDeviceWrapper.addSubscribeToCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CSC_MEASUREMENT, LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE));
			btRemoteDeviceWrapper.setDiscoverServices(new UUID[]{
					LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE,
					LeDefinedUUIDs.Service.DEVICE_INFORMATION,
					LeDefinedUUIDs.Service.BATTERY});
		}
	}

	@Override
	public Capability[] getCapabilities() {
		// Built from the services and protocols, not from super, unlike hasCapability. A
		// speed-only sensor without a trainer gives [CAN_BE_VIRTUAL_TRAINER]. With RPM, speed and
		// a trainer set, it gives seven entries.
		List<Capability> list = new ArrayList<>();
		if (hasServiceOrProtocolRPMCapability()) {
			list.add(Capability.GET_RPM);
		}
		if (hasServiceOrProtocolSpeedCapability()) {
			list.add(Capability.CAN_BE_VIRTUAL_TRAINER);
		}
		if (!mBasicTrainerProductIdentifier.equals(NO_BASIC_TRAINER)) {
			list.add(Capability.GET_TICKS);
			list.add(Capability.GET_WATT);
			list.add(Capability.IS_VIRTUAL_TRAINER);
			list.add(Capability.CYCLING);
			list.add(Capability.GET_SPEED);
		}
		return list.toArray(new Capability[list.size()]);
	}

	public int getMaxLeverPosition() {
		// Equals the number of power stands in the trainer data, and 0 when none has loaded.
		return mBasicTrainerDeviceData != null ? mBasicTrainerDeviceData.getPowerStands().size() : 0;
	}

	public int getLeverPosition() {
		return mWattCalculator.getCurrentLeverPosition();
	}

	public void setLeverPosition(int position) {
		mWattCalculator.setCurrentLeverPosition(position);
	}

	@Override
	protected Accessor createAccessor() {
		return new VirtualAccessor(this);
	}

	@Override
	public boolean allVersionsDiscovered() {
		// Only the Nordic application firmware version must be known for discovery to count as
		// complete.
		return getVersion(Version.Type.DFU_NORDIC_APPLICATION) != null;
	}

	/**
	 * The identifier starts as the empty string, which marks a plain sensor; EXTRA_CAPABILITIES is
	 * added only when a basic trainer identifier is set.
	 */
	@Override
	public boolean hasCapability(Capability capability) {
		if (NO_BASIC_TRAINER.equals(mBasicTrainerProductIdentifier)) {
			return super.hasCapability(capability);
		}
		return super.hasCapability(capability)
				|| EXTRA_CAPABILITIES.contains(capability);
	}

	@Override
	public double getWheelCircumference() {
		// The tyre circumference from settings is scaled by 1000, so 2.096 becomes 2096.0.
		return InstanceManager.deviceSettingManager().getTyreCircumference() * 1000.0;
	}

	@Override
	public PeripheralType getPeripheralType() {
		if (PeripheralUtils.isVirtualTrainer(this))
			return PeripheralType.VIRTUAL_TRAINER;
		else
			return PeripheralType.GENERIC_SPEED_AND_CADENCE;
	}

	@Override
	public void updateCapabilities() {
		// Features are read only in APPLICATION mode over Bluetooth; on ANT nothing is requested.
		if (getPeripheralMode() == PeripheralMode.APPLICATION && ConnectionType.BLUETOOTH.equals(getConnectionType()))
			cyclingSpeedAndCadenceService.readFeatures(); // not on ant...
	}

	@Override
	public String getNameWithoutSerial() {
		if (!PeripheralUtils.isVirtualTrainer(this)) {
			return super.getNameWithoutSerial();
		}
		// While acting as a trainer, the trainer's name replaces the sensor's; use getSensorName
		// for the sensor's own name.
		return mBasicTrainerDeviceData != null ? mBasicTrainerDeviceData.getName() : NO_BASIC_TRAINER;
	}

	public String getSensorName(){
		return super.getNameWithoutSerial();
	}

	public void setBasicTrainerProductIdentifier(String productIdentifier) {
		// The identifier is stored first so that select() and onReady() below already see the new
		// capabilities. productIdentifier must not be null, because equals is called on it.
		mBasicTrainerProductIdentifier = productIdentifier;
		if (mBasicTrainerProductIdentifier.equals(NO_BASIC_TRAINER)) {
			mBasicTrainerDeviceData = null;
			// NaN watt and speed events tell listeners that the trainer values are no longer
			// available.
			sendEvent(new WattEvent(Double.NaN),null);
			sendEvent(new SpeedEvent(Double.NaN),null);
		} else if (mDeviceDataRepository != null) {
			// The result comes back through onDeviceDataLoaded, which also calls onReady, so
			// readiness handling can run more than once.
			mDeviceDataRepository.getDeviceDataById(mBasicTrainerProductIdentifier, mDeviceDataRepositoryCallback);
		}
		if (isSelected()) {
			select();
		}
		if (isReady()) {
			onReady();
		}
	}

	public String getBasicTrainerProductIdentifier() {
		return mBasicTrainerProductIdentifier;
	}

	public BasicTrainerDeviceData getBasicTrainerDeviceData() {
		return mBasicTrainerDeviceData;
	}

	public boolean isVirtualTrainer(){
		return !NO_BASIC_TRAINER.equals(mBasicTrainerProductIdentifier);
	}

	public boolean canBeVirtualTrainer(){
		// The protocol is consulted only when there is no service, whereas
		// hasServiceOrProtocolCapability also falls through to the protocol when the service lacks
		// the capability.
		if (cyclingSpeedAndCadenceService != null) {
			return cyclingSpeedAndCadenceService.getSupportedCapabilities().contains(Capability.GET_SPEED);
		} else if (bikeSpeedCadenceProtocol != null) {
			return bikeSpeedCadenceProtocol.getSupportedCapabilities().contains(Capability.GET_SPEED);
		}
		return false;
	}

    /**
     *
     * @return true if one of the services or protocols has this capability.
     */
    private boolean hasServiceOrProtocolCapability(Capability capability){
        if (cyclingSpeedAndCadenceService != null && cyclingSpeedAndCadenceService.getSupportedCapabilities().contains(capability))
            return true;
        else {
            return bikeSpeedCadenceProtocol != null && bikeSpeedCadenceProtocol.getSupportedCapabilities().contains(capability);
        }
    }

    private boolean hasServiceOrProtocolSpeedCapability() {
        return hasServiceOrProtocolCapability(Capability.GET_SPEED);
    }

    private boolean hasServiceOrProtocolRPMCapability() {
        return hasServiceOrProtocolCapability(Capability.GET_RPM);
    }

	private void onDeviceDataFetchFailed() {
		mBasicTrainerDeviceData = null;
	}

	private void onDeviceDataLoaded(final DeviceDataItem data) {
		// Any item type other than BASIC_TRAINER clears the data and the power stands, but the
		// identifier stays set, so isVirtualTrainer stays true.
		if (data.getType().equals(DeviceDataItemType.BASIC_TRAINER)) {
			mBasicTrainerDeviceData = (BasicTrainerDeviceData) data.getDeviceData();
			mWattCalculator.setPowerStands(mBasicTrainerDeviceData.getPowerStands());
		} else {
			mBasicTrainerDeviceData = null;
			mWattCalculator.setPowerStands(null);
		}
		// Each load restarts the lever at position 1.
		setLeverPosition(1);
		if (isReady()) {
			onReady();
		}
	}

	/**
	 * Receives repository results and hands them to the owning peripheral's private handlers
	 * through notifyOwner; the exception from a load error is not passed on.
	 */
	private static class DeviceDataRepositoryCallbackImpl extends BaseInnerClass<VirtualTrainerPeripheral>
			implements DeviceDataRepositoryCallback {

		DeviceDataRepositoryCallbackImpl(VirtualTrainerPeripheral virtualTrainerPeripheral) {
			super(virtualTrainerPeripheral);
		}

		@Override
		public void onDeviceDataLoaded(final DeviceDataItem data) {
			notifyOwner(virtualTrainerPeripheral ->
					virtualTrainerPeripheral.onDeviceDataLoaded(data));
		}

		@Override
		public void onDeviceDataLoadError(final Exception e) {
			notifyOwner(virtualTrainerPeripheral ->
					virtualTrainerPeripheral.onDeviceDataFetchFailed());
		}
	}
}
