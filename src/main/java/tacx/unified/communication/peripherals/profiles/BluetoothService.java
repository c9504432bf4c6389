/*
 * A Bluetooth profile that receives each characteristic update as its UUID and raw bytes.
 */
package tacx.unified.communication.peripherals.profiles;

import java.util.UUID;

import javax.annotation.Nonnull;

public interface BluetoothService extends PeripheralProfile
{
	void onCharacteristicUpdated(@Nonnull UUID characteristic, @Nonnull byte[] data);
}
