/*
 * Drives an ANT fitness-equipment trainer through a peripheral: it turns power, resistance, slope,
 * weight and wheel settings into acknowledged ANT messages, and decodes incoming bytes into speed,
 * power, cadence, heart-rate, temperature and calibration events. When onReady runs, it requests
 * the manufacturer, product and capability pages. The manufacturer reply sets the peripheral type
 * and may attach a device-specific profile, which then receives delegates, lifecycle calls,
 * version queries and undecoded messages. The capabilities reply records which control modes the
 * trainer accepts, reports them through getCapabilities and marks the peripheral ready. Cached
 * training values start as NaN, so the first change call always transmits.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import tacx.unified.InstanceManager;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.AntPlusConstants;
import tacx.unified.communication.datamessages.fec.BasicResistance;
import tacx.unified.communication.datamessages.fec.CalibrationProgress;
import tacx.unified.communication.datamessages.fec.CalibrationRequest;
import tacx.unified.communication.datamessages.fec.CommandStatusData;
import tacx.unified.communication.datamessages.fec.CommonData;
import tacx.unified.communication.datamessages.fec.FECapabilities;
import tacx.unified.communication.datamessages.fec.GeneralData;
import tacx.unified.communication.datamessages.fec.ManufacturerInformation;
import tacx.unified.communication.datamessages.fec.ProductInformation;
import tacx.unified.communication.datamessages.fec.RequestDataPage;
import tacx.unified.communication.datamessages.fec.TargetPower;
import tacx.unified.communication.datamessages.fec.TrackResistance;
import tacx.unified.communication.datamessages.fec.TrainerData;
import tacx.unified.communication.datamessages.fec.UserConfiguration;
import tacx.unified.communication.datamessages.fec.WindResistance;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.FECAccessor;
import tacx.unified.communication.peripherals.Manufacturer;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralType;
import tacx.unified.communication.peripherals.PeripheralUtils;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.event.TemperatureEvent;
import tacx.unified.event.hr.HrEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;
import tacx.unified.util.weak.WeakReferenceList;

/**
 * Holds only a weak reference to its peripheral, so most entry points fetch it again and return
 * early when it has been collected.
 */
public class FECProfile extends AntProfile {
	/**
	 * Resistance percentages are doubled before sending: 25 percent becomes 50, and a wind
	 * coefficient of 0.51 becomes 102.
	 */
	private static final double RESISTANCE_PERCENTAGE_STEP_SIZE = 2;
	/**
	 * changeResistancePower multiplies its input by this, so an input of 50 yields a target power
	 * of 200.
	 */
	private static final int POWER_STEP_SIZE = 4;
	/**
	 * Scales maxResistance in changeResistance: with maxResistance 200, a request of 500 gives 500
	 * / 2000 * 100 = 25 percent.
	 */
	private static final double RESISTANCE_STEP_SIZE = 10;
	/**
	 * Delegates are held weakly, and each one is also handed to the device-specific profile once
	 * that profile exists.
	 */
	private final WeakReferenceList<PeripheralProfileDelegate> delegates = new WeakReferenceList<>();
	private boolean needsResistanceCalibration;
	private boolean needsUserConfiguration;
	/**
	 * Latched when a calibration progress page reports the target speed reached, so later too-low
	 * reports no longer prompt to accelerate; startCalibration clears it.
	 */
	private boolean calibrationtTargetReached;

	/**
	 * These three mirror the flags of the last capabilities page and affect getCapabilities only
	 * once capabilitiesDiscovered is true.
	 */
	private boolean targetPowerMode;
	private boolean basicResistanceMode;
	private boolean simulationMode;
	/**
	 * Set by the first capabilities page and kept across disconnects, because onDisconnected only
	 * replaces State.
	 */
	private boolean capabilitiesDiscovered;
	/**
	 * When true, each power, resistance, wind and track command is followed by a request for page
	 * 0x47, and each user configuration by a request for page 55.
	 */
	public boolean DEBUG = false;

	private final BasicResistance lastBasicResistance = null;
	private final WindResistance lastWindResistance = null;
	private final TrackResistance lastTrackResistance = null;
	private final TargetPower lastTargetPower = null;

	public boolean sendAntAcknowledge(Object message, boolean withDelay) {
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) {
			return false;
		}

		return peripheral.sendAntAcknowledge(AntPlusConstants.DeviceTypes.FEC, message, withDelay);
	}

	public void sendEvent(BaseEvent event) {
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) {
			return;
		}

		peripheral.sendEvent(event, this);
	}

	public ArrayList<Capability> getCapabilities() {
		ArrayList<Capability> list = new ArrayList<Capability>() {
		};

		Collections.addAll(
		list, Capability.GET_SPEED, Capability.GET_WATT, Capability.GET_RPM,
		Capability.UPDATABLE, Capability.REPORTS_ZERO_WATT);

		// Until a capabilities page arrives, all three control capabilities are offered; after
		// that, only the ones the trainer flagged are offered.
		if (targetPowerMode || !capabilitiesDiscovered) {
			list.add(Capability.SET_POWER);
		}

		if (basicResistanceMode || !capabilitiesDiscovered) {
			list.add(Capability.SET_FORCE);
		}

		if (simulationMode || !capabilitiesDiscovered) {
			list.add(Capability.SET_SLOPE);
		}

		// hrAvailable follows the heart-rate byte of general data pages, so this capability can
		// appear and disappear while connected.
		if (currentState.hrAvailable) {
			list.add(Capability.GET_HEART_RATE);
		}

		if (currentState.cyclingAvailable) {
			list.add(Capability.CYCLING);
		}

		// Copied into a local so that the null check and the call see the same value.
		TacxSpecificProfile deviceSpecificProtocol = this.deviceSpecificProtocol;
		if (deviceSpecificProtocol != null) {
			list.addAll(deviceSpecificProtocol.getCapabilities());
		}
		return list;
	}

	/**
	 * Per-connection data from the trainer. onDisconnected replaces it with a fresh instance,
	 * which also restores cyclingAvailable to true and the speed to NaN.
	 */
	public class State {
		/**
		 * NaN marks that no general data page has supplied a speed yet; the TrainerData branch
		 * checks this and sends a zero speed instead.
		 */
		@Nonnull SpeedEvent speedEvent = new SpeedEvent(Double.NaN);
		ManufacturerInformation manufacturerInformation = null;
		FECapabilities feCapabilities = null;
		ProductInformation productInformation = null;
		boolean hrAvailable = false;
		boolean cyclingAvailable = true;
	}

	void requestCommandStatus() {
		requestPage(0x47);
	}

	public void changeResistancePower(int power) {
		TargetPower targetPower = new TargetPower(power * POWER_STEP_SIZE);
		sendAntAcknowledge(targetPower, false);

		if (DEBUG) {
			requestCommandStatus();
		}
	}

	public void changeResistance(int resistance) {
		// maxResistance is an int but RESISTANCE_STEP_SIZE is a double, so the division is
		// floating point. While maxResistance is still 0, a positive resistance gives infinity and
		// 0 gives NaN; the int cast in changeResistancePercentage turns these into
		// Integer.MAX_VALUE and 0.
		double resistancePercentage = resistance / (maxResistance * RESISTANCE_STEP_SIZE) * 100;
		changeResistancePercentage(resistancePercentage);
	}

	public void changeResistancePercentage(double percentage) {
		percentage *= RESISTANCE_PERCENTAGE_STEP_SIZE;
		// The cast truncates toward zero: 12.7 percent becomes 25.4 and is sent as 25.
		BasicResistance basicResistance = new BasicResistance((int) percentage);
		sendAntAcknowledge(basicResistance, false);

		if (DEBUG) {
			requestCommandStatus();
		}
	}

	/**
	 * changeSlope uses this when the caller passes NaN for rolling resistance.
	 */
	private static final double DEFAULT_ROLLING_RESISTANCE = 0.004;
	/**
	 * Divisor for raw speeds from general data and calibration pages: a raw 8330 becomes 8.33.
	 */
	private static final double M_TO_KM = 1000d;
	/**
	 * Compared against single-bit fields of decoded pages and written into calibration requests.
	 */
	private static final int TRUE = 1;

	private double bikeWeight = Double.NaN;
	private double bodyWeight = Double.NaN;
	private double wheelDiameter = Double.NaN;

	/**
	 * Sets the cached values back to NaN, so the next changeWeight, changeDiameter and changeSlope
	 * calls differ from the cache and retransmit. maxResistance is 0 until a capabilities page is
	 * decoded again.
	 */
	private void resetTrainingState() {
		bikeWeight = Double.NaN;
		bodyWeight = Double.NaN;
		maxResistance = 0;
		windResistanceCoefficient = Double.NaN;

		slope = Double.NaN;
		rollingResistance = Double.NaN;

		wheelDiameter = Double.NaN;
	}

	/**
	 * Sends all three user values together, including any that are still NaN; called on each
	 * weight or diameter change and, while the trainer asks for configuration, on every
	 * changeSlope.
	 */
	void sendUserConfiguration() {
		UserConfiguration userConfiguration = new UserConfiguration();
		userConfiguration.setUserWeight(bodyWeight);
		userConfiguration.setBicycleWeight(bikeWeight);
		userConfiguration.setBicycleDiameter(wheelDiameter);
		sendAntAcknowledge(userConfiguration, true);

		if (DEBUG) {
			requestPage(55);
		}
	}

	private void sendWindResistance() {
		// A NaN coefficient leaves the field as WindResistance constructs it, and the message is
		// still sent; otherwise 0.51 becomes 0.51 * 100 * 2 = 102 after truncation.
		WindResistance windResistance = new WindResistance();
		// Windcoefficient to percentage of max, 2 digits precise
		if (!Double.isNaN(windResistanceCoefficient)) {
			windResistance.windResistanceCoefficient = (int) (windResistanceCoefficient * 100 * RESISTANCE_PERCENTAGE_STEP_SIZE);
		}
		sendAntAcknowledge(windResistance, true);
		
		if (DEBUG) {
			requestCommandStatus();
		}
	}

	private void sendTrackResistance() {
		TrackResistance trackResistance = new TrackResistance();
		// Both values are sent as cached; changeSlope has already replaced a NaN rolling
		// resistance with 0.004.
		trackResistance.setSlopePercentage(slope);
		trackResistance.setRollingResistance(rollingResistance);
		sendAntAcknowledge(trackResistance, true);

		if (DEBUG) {
			requestCommandStatus();
		}
	}

	public void changeDiameter(double wheelDiameter) {
		// The != test is true whenever either side is NaN, so the first call always sends, and a
		// NaN argument resends on every call.
		if (this.wheelDiameter != wheelDiameter) {
			this.wheelDiameter = wheelDiameter;
			sendUserConfiguration();
		}
	}

	public void changeWeight(double bikeWeight, double bodyWeight) {
		// A change in either weight sends one configuration that carries both weights plus the
		// stored diameter.
		if (this.bikeWeight != bikeWeight || this.bodyWeight != bodyWeight) {
			this.bikeWeight = bikeWeight;
			this.bodyWeight = bodyWeight;
			sendUserConfiguration();
		}
	}

	private double windResistanceCoefficient = Double.NaN;
	private double slope = Double.NaN;
	private double rollingResistance = Double.NaN;

	public void changeSlope(double slopePercentage, double windResistanceCoefficient, double rollingResistance) {
		// needsUserConfiguration comes from the latest trainer data page, so the configuration is
		// resent before each slope update for as long as the trainer keeps asking.
		if(needsUserConfiguration) {
			sendUserConfiguration();
		}

		// Wind resistance goes out before track resistance when both change. A NaN coefficient
		// never equals the cache, so it is resent on every call.
		if (this.windResistanceCoefficient != windResistanceCoefficient) {
			this.windResistanceCoefficient = windResistanceCoefficient;
			sendWindResistance();
		}
		// The default is applied before the comparison below, so repeated NaN inputs match the
		// cached 0.004 and are not resent.
		if (Double.isNaN(rollingResistance)) {
			rollingResistance = DEFAULT_ROLLING_RESISTANCE;
		}

		// Slope and rolling resistance travel in one message, so a change in either one resends
		// both.
		if(this.slope != slopePercentage || this.rollingResistance != rollingResistance) {
			this.slope = slopePercentage;
			this.rollingResistance = rollingResistance;
			sendTrackResistance();
		}
	}

	private  State currentState = new State();
	/**
	 * Taken from the capabilities page and used only by changeResistance; 0 means not yet known.
	 */
	private int maxResistance = 0;

	/**
	 * Attached at most once, after a manufacturer page with ID 89 or 1, and not cleared on
	 * disconnect.
	 */
	@Nullable private TacxSpecificProfile deviceSpecificProtocol;
	private final WeakReference<PeripheralImpl> peripheralReference;
	/**
	 * Decodes only the classes registered in the constructor; fromAntBytes returns null for bytes
	 * it cannot decode.
	 */
	private final AntBytes antBytes;

	/**
	 * Registers both the received page types and the four command types this profile sends; only
	 * registered classes can come back from fromAntBytes in onAntReceived.
	 */
	public FECProfile(PeripheralImpl peripheral) {
		peripheralReference = new WeakReference<>(peripheral);

		antBytes = new AntBytesImpl();
		antBytes.register(GeneralData.class);
		antBytes.register(TrainerData.class);
		antBytes.register(ManufacturerInformation.class);
		antBytes.register(ProductInformation.class);
		antBytes.register(CommandStatusData.class);
		antBytes.register(FECapabilities.class);
		antBytes.register(CalibrationRequest.class);
		antBytes.register(CalibrationProgress.class);
		antBytes.register(CommonData.class);
		antBytes.register(UserConfiguration.class);

		antBytes.register(TargetPower.class);
		antBytes.register(BasicResistance.class);
		antBytes.register(WindResistance.class);
		antBytes.register(TrackResistance.class);
	}

	@Override
	public Accessor createAccessor() {
		// Once a device-specific profile is attached, it supplies the accessor instead of the
		// generic FEC one.
		if(deviceSpecificProtocol == null) {
			return new FECAccessor(peripheralReference.get(), this);
		}
		return deviceSpecificProtocol.createAccessor();
	}

	@Override
	public Peripheral getPeripheral() {
		// Returns null once the weakly referenced peripheral has been collected.
		return peripheralReference.get();
	}

	private void requestSerialAndSoftwareVersion() {
		requestPage(81);
	}

	private void requestManufacturerInformation() {
		requestPage(80);
	}

	private void requestCapabilities() {
		requestPage(54);
	}

	/**
	 * Both overloads send a RequestDataPage as an acknowledged message with delay; the second also
	 * passes numberOfTimes into the request.
	 */
	protected void requestPage(int page) {
		sendAntAcknowledge(new RequestDataPage(page, true), true);
	}

	protected void requestPage(int page, int numberOfTimes) {
		sendAntAcknowledge(new RequestDataPage(page, numberOfTimes, true), true);
	}

	public void startCalibration() {
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) {
			return;
		}

		// Clearing the latch lets the accelerate prompt appear again for this run; the request
		// then asks for zero-offset and spin-down calibration together.
		calibrationtTargetReached = false;
		CalibrationRequest calibrationRequest = new CalibrationRequest();
		calibrationRequest.zeroOffsetCalibration = TRUE;
		calibrationRequest.spinDownCalibration = TRUE;
		sendAntAcknowledge(calibrationRequest, true);
		sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_start_cycling")));
		// The state stays NOT_ACTIVE until a progress page moves it to ACCELERATE or DECELERATE.
		peripheral.updateCalibrationState(CalibrationState.NOT_ACTIVE);
	}

	public void endCalibration() {
		// Sends a request with its flags left as constructed, unlike startCalibration, which sets
		// both to TRUE.
		sendAntAcknowledge(new CalibrationRequest(), true);
	}

	private boolean isLegacyTacx() {
		// Calls getPeripheral() without a null check; onAntReceived has already checked it before
		// calling here.
		switch (getPeripheral().getPeripheralType()) {
			case BUSHIDO:
			case FLOW:
			case FLUX_2:
			case FLUX:
			case VORTEX:
			case GENIUS:
				return true;
			default:
				return false;
		}
	}

	@Override public void onAntReceived(int deviceType, @Nonnull final byte[] data) {
		// Messages for any other device type are ignored.
		if (deviceType != 17) {
			return;
		}

		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) {
			return;
		}

		Object decode = antBytes.fromAntBytes(data);
		// Pages the codec does not know are passed to the device-specific profile, if one is
		// attached.
		if (decode == null) {
			if (deviceSpecificProtocol != null) {
				deviceSpecificProtocol.onAntReceived(deviceType, data);
			}
			return;
		}

		if (decode instanceof GeneralData) {
			GeneralData generalData = ((GeneralData) decode);

			if (isLegacyTacx() && generalData.virtualSpeed == 0) { // Ignore most updates on legacy Tacx protocol
				return;
			}

			// The raw speed is divided by 1000, so 8330 becomes 8.33. It is stored so the
			// TrainerData branch knows a speed has arrived.
			currentState.speedEvent = new SpeedEvent(generalData.speed / M_TO_KM); // Calculate displayed speed
			sendEvent(currentState.speedEvent);

			// Send heartrate
			if (generalData.bpm != 0xFF) {
				// 0xFF in the heart-rate byte means no reading. Capability listeners are told only
				// when availability flips, and on losing it one NaN heart-rate event is sent
				// first.
				if (!currentState.hrAvailable) {
					currentState.hrAvailable = true;
					notifyCapabilitiesChanged();
				}
				sendEvent(new HrEvent(generalData.bpm));
			} else if (currentState.hrAvailable) {
				sendEvent(new HrEvent(Double.NaN));
				currentState.hrAvailable = false;
				notifyCapabilitiesChanged();
			}
		} else if (decode instanceof TrainerData) {
			TrainerData trainerData = (TrainerData) decode;
			sendEvent(new WattEvent(trainerData.instantaneousPower));
			sendEvent(new RpmEvent(trainerData.cadence));
			// Until a general data page supplies a speed, each trainer data page also sends speed
			// 0.
			if (Double.isNaN(currentState.speedEvent.getValue())) {
				sendEvent(new SpeedEvent(0));
			}

			// Both flags are overwritten on every trainer data page, so they reflect only the
			// latest one.
			needsResistanceCalibration = trainerData.bicycleResistanceCalibrationRequired == TRUE;
			needsUserConfiguration = trainerData.userConfigurationRequired == TRUE;

		} else if (decode instanceof ManufacturerInformation) {
			ManufacturerInformation manufacturerInformation = (ManufacturerInformation) decode;

			// Only IDs 89 and 1 get a model-based type and a device-specific profile, which starts
			// at once because postponeIsReady is false; any other ID marks the trainer as generic.
			if (manufacturerInformation.manufacturerID == 89 || manufacturerInformation.manufacturerID == 1) {
				peripheral.setPeripheralType(PeripheralType.getByModelNumber(manufacturerInformation.modelNumber));
				createDeviceSpecificProtocol(false);

				// Set the manufacturer based on manufacturerID
				switch (manufacturerInformation.manufacturerID) {
					case 89:
						peripheral.setManufacturer(Manufacturer.TACX);
						break;
					case 1:
						peripheral.setManufacturer(Manufacturer.GARMIN);
						break;
				}
			} else {
				peripheral.setPeripheralType(PeripheralType.GENERIC_FEC);
				peripheral.setManufacturer(Manufacturer.GENERIC); 
			}

			// Store the first manufacturer information and notify delegates
			if (currentState.manufacturerInformation == null) {
				currentState.manufacturerInformation = manufacturerInformation;
				// Both notifications do nothing unless allRequiredPagesRead is true, which also
				// depends on the device-specific profile just attached.
				notifyAllRequiredPagesLoaded();
				notifyCapabilitiesChanged();
			}
		} else if (decode instanceof ProductInformation) {
			ProductInformation productInformation = (ProductInformation) decode;
			currentState.productInformation = productInformation;
			// Legacy types keep whatever serial the peripheral already has.
			if (!isLegacyTacx()) {
				peripheral.setSerial(PeripheralUtils.formatSerialNumber(productInformation.serialNumber));
			}
		}
		// This starts a new if chain, but a decoded message has a single type, so at most one
		// branch across both chains runs.
		if (decode instanceof FECapabilities) {
			FECapabilities feCapabilities = (FECapabilities) decode;

			currentState.feCapabilities = feCapabilities;
			maxResistance = feCapabilities.maximumResistance;
			targetPowerMode = feCapabilities.targetPowerMode == TRUE;
			basicResistanceMode = feCapabilities.basicResistanceMode == TRUE;
			simulationMode = feCapabilities.simulationMode == TRUE;

			// Only the first capabilities page marks the peripheral ready; later pages just
			// refresh the modes and maxResistance.
			if (!capabilitiesDiscovered) {
				capabilitiesDiscovered = true;
				peripheral.onReady();
			}
		} else if (decode instanceof CalibrationProgress) {
			CalibrationProgress calibrationProgress = (CalibrationProgress) decode;
			// Progress pages with neither calibration flag set are ignored.
			if (calibrationProgress.spinDownCalibration == TRUE || calibrationProgress.zeroOffsetCalibration == TRUE) {
				SpeedEvent speedEvent = new SpeedEvent(calibrationProgress.targetSpeed / M_TO_KM);
				CalibrationProgress.Condition cyclicSpeedCondition = calibrationProgress.getSpeedCondition();
				// Only OK and TOO_LOW produce events; any other condition sends nothing.
				switch (cyclicSpeedCondition) {
					case OK:
						calibrationtTargetReached = true;
						sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_decelerate"),
						CalibrationEvent.Action.DECELERATE));
						peripheral.updateCalibrationState(CalibrationState.DECELERATE);
						break;
					case TOO_LOW:
						// Once the target has been reached, a too-low reading during deceleration
						// does not switch back to the accelerate prompt.
						if (!calibrationtTargetReached) {
							sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_accelerate_fec"),
							CalibrationEvent.Action.ACCELERATE));
							peripheral.updateCalibrationState(CalibrationState.ACCELERATE);
						}
						break;
				}
			}
		} else if (decode instanceof CalibrationRequest) {
			CalibrationRequest calibrationRequest = (CalibrationRequest) decode;
			// A spin-down flag in the returned request counts as success and carries the spin-down
			// time, normalized by the peripheral; without it the run is reported as an error.
			if (calibrationRequest.spinDownCalibration == TRUE) {
				sendEvent(new CalibrationEvent(peripheral.normalizeCalibrationValue(calibrationRequest.spinDownTime)));
				peripheral.updateCalibrationState(CalibrationState.DONE);
			} else {
				sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_error")));
				peripheral.updateCalibrationState(CalibrationState.ERROR);
			}
		} else if (decode instanceof CommonData) {
			CommonData commonData = (CommonData) decode;
			if (commonData.hasTemperature()) {
				sendEvent(new TemperatureEvent(commonData.getTemperature()));
			}
		} else if(decode instanceof UserConfiguration) {
			UserConfiguration userConfiguration = (UserConfiguration)decode;

		} else if (decode instanceof CommandStatusData) {
			CommandStatusData commandStatusData = (CommandStatusData) decode;
			// Any status other than PASS goes to the crash reporter with the status and the last
			// command ID; nothing is resent.
			if (commandStatusData.getCommandStatus() != CommandStatusData.CommandStatus.PASS) {
				InstanceManager.crashReporterManager()
				.report(new FECProfileException(
				"CommandStatusData "
				+ commandStatusData.getCommandStatus()
				+ " "
				+ commandStatusData.lastReceivedCommandID
				));
			}
			if(lastBasicResistance != null) {
				if(commandStatusData.lastReceivedCommandID == 0x30) {
					if(commandStatusData.data4 != lastBasicResistance.totalResistance) {

						InstanceManager.crashReporterManager()
						.report(new FECProfileException(
						"CommandStatusData invalid "
						+ commandStatusData.getCommandStatus()
						+ " "
						+ commandStatusData.lastReceivedCommandID
						+ lastBasicResistance.totalResistance
						));
					}
				}
			}
			if(lastWindResistance != null) {
				if(commandStatusData.lastReceivedCommandID == 0x32) {

				}
			}
			if(lastTrackResistance != null) {
				if(commandStatusData.lastReceivedCommandID == 0x33) {
					if(commandStatusData.data4 != lastTrackResistance.rollingResistance) {

						InstanceManager.crashReporterManager()
						.report(new FECProfileException(
						"CommandStatusData invalid"
						+ commandStatusData.getCommandStatus()
						+ " "
						+ commandStatusData.lastReceivedCommandID
						+ lastTrackResistance.rollingResistance
						));
					}
				}
			}
			if(lastTargetPower != null) {
				if(commandStatusData.lastReceivedCommandID == 0x31) {
					if(commandStatusData.data3 != (0xFF & lastTargetPower.targetPower)) {

						InstanceManager.crashReporterManager()
						.report(new FECProfileException(
						"CommandStatusData invalid"
						+ commandStatusData.getCommandStatus()
						+ " "
						+ commandStatusData.lastReceivedCommandID
						+ lastTargetPower.targetPower
						));
					}

				}
			}
			// Command status pages are forwarded as well, so the device-specific profile sees them
			// too.
			if(deviceSpecificProtocol != null) {
				deviceSpecificProtocol.onAntReceived(deviceType, data);
			}
		}
	}

	@SuppressWarnings("incomplete-switch")
	public void createDeviceSpecificProtocol(boolean postponeIsReady) {
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) {
			return;
		}

		// NEO_2 and NEO_2T share a profile, MAGNUM also removes the CYCLING capability, UNKNOWN
		// gets no profile, and any other type gets the base TacxSpecificProfile; the null checks
		// keep the first profile attached.
		switch (peripheral.getPeripheralType()) {
			case NEO:
			if(deviceSpecificProtocol == null) {
				setDeviceSpecificProtocol(new NeoSpecificProfile(peripheral, this), postponeIsReady);
			}
			break;
			case NEO_2:
			if(deviceSpecificProtocol == null) {
				setDeviceSpecificProtocol(new Neo2SpecificProfile(peripheral, this), postponeIsReady);
			}
			break;
			case NEO_2T:
			if(deviceSpecificProtocol == null) {
				setDeviceSpecificProtocol(new Neo2SpecificProfile(peripheral, this), postponeIsReady);
			}
			break;
			case NEO_SMART_BIKE:
			if(deviceSpecificProtocol == null) {
				setDeviceSpecificProtocol(new NeoBikeSpecificProfile(peripheral, this), postponeIsReady);
			}
			break;
			case MAGNUM:
			if(deviceSpecificProtocol == null) {
				setDeviceSpecificProtocol(new MagnumSpecificProfile(peripheral, this), postponeIsReady);
			}
			currentState.cyclingAvailable = false;
			break;
			case UNKNOWN:
			break;
			default:
			if(deviceSpecificProtocol == null) {
				setDeviceSpecificProtocol(new TacxSpecificProfile(peripheral, this), postponeIsReady);
			}
		}
	}

	@Override public boolean allRequiredPagesRead() {
		// True only when a manufacturer page is stored and the device-specific profile, if
		// attached, reports its own pages read.
		return (deviceSpecificProtocol != null ? deviceSpecificProtocol.allRequiredPagesRead() : true) &&
		currentState.manufacturerInformation != null;
	}

	private void notifyAllRequiredPagesLoaded() {
		if (allRequiredPagesRead()) {
			delegates.notify(peripheralProfileDelegate -> peripheralProfileDelegate.onAllRequiredPagesLoaded());
		}
	}

	private void notifyCapabilitiesChanged() {
		// Capability changes before that point are not announced; delegateUpdated calls
		// onCapabilitiesChanged without this check.
		if (allRequiredPagesRead()) {
			delegates.notify(peripheralProfileDelegate -> peripheralProfileDelegate.onCapabilitiesChanged(this));
		}
	}

	@Override public boolean hasCapabilityEnabled(@Nonnull Capability capability) {
		// Rebuilds the whole list on each call.
		return getCapabilities().contains(capability);
	}

	@Override public void onReady() {
		// Over Bluetooth, pages are requested only after FEC_RX is subscribed. Without that
		// characteristic nothing happens; if it is not yet subscribed, this call only subscribes
		// and returns, so the steps below run only on a later call made after subscribing.
		if (getPeripheral().getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper) {
			BluetoothRemoteDeviceWrapper remoteDeviceWrapper =
			(BluetoothRemoteDeviceWrapper) getPeripheral().getRemoteDeviceWrapper();

			if (!remoteDeviceWrapper.hasCharacteristic(TacxUUIDs.FEC_RX, TacxUUIDs.FEC_BRAKE_SERVICE)) {
				return;
			} else if (!remoteDeviceWrapper.isSubscribed(TacxUUIDs.FEC_RX)) {
				remoteDeviceWrapper.subscribeToCharacteristic(TacxUUIDs.FEC_RX, TacxUUIDs.FEC_BRAKE_SERVICE);
				return;
			}
		}

		// Clears the cached training values so that all of the next settings are retransmitted.
		resetTrainingState();

		// Only pages missing from State are requested, so after onDisconnected all three are
		// requested again.
		if (currentState.manufacturerInformation == null) {
			requestManufacturerInformation();
		}

		if (currentState.productInformation == null) {
			requestSerialAndSoftwareVersion();
		}

		if (currentState.feCapabilities == null) {
			requestCapabilities();
		}

		if (deviceSpecificProtocol != null) {
			deviceSpecificProtocol.onReady();
		}
	}

	@Override public void onDisconnected() {
		if (deviceSpecificProtocol != null) {
			deviceSpecificProtocol.onDisconnected();
		}

		// Drops the per-connection pages; the device-specific profile, the mode flags and
		// capabilitiesDiscovered are kept.
		currentState = new State();
	}

	public void updateVersion() {
		if (deviceSpecificProtocol != null) {
			deviceSpecificProtocol.updateVersion();
		}
	}

	@Nullable public TacxSpecificProfile getDeviceSpecificProtocol() {
		return deviceSpecificProtocol;
	}

	private void setDeviceSpecificProtocol(@Nonnull TacxSpecificProfile deviceSpecificProtocol, boolean postponeIsReady) {
		if (this.deviceSpecificProtocol != null) {
			return;
		}

		// Existing delegates are copied onto the new profile before it is stored; addDelegate
		// passes on delegates added later.
		delegates.notify(delegate -> deviceSpecificProtocol.addDelegate(delegate));
		
		this.deviceSpecificProtocol = deviceSpecificProtocol;
		// With postponeIsReady false, the new profile starts at once, as onAntReceived requests.
		if (!postponeIsReady) {
			deviceSpecificProtocol.onReady();
		}
	}

	@Override public void addDelegate(PeripheralProfileDelegate delegate) {
		delegates.add(delegate);
		if (deviceSpecificProtocol != null) {
			deviceSpecificProtocol.addDelegate(delegate);
		}
	}

	@Override public void removeDelegate(PeripheralProfileDelegate delegate) {
		delegates.remove(delegate);
		if (deviceSpecificProtocol != null) {
			deviceSpecificProtocol.removeDelegate(delegate);
		}
	}

	@Override public void delegateUpdated(PeripheralProfileDelegate delegate) {
		if (deviceSpecificProtocol != null) {
			deviceSpecificProtocol.delegateUpdated(delegate);
		}
		// Runs after forwarding, so the delegate gets this profile's combined capability list
		// whether or not allRequiredPagesRead is true.
		delegate.onCapabilitiesChanged(this);
	}

	@Override public void resetToFactoryDefaults() {
		if (deviceSpecificProtocol != null) {
			deviceSpecificProtocol.resetToFactoryDefaults();
		}
	}

	@Override public ArrayList<Version.Type> supportVersionTypes() {
		if(deviceSpecificProtocol != null) {
			return deviceSpecificProtocol.supportVersionTypes();
		}
		// Without a device-specific profile, no version types are supported or visible.
		return new ArrayList<>();
	}

	@Override public ArrayList<Version.Type> getVisibleVersionTypes() {
		if(deviceSpecificProtocol != null) {
			return deviceSpecificProtocol.getVisibleVersionTypes();
		}
		return new ArrayList<>();
	}

	@Override public boolean isSupported() {
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) {
			return false;
		}
		RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();
		if (remoteDeviceWrapper == null) {
			return false;
		}
		// The remote device decides support for device type 17, the same number onAntReceived
		// accepts.
		return remoteDeviceWrapper.isSupported(17);
	}

	@Override public boolean everyThingUpdated() {
		// Always reports that everything is updated.
		return true;
	}

	public int getDeviceType() {
		return AntPlusConstants.DeviceTypes.FEC;
	}

	/**
	 * Only created to pass a command-status description to the crash reporter; it is never thrown.
	 */
	private class FECProfileException extends Exception {
		private FECProfileException(String detailMessage) {
			super(detailMessage);
		}
	}
}
