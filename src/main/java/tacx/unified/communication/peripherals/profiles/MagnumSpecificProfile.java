/*
 * Decodes Magnum-specific ANT status, version and error pages into peripheral state, versions,
 * capability changes and icon-based error reports. onAntReceived dispatches on the decoded type.
 * Status pages are kept in public fields, and a change of active training triggers a capability
 * update that getCapabilities reads from the inner State. Version pages set peripheral versions,
 * and error pages are mapped through the MCB or main-board error tables into sendError calls.
 * previousIcon1 and previousIcon2 remember the icons last raised by the motor board, so a
 * main-board no-error page does not clear them.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumError;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumMCBError;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumMainError;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumStatus1;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumStatus2;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumVersion;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.event.AllVersionsDiscoveredEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;

public class MagnumSpecificProfile extends TacxSpecificProfile
{

	/**
	 * Latest status 2 page; replaced by each one received.
	 */
	public MagnumStatus2 lastMagnumStatus2 = null;
	/**
	 * Latest status 1 page per parameter type; pages of type NONE are never stored.
	 */
	public                 HashMap<MagnumStatus1.ParameterType, MagnumStatus1>  magnumStatus1List = new HashMap<>();
	/**
	 * Latest error page per board type, overwritten by each new page from that board.
	 */
	public                 HashMap<MagnumError.BoardType, MagnumError>        activeErrorList   = new HashMap<>();
	/**
	 * First and second icons last raised by a motor-board error; each is set only when the mapped
	 * error defines that icon.
	 */
	private                ErrorIcon	                          previousIcon1     = ErrorIcon.NONE;
	private                ErrorIcon	                          previousIcon2     = ErrorIcon.NONE;
	/**
	 * Active training mode last seen; replaced with a fresh State on disconnect.
	 */
	private                State                                  currentState;
	private final          AntBytes                               antBytes;
	private final          WeakReference<PeripheralImpl>          peripheralReference;

	public MagnumSpecificProfile(@Nonnull PeripheralImpl peripheral, @Nonnull FECProfile fecProfile)
	{
		super(peripheral, fecProfile);
		this.currentState = new State();
		this.peripheralReference = new WeakReference<>(peripheral);

        // Only these four page types decode here; any other page makes fromAntBytes return null
        // and is ignored.
        antBytes = new AntBytesImpl();
        antBytes.register(MagnumError.class);
        antBytes.register(MagnumVersion.class);
        antBytes.register(MagnumStatus1.class);
        antBytes.register(MagnumStatus2.class);
    }

	/**
	 * Nothing to start on ready; this profile only reacts to pages as they arrive.
	 */
	@Override public void onReady()
	{
	}
	
	@Override public void onDisconnected()
	{
		super.onDisconnected();

		currentState = new State();
	}

	/**
	 * Sends no version request; versions are taken from MagnumVersion pages when they are
	 * received.
	 */
	@Override public void updateVersion()
	{
	}

	@Override public void onAntReceived(int channelNumber, @Nonnull byte[] data)
	{
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) return;

        Object parsed = antBytes.fromAntBytes(data);

		if(parsed == null)
			return;

		if (parsed instanceof MagnumStatus1)
		{
			MagnumStatus1 magnumStatus1 = (MagnumStatus1) parsed;
			if (magnumStatus1.getParameterType() == MagnumStatus1.ParameterType.NONE) {
				return;
			}
			magnumStatus1List.put(magnumStatus1.getParameterType(), magnumStatus1);
		} else if (parsed instanceof MagnumStatus2)
		{
			lastMagnumStatus2 = (MagnumStatus2) parsed;

			// Capabilities depend on the active training mode, so listeners are notified only when
			// it differs from the stored value.
			if (!currentState.activeTraining.equals(lastMagnumStatus2.getActiveTraining()))
			{
				// something changed
				currentState.activeTraining = lastMagnumStatus2.getActiveTraining();
				notifyCapabilitiesChanged();
			}

			// The emergency-stop icon is set on every status 2 page: red with "error" when the
			// switch value is 1, otherwise the correct colour.
			if (lastMagnumStatus2.emergencySwitchActivated == 1) {
                peripheral.sendError(ErrorIcon.EMERGENCY_STOP, IconColor.RED, "error", null);
			} else {
				peripheral.sendError(ErrorIcon.EMERGENCY_STOP, IconColor.CORRECT, noError(), null);
			}

		} else if (parsed instanceof MagnumVersion)
		{
			MagnumVersion magnumVersion = (MagnumVersion) parsed;
			// A known version type sets both the component version and a PACK_FILE version built
			// from the pack number.
			if (magnumVersion.getVersionType() != Version.Type.UNKNOWN)
			{
				peripheral.setVersion(new Version(magnumVersion.mayor, magnumVersion.minor,
						magnumVersion.build, magnumVersion.pack, magnumVersion.getVersionType()));
				peripheral.setVersion(new Version(magnumVersion.pack, Version.Type.PACK_FILE));
			}else if(magnumVersion.boardType > 8){
				peripheral.sendEvent(new AllVersionsDiscoveredEvent(peripheral.allVersionsDiscovered()), this);
			}
		} else if (parsed instanceof MagnumError) {
			// The raw page bytes are passed on before the error is mapped.
			notifyErrorBytesChanged(data);
			MagnumError magnumError = (MagnumError) parsed;
			activeErrorList.put(magnumError.getBoardType(), magnumError);

			// Motor-board faults map through MagnumMCBError; an UNKNOWN code raises no first icon
			// but is still remembered in previousIcon1.
			if (magnumError.boardType == MagnumError.BoardType.MOTOR.ordinal()) {
				MagnumMCBError magnumMCBError = MagnumMCBError.getByValue(magnumError.activeFaultCode);
				if(magnumMCBError != null && magnumMCBError.getErrorIcon() != null){
					if (!magnumMCBError.equals(MagnumMCBError.UNKNOWN)) {
						peripheral.sendError(magnumMCBError.getErrorIcon(), magnumMCBError.getIconColor(), magnumMCBError.toString(), magnumMCBError.getLink());
					}
					this.previousIcon1 = magnumMCBError.getErrorIcon();
				}
				// A second icon is sent whenever the error defines one, UNKNOWN included, and is
				// remembered in previousIcon2.
				if(magnumMCBError != null && magnumMCBError.getErrorIcon2() != null){
					peripheral.sendError(magnumMCBError.getErrorIcon2(), magnumMCBError.getIconColor(), magnumMCBError.toString(), magnumMCBError.getLink());
					this.previousIcon2 = magnumMCBError.getErrorIcon2();
				}

			} else if (magnumError.boardType != MagnumError.BoardType.NONE.ordinal()) {
				MagnumMainError magnumMainError = MagnumMainError.getByValue(magnumError.activeFaultCode);
				// On ELT_NO_ERROR, each of the five icons is reset to the correct colour unless
				// the motor board last raised it. For example, with previousIcon1 MOTOR and
				// previousIcon2 NONE, four icons are reset and MOTOR keeps its state.
				if(magnumMainError != null && magnumMainError.equals(MagnumMainError.ELT_NO_ERROR)){
					if(!previousIcon1.equals(ErrorIcon.TEMPERATURE) && !previousIcon2.equals(ErrorIcon.TEMPERATURE)) {
						peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.CORRECT, noError(), null);
					}
					if(!previousIcon1.equals(ErrorIcon.POWER) && !previousIcon2.equals(ErrorIcon.POWER)) {
						peripheral.sendError(ErrorIcon.POWER, IconColor.CORRECT, noError(), null);
					}
					if(!previousIcon1.equals(ErrorIcon.MOTOR) && !previousIcon2.equals(ErrorIcon.MOTOR)) {
						peripheral.sendError(ErrorIcon.MOTOR, IconColor.CORRECT, noError(), null);
					}
					if(!previousIcon1.equals(ErrorIcon.MAIN_BOARD) && !previousIcon2.equals(ErrorIcon.MAIN_BOARD)) {
						peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.CORRECT, noError(), null);
					}
					if(!previousIcon1.equals(ErrorIcon.SENSOR) && !previousIcon2.equals(ErrorIcon.SENSOR)) {
						peripheral.sendError(ErrorIcon.SENSOR, IconColor.CORRECT, noError(), null);
					}
				}
				// The main-board error itself is then reported when it has an icon and is not
				// UNKNOWN.
				if(magnumMainError != null && magnumMainError.getErrorIcon() != null && !magnumMainError.equals(MagnumMainError.UNKNOWN)) {
					peripheral.sendError(magnumMainError.getErrorIcon(), magnumMainError.getIconColor(), magnumMainError.toString(), magnumMainError.getLink());
				}
			}
		}
	}

	@Override public Peripheral getPeripheral()
	{
		return peripheralReference.get();
	}

	/**
	 * Every version type this profile handles; getVisibleVersionTypes lists only PACK_FILE as
	 * visible.
	 */
	@Override public ArrayList<Version.Type> supportVersionTypes()
	{
		ArrayList<Version.Type> types = new ArrayList<>();
		types.add(Version.Type.DFU_NORDIC_BOOTLOADER);
		types.add(Version.Type.DFU_NORDIC_APPLICATION);
		types.add(Version.Type.MAIN_APPLICATION);
		types.add(Version.Type.MOTOR_APPLICATION);
		types.add(Version.Type.SENSOR_APPLICATION);
		types.add(Version.Type.PACK_FILE);
		return types;
	}

	@Override public ArrayList<Version.Type> getVisibleVersionTypes()
	{
		ArrayList<Version.Type> types = new ArrayList<>();
		types.add(Version.Type.PACK_FILE);
		return types;
	}

	@Override
	public ArrayList<Capability> getCapabilities()
	{
		// Adds RUNNING for run modes and CYCLING for cycle modes; other modes, such as INACTIVE,
		// add nothing before the parent's capabilities are appended.
		ArrayList<Capability> capabilities = new ArrayList<Capability>() {};
		switch (currentState.activeTraining)
		{
			case RUN_FEC:
			case RUN_STANDALONE:
				capabilities.add(Capability.RUNNING);
				break;
			case CYCLE_FEC:
			case CYCLE_STANDALONE:
				capabilities.add(Capability.CYCLING);
				break;
		}
		capabilities.addAll(super.getCapabilities());
		return capabilities;
	}

	/**
	 * Message text used for every icon reset to the correct colour.
	 */
	private String noError(){
		return "ELT_NO_ERROR";
	}

	/**
	 * Starts at INACTIVE, so after a reconnect the first status 2 page with any other mode
	 * triggers a capability update.
	 */
	public class State
	{
		MagnumStatus2.ActiveTraining activeTraining = MagnumStatus2.ActiveTraining.INACTIVE;
	}
}
