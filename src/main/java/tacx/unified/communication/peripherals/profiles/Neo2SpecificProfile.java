/*
 * Extends the Neo profile with Neo 2 version handling. updateVersion requests three variants of
 * page 250, and onAntReceived decodes the replies as NeoBikeVersion or NeoVersion2; pages neither
 * type decodes fall through to the parent profile.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.fec.specific.neo.NeoBikeVersion;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoVersion2;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;

public class Neo2SpecificProfile extends NeoSpecificProfile
{
	/**
	 * Per-connection store of version pages, rebuilt on disconnect.
	 */
	private Neo2SpecificProfile.State currentState;
	private final AntBytes antBytes;

	Neo2SpecificProfile(@Nonnull PeripheralImpl peripheral, @Nonnull FECProfile fecProfile)
	{
		super(peripheral, fecProfile);
		this.currentState = new State();

        antBytes = new AntBytesImpl();
        antBytes.register(NeoBikeVersion.class);
		antBytes.register(NeoVersion2.class);
    }

	@Override public void onReady()
	{
		super.onReady();
	}
	
	@Override public void updateVersion()
	{
		FECProfile fecProfile = getFecProfile();
		if (fecProfile == null) return;

		// Requests page 250 with the arguments 1, 2 and 4; the replies are decoded in
		// onAntReceived.
		fecProfile.requestPage(250, 1);
		fecProfile.requestPage(250, 2);
		fecProfile.requestPage(250, 4);
	}

	@Override
	public void onDisconnected()
	{
		super.onDisconnected();

		this.currentState = new State();
	}

	@Override public void onAntReceived(int channelNumber, @Nonnull byte[] data)
	{

		Peripheral peripheral = getPeripheral();
		if (peripheral == null) return;

        Object parsed = antBytes.fromAntBytes(data);

		// A page decoded by either registered type is handled here and not passed to the parent.
		// Only NeoBikeVersion pages set a version, but both types report that the required pages
		// are loaded.
		if(parsed != null) {
			if (parsed instanceof NeoBikeVersion) {
				NeoBikeVersion neoBikeVersion = (NeoBikeVersion) parsed;
				// versionType indexes the 8-slot array, so values 0 to 7 fit; a later page of the
				// same type overwrites the earlier one.
				currentState.neoBikeVersions[neoBikeVersion.versionType] = neoBikeVersion;

				peripheral.setVersion(new Version(neoBikeVersion.mayor, neoBikeVersion.minor,
						neoBikeVersion.build, neoBikeVersion.getVersionType()));
			}
			notifyAllRequiredPagesLoaded();
		}else{
			super.onAntReceived(channelNumber, data);
		}
	}

	/**
	 * Version types handled here; getVisibleVersionTypes lists only PACK_ZIP as visible.
	 */
	@Override public ArrayList<Version.Type> supportVersionTypes()
	{
		ArrayList<Version.Type> types = new ArrayList<>();
		types.add(Version.Type.PACK_ZIP);
		types.add(Version.Type.DFU_NORDIC_APPLICATION);
		types.add(Version.Type.MOTOR_APPLICATION);
		return types;
	}

	@Override public ArrayList<Version.Type> getVisibleVersionTypes()
	{
		ArrayList<Version.Type> types = new ArrayList<>();
		types.add(Version.Type.PACK_ZIP);
		return types;
	}

	public class State
	{
		NeoBikeVersion neoBikeVersions[] = new NeoBikeVersion[8];
	}
}
