/*
 * Supplies the latest and current firmware version texts for the current brake peripheral. Each
 * method asks the firmware manager whenever a peripheral is present and caches that answer in its
 * own field. A later call with no peripheral then returns the last text, or an empty string if
 * none was ever fetched.
 */
package tacx.android.utility.data.unified;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.inject.Inject;

import javax.inject.Singleton;

import tacx.android.devices.annotation.Brake;
import tacx.android.devices.data.CurrentPeripheral;
import tacx.android.utility.data.FirmwareVersions;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.utility.firmware.FirmwareManager;

@Singleton
public class UnifiedFirmwareVersions implements FirmwareVersions
{
	@Inject @Brake
	CurrentPeripheral currentPeripheral;

	@Inject
	FirmwareManager firmwareManager;

	@NonNull
	String lastVersion = "";

	@NonNull
	String currentVersion = "";

	@NonNull
	@Override
	public String getLatestVersionsText()
	{
		@Nullable Peripheral peripheral = currentPeripheral.get();

		// Without a peripheral the last known value is returned
		if (peripheral == null)
		{
			return lastVersion;
		}

		// Every call that has a peripheral refreshes the cache, even when the text is unchanged.
		lastVersion = firmwareManager.getLatestVersions(peripheral);

		return lastVersion;
	}

	@NonNull
	@Override
	public String getCurrentVersionsText()
	{
		@Nullable Peripheral peripheral = currentPeripheral.get();

		// Without a peripheral the last known value is returned
		if (peripheral == null)
		{
			return currentVersion;
		}

		currentVersion = firmwareManager.getCurrentVersions(peripheral);

		return currentVersion;
	}
}
