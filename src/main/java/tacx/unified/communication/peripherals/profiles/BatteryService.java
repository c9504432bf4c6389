/*
 * Reads and subscribes to the Bluetooth LE battery level characteristic and stores the first byte
 * of each update, passing it on to the peripheral. The peripheral is held weakly, so each method
 * first fetches it and returns quietly if it has been collected. Subscribing and the support check
 * only go ahead when the peripheral's remote device wrapper is a Bluetooth one. Disconnecting
 * resets the stored level.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.le.LeDefinedUUIDs;

import java.lang.ref.WeakReference;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;

public class BatteryService implements BluetoothService
{
	/**
	 * getPeripheral returns null once the peripheral is collected, and every method checks for
	 * that.
	 */
	private final WeakReference<PeripheralImpl> peripheralReference;

	public State currentState = new State();

	public class State
	{
		/**
		 * Stays 0 until the first non-empty battery update arrives.
		 */
		public int batteryLevel = 0;
	}

	public BatteryService(@Nonnull PeripheralImpl peripheral)
	{
		peripheralReference = new WeakReference<>(peripheral);
	}

	public void updateBatteryLevel()
	{
		final PeripheralImpl peripheral = (PeripheralImpl)this.getPeripheral();

		if(peripheral == null) {
			return;
		}

		peripheral.readCharacteristic(LeDefinedUUIDs.Characteristic.BATTERY_LEVEL, LeDefinedUUIDs.Service.BATTERY);
	}

	@Override
	public void onCharacteristicUpdated(@Nonnull UUID characteristic, @Nonnull final byte[] data)
	{
		final PeripheralImpl peripheral = (PeripheralImpl)this.getPeripheral();

		if(peripheral == null) {
			return;
		}

		if(characteristic.equals(LeDefinedUUIDs.Characteristic.BATTERY_LEVEL)) {
			// An empty payload is ignored and keeps the previous level.
			if(data.length > 0) {
				// The byte is widened to int, so 0x64 becomes 100.
				this.currentState.batteryLevel = data[0];
				peripheral.setBatteryLevel(data[0]);
			}
		}
	}

	@Override
	public void onReady()
	{
		final PeripheralImpl peripheral = (PeripheralImpl)this.getPeripheral();

		if(peripheral == null) {
			return;
		}

		// Wrappers that are not Bluetooth cannot subscribe to characteristics, so nothing is done
		// for them.
		if(!(peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)) {
			return;
		}

		((BluetoothRemoteDeviceWrapper)peripheral.getRemoteDeviceWrapper()).subscribeToCharacteristic(LeDefinedUUIDs.Characteristic.BATTERY_LEVEL, LeDefinedUUIDs.Service.BATTERY);
	}

	@Override
	public void onDisconnected()
	{
		// The level goes back to 0.
		this.currentState = new State();
	}

	@Override
	public Peripheral getPeripheral()
	{
		return this.peripheralReference.get();
	}

	@Override
	public boolean isSupported()
	{
		// Returns false when the peripheral is gone, the wrapper is not Bluetooth, or the battery
		// characteristic is absent.
		final PeripheralImpl peripheral = (PeripheralImpl)this.getPeripheral();

		if(peripheral == null) {
			return false;
		}

		final RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();

		if(!(remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper)) {
			return false;
		}

		return ((BluetoothRemoteDeviceWrapper)remoteDeviceWrapper).hasCharacteristic(LeDefinedUUIDs.Characteristic.BATTERY_LEVEL, LeDefinedUUIDs.Service.BATTERY);
	}

}
