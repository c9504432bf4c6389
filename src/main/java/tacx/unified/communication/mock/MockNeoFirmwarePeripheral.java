/*
 * Simulates a trainer peripheral through a Bluetooth firmware-update (DFU) exchange, with no radio
 * involved. Outside DFU mode, a boot-to-DFU write on the boot characteristic reconnects the
 * peripheral in DFU mode. In DFU mode, the inner wrapper reads control-point opcodes and packet
 * writes and answers with Response notifications on the control characteristic. The expected order
 * is a start request, then a size packet that sets applicationSize, then data packets until that
 * size is reached, then validation and a reset or activate. Public flags force failure responses,
 * and an optional timer injects random NeoError messages through onAntRxReceived.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeRemoteDevice;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.bushido.BootloaderState;
import tacx.unified.communication.datamessages.bushido.ProgramData;
import tacx.unified.communication.datamessages.dfu.BootToDFU;
import tacx.unified.communication.datamessages.dfu.FileSizeCollection;
import tacx.unified.communication.datamessages.dfu.FileSizeCollectionLegacy;
import tacx.unified.communication.datamessages.dfu.FirmwareType;
import tacx.unified.communication.datamessages.dfu.InitializeParameter;
import tacx.unified.communication.datamessages.dfu.Operation;
import tacx.unified.communication.datamessages.dfu.OperationStatus;
import tacx.unified.communication.datamessages.dfu.Response;
import tacx.unified.communication.datamessages.fec.FECUtil;
import tacx.unified.communication.datamessages.fec.ManufacturerInformation;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoError;
import tacx.unified.communication.firmware.NordicFirmware;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.NeoFECPeripheral;
import tacx.unified.communication.peripherals.PeripheralType;

/**
 * Built through create() or the two-argument constructor; both install the mock wrapper, so every
 * characteristic write reaches the simulation.
 */
public class MockNeoFirmwarePeripheral extends NeoFECPeripheral {

	private static final String ADDRESS = " 1";
	private static final String NAME = "Garmin Neo 2T" + ADDRESS;

	/**
	 * Created only by startRandomError; randomError cancels the timer once the peripheral is
	 * deselected, so the timer must be started again to resume.
	 */
	Timer mockUpdateTimer;
	TimerTask mockUpdateTask;

	private final MockBluetoothDeviceWrapper mockBluetoothDeviceWrapper;

	/**
	 * Decides which service hasCharacteristic reports and which branch mockFirmwareUpdate takes. A
	 * boot-to-DFU write sets it; a reset or activate with an application firmware type clears it.
	 */
	boolean dfuMode = false;

	public static MockNeoFirmwarePeripheral create() {
		return new MockNeoFirmwarePeripheral(ADDRESS, NAME);
	}

	public NordicFirmware nordicFirmware;

	/**
	 * Milliseconds slept on the writing thread before each write is handled; zero or negative
	 * skips the sleep.
	 */
	public int delay = 0;

	/**
	 * Selects the accepted size-packet layout. With legacy false, a 12-byte packet is parsed and a
	 * 4-byte one throws. With legacy true, a 12-byte packet is refused as not supported and a
	 * 4-byte one is parsed.
	 */
	public boolean legacy = false;

	/**
	 * Runs randomError every second, after a one-second initial delay, on a new Timer thread.
	 */
	public void startRandomError() {
		mockUpdateTask = new TimerTask() {
			@Override public void run() {
				randomError();
			}
		};
		mockUpdateTimer = new Timer();
		mockUpdateTimer.schedule(mockUpdateTask, 1000, 1000);
	}

	Random random = new Random();

	/**
	 * Sets at most one alarm or warning flag on a fresh NeoError and feeds its ANT encoding to
	 * onAntRxReceived as if the trainer had sent it.
	 */
	public void randomError() {
		if (!isSelected()) {
			mockUpdateTimer.cancel();
			return;
		}

		// An index with no case, such as 0 or 7, leaves every flag false, but the message is still
		// delivered.
		int idx = random.nextInt(15);
		NeoError error = new NeoError();
		switch (idx) {
			case 1:
				error.systemAlertErrorVBusHighOffline = true;
				break;
			case 2:
				error.systemAlertErrorTHeatsinkMax = true;
				break;
			case 3:
				error.systemAlertErrorTHeatsinkMin = true;
				break;
			case 4:
				error.systemAlertErrorTLoadMax = true;
				break;
			case 5:
				error.systemAlertErrorTLoadMin = true;
				break;
			case 6:
				error.systemAlertErrorTMotorMax = true;
				break;
			case 8:
				error.systemAlertErrorTMotorMin = true;
				break;
			case 9:
				error.systemAlertErrorCtrl = true;
				break;
			case 10:
				error.systemAlertErrorMaxBrakeEnergy = true;
				break;
			case 11:
				error.systemAlertWarningTHeatsinkHigh = true;
				break;
			case 12:
				error.systemAlertWarningTLoadHigh = true;
				break;
			case 13:
				error.systemAlertWarningTMotorHigh = true;
				break;
			case 14:
				error.systemAlertWarningFanDriver = true;
				break;
			case 15:
				error.systemAlertWarningExtFlashRead = true;
				break;
		}

		onAntRxReceived(null, antBytes.toAntBytes(error), getDeviceType());

	}

    /**
     * Gives each of the three DFU targets a 1.0.0 version, so version lookups for them return a
     * value; called from the constructor.
     */
    public void initMock() {
		setVersion(new Version(1,0,0, Version.Type.DFU_NORDIC_BOOTLOADER));
		setVersion(new Version(1,0,0, Version.Type.DFU_NORDIC_APPLICATION));
		setVersion(new Version(1,0,0, Version.Type.DFU_DSP_APPLICATION));
	}

	/**
	 * Marks the peripheral connected before the superclass handles the connection. It then pushes
	 * a wrapped ManufacturerInformation message onto the FEC receive characteristic, as the device
	 * would send it.
	 */
	@Override
	public void onConnected(RemoteDeviceWrapper remoteDeviceWrapper) {
		setStateConnected(true);
		super.onConnected(remoteDeviceWrapper);

		mockBluetoothDeviceWrapper.onCharacteristicUpdated(TacxUUIDs.FEC_RX,
				FECUtil.wrapDataMessage(
						antBytes.toAntBytes(
								new ManufacturerInformation(89,
										PeripheralType.NEO.modelNumber)),
								78, 5),
				null);
	}

	/**
	 * The wrapper wraps a MockRemoteDevice with the same address and name and must exist before it
	 * is installed as the remote device wrapper.
	 */
	public MockNeoFirmwarePeripheral(String address, String name) {
		super(address, name);
		mockBluetoothDeviceWrapper = new MockBluetoothDeviceWrapper(
				new MockRemoteDevice(address, name), name);
		super.setRemoteDeviceWrapper(mockBluetoothDeviceWrapper);
		initMock();
	}

	@Override public int getDFUTimeout() { return 1; }
	@Override public int getRebootTimer() { return 1000; }
	@Override public boolean isSticky() { return true; }

	/**
	 * An inner class, so it reads and updates the outer peripheral's DFU state and flags directly;
	 * every characteristic write is routed into mockFirmwareUpdate.
	 */
	class MockBluetoothDeviceWrapper extends MockThreadedBluetoothDeviceWrapper {


		public MockBluetoothDeviceWrapper(LeRemoteDevice remoteDevice, String name) {
			super(remoteDevice, name);
		}


		@Override
		public boolean hasCharacteristic(UUID characteristic, UUID service) {
			// With hasCharacteristics false, every lookup fails. Otherwise the characteristic UUID
			// is ignored and only the service counts: the DFU service in DFU mode, the boot
			// service outside it.
			if (!hasCharacteristics) return false;

			if (dfuMode) return service.equals(TacxUUIDs.DFU_SERVICE);

			else return service.equals(TacxUUIDs.BOOT_SERVICE);
		}




		/**
		 * Only the control characteristic counts as subscribed, whatever the mode.
		 */
		@Override public boolean isSubscribed(UUID characteristic) {
			return characteristic.equals(TacxUUIDs.CONTROL_CHARACTERISTIC);
		}

		@Override
		public boolean writeDataToCharacteristic(UUID characteristicUUID, UUID serviceUUID, byte[] data) {
			// If the delay sleep is interrupted, the write is reported as failed instead of the
			// exception being propagated.
			try {
				return mockFirmwareUpdate(characteristicUUID, serviceUUID, data);
			} catch (InterruptedException e) {
				return false;
			}
		}

		/**
		 * initialize is armed by an init-start request and cleared by init-complete or by the next
		 * packet write. firmwareType comes from the start request and decides whether a reset
		 * leaves DFU mode.
		 */
		boolean initialize = false;
		FirmwareType firmwareType;

		/**
		 * Returns true for every write that is not interrupted, including writes it does not
		 * recognise.
		 */
		public boolean mockFirmwareUpdate(UUID characteristicUUID, UUID serviceUUID, byte[] data) throws InterruptedException {
			if (MockNeoFirmwarePeripheral.this.delay > 0) Thread.sleep(MockNeoFirmwarePeripheral.this.delay);

			// Outside DFU mode, only a boot-to-DFU write on the boot service has an effect; any
			// other write is accepted and ignored.
			if (!dfuMode) {
				if (characteristicUUID.equals(TacxUUIDs.BOOT_CHARACTERISTIC) && serviceUUID.equals(TacxUUIDs.BOOT_SERVICE)) {
					BootToDFU bootToDFU = antBytes.instanceFromAntBytes(BootToDFU.class, data);
					// Each of the three device-type values enters DFU mode under its own name and
					// simulates a reconnect, so the new connection reports the DFU service. Any
					// other value leaves the mode unchanged.
					if (bootToDFU.deviceType == 0xA1) {
						dfuMode = true;
						setName("DfuNrf");
						onDisconnected();
						onConnected();
					}
					if (bootToDFU.deviceType == 0xA2) {
						dfuMode = true;
						setName("DfuDspA");
						onDisconnected();
						onConnected();
					}
					if (bootToDFU.deviceType == 0xA3) {
						dfuMode = true;
						setName("DfuDspB");
						onDisconnected();
						onConnected();
					}
				}
				return true;
			}
			else {
				if (characteristicUUID.equals(TacxUUIDs.CONTROL_CHARACTERISTIC) && serviceUUID.equals(TacxUUIDs.DFU_SERVICE)) {
					// While unable_to_start is set, every control write gets a CRC-error response
					// to the start request and no other handling.
					if (unable_to_start) {
						onCharacteristicUpdated(
								TacxUUIDs.CONTROL_CHARACTERISTIC,
								antBytes.toAntBytes(
										new Response(
												Operation.DFU_RESPONSE_CODE,
												Operation.DFU_START_REQUEST,
												OperationStatus.DFU_CRC_ERROR_RESPONSE)),
								null);
						return true;

					}
					// The first byte selects the operation; operations without a case are accepted
					// with no response.
					Operation operation = Operation.getOperation(data[0]);
					switch (operation) {
						case DFU_RESET_SYSTEM: {
							// Resets the firmware, should reboot the device.
							if (firmwareType.equals(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION)) {
								dfuMode = false;
								setName("Tacx Neo 123");
							}
							onDisconnected();
							onConnected();
							break;
						}
						case DFU_ACTIVATE_AND_RESET_REQUEST: {
							// Activates the firmware, should reboot the device.
							activated = true;
							if (firmwareType.equals(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION)) {
								dfuMode = false;
								setName("Tacx Neo 123");
							}
							onDisconnected();
							onConnected();
							break;
						}
						case DFU_START_REQUEST: {
							// After this message the packet characteristic streams the file.
							firmwareType = FirmwareType.getFirmwareType(data[1]);
							receievedSize = 0;
							packetCount = 0;
							activated = false;
							applicationSize = 0;

							break;
						}
						case DFU_VALIDATE_FIRMWARE_REQUEST:
							// Sent after the file has been streamed.
							if (validateSucces) {
								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_VALIDATE_FIRMWARE_REQUEST,
														OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)),
										null);
							} else {

								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_VALIDATE_FIRMWARE_REQUEST,
														OperationStatus.DFU_OPERATION_FAILED_RESPONSE)),
										null);
							}
							break;

						case DFU_INITIALIZE_PARAMETERS_REQUEST:
							// Init-start only arms the flag. The success response comes on
							// init-complete, or from the next packet write if init-complete is not
							// sent first.
							if (data[1] == InitializeParameter.DFU_INIT_START.byteValue()) {
								initialize = true;
							} else if (data[1] == InitializeParameter.DFU_INIT_COMPLETE.byteValue() && initialize) {
								initialize = false;
								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_INITIALIZE_PARAMETERS_REQUEST,
														OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)),
										null);
							}
							break;

						case DFU_PACKET_RECEIPT_NOTIFICATION_REQUEST:
							// Takes the signed second byte as the receipt interval; for example,
							// 10 means a notification after packets 10, 20 and 30.
							packetInterval = data[1];
							break;
					}
				} else if (characteristicUUID.equals(TacxUUIDs.PACKET_CHARACTERISTIC) && serviceUUID.equals(TacxUUIDs.DFU_SERVICE)) {
					// A pending initialize is completed by the next packet; otherwise the packet is a size collection or file data.

					if (initialize) {
						// The packet's contents are discarded; its only effect is to complete the
						// pending initialize.
						onCharacteristicUpdated(
								TacxUUIDs.CONTROL_CHARACTERISTIC,
								antBytes.toAntBytes(
										new Response(
												Operation.DFU_RESPONSE_CODE,
												Operation.DFU_INITIALIZE_PARAMETERS_REQUEST,
												OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)),
								null);
						initialize = false;
						return true;

					}
					if (applicationSize == 0) {
						// No sizes received yet, so this packet carries them.
						if (data.length == 12) {
							// The sizes collection

							if (uploading_not_supported) {
								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_START_REQUEST,
														OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)),
										null);
							} else if (legacy) {
								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_START_REQUEST,
														OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)),
										null);


							} else {
								FileSizeCollection fileSizeCollection = antBytes.instanceFromAntBytes(FileSizeCollection.class, data);
								applicationSize = fileSizeCollection.application;

								// A zero application size falls back to the bootloader size. For
								// example, application 0 and bootloader 24000 make 24000 the
								// expected byte count.
								if (applicationSize == 0) {
									applicationSize = fileSizeCollection.bootloader;
								}


								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_START_REQUEST,
														OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)),
										null);
							}
						} else if (data.length == 4) {
							// The old legacy sizes collection

							if (uploading_not_supported) {
								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_START_REQUEST,
														OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)),
										null);
							}  else if (!legacy) {
								throw new RuntimeException();

							} else {
								FileSizeCollectionLegacy fileSizeLegacy = antBytes.instanceFromAntBytes(FileSizeCollectionLegacy.class, data);

								applicationSize = fileSizeLegacy.size;
								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_START_REQUEST,
														OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)),
										null);
							}
						}
					} else {

						// Each packet adds its length, and the result is reported only when the
						// total exactly equals applicationSize. For example, 20-byte packets
						// toward 100 bytes report after the fifth; a total that jumps past the
						// size never reports.
						receievedSize += data.length;
						packetCount++;
						if (receievedSize == applicationSize) {
							if (uploadSucces) {
								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST,
														OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)),
										null);
							} else {
								onCharacteristicUpdated(
										TacxUUIDs.CONTROL_CHARACTERISTIC,
										antBytes.toAntBytes(
												new Response(
														Operation.DFU_RESPONSE_CODE,
														Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST,
														OperationStatus.DFU_OPERATION_FAILED_RESPONSE)),
										null);
							}
						}

						// Receipt notifications are independent of the completion response, so the
						// final packet can trigger both.
						if (packetCount % packetInterval == 0) {
							onCharacteristicUpdated(
									TacxUUIDs.CONTROL_CHARACTERISTIC,
									antBytes.toAntBytes(
											new Response(
													Operation.DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE)),
									null);
						}

					}
				}
				return true;
			}
		}
	}

	BootloaderState.State lastState;

	/**
	 * Choose success or failure responses for validation and for completion of the image upload.
	 */
	public boolean validateSucces = true;
	public boolean uploadSucces = true;

	/**
	 * When false, hasCharacteristic reports nothing, in either mode.
	 */
	public boolean hasCharacteristics = true;

	/**
	 * uploading_not_supported refuses any size packet; unable_to_start refuses every control
	 * write.
	 */
	public boolean uploading_not_supported = false;
	public boolean unable_to_start = false;


	/**
	 * packetCount is reset by each start request; packetInterval persists until the next
	 * receipt-notification request.
	 */
	int packetCount;
	int packetInterval;

	int receievedSize = 0;

	/**
	 * Zero means sizes are still expected; a nonzero value switches packet handling to counting
	 * data bytes.
	 */
	long applicationSize;

	ProgramData programData;

	public boolean activated = false;
}
