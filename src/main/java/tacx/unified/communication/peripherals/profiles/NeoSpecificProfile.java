/*
 * Handles the Neo-specific side of an FE-C trainer connection. onAntReceived decodes incoming
 * pages into error icons, firmware versions and training state, and the change methods build
 * NeoTraining commands, send them acknowledged and pass them on to the Neo delegates. Two State
 * objects are shared: currentState holds what the app last asked for (or the first training page
 * seen), and lastBrakeState holds the last training page received. Comparing the two decides
 * whether a command must be resent and whether everything is updated. onReady requests the
 * training page and the version pages, and onDisconnected clears both states so they are rebuilt
 * from the device.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.util.ArrayList;
import java.util.Collections;

import javax.annotation.Nonnull;

import tacx.unified.base.UnitType;
import tacx.unified.communication.datamessages.AntPlusConstants;
import tacx.unified.communication.datamessages.fec.CommandStatusData;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoError;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoTraining;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoVersion1;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoVersion2;
import tacx.unified.communication.datamessages.fec.specific.neo.RoadFeel;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.NeoFECAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralType;
import tacx.unified.event.AllVersionsDiscoveredEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;
import tacx.unified.event.workout.PeripheralRoadFeelEvent;
import tacx.unified.event.workout.PeripheralTrainingSetpointEvent;
import tacx.unified.settings.UnitInfo;
import tacx.unified.util.weak.WeakReferenceList;

public class NeoSpecificProfile extends TacxSpecificProfile {

    private static final String ERROR_CADENCE_SENSOR = "error_cadence_sensor";
    private static final String ERROR_FLASH_INIT = "error_flash_init";
    private static final String ERROR_FLASH_READ = "error_flash_read";
    private static final String ERROR_HEATSINK = "error_heatsink";
    private static final String ERROR_LOAD = "error_load";
    private static final String ERROR_MOTOR = "error_motor";

    public final boolean DEBUG;
    private final WeakReferenceList<NeoSpecificProfileDelegate> delegates = new WeakReferenceList<>();
    /**
     * Requested state; its neoTraining is seeded from the first received training page only while
     * it is still null, and is replaced by each change method.
     */
    private NeoSpecificProfile.State currentState = new NeoSpecificProfile.State();
    /**
     * Last training state reported by the device; each received NeoTraining overwrites it, and the
     * app never writes it.
     */
    private NeoSpecificProfile.State lastBrakeState = new NeoSpecificProfile.State();

    /**
     * Set when the device answers command 251 with NOT_SUPPORTED and cleared whenever a
     * NeoVersion2 page arrives; it hides DFU_DSP_APPLICATION from the visible version types.
     */
    private boolean version2NotSupported;
    private final AntBytes antBytes = new AntBytesImpl();

    /**
     * Training state snapshot; neoTraining stays null until a training page is received or a
     * change method stores one, and the null checks across the class depend on that.
     */
    public class State {
        NeoTraining neoTraining;
        boolean isotonicEnabled = false;
        double isotonicResistance = 0d;

        State() {
            neoTraining = null;
            isotonicEnabled = false;
            isotonicResistance = 0d;
        }
    }

    NeoSpecificProfile(@Nonnull final PeripheralImpl peripheral, @Nonnull FECProfile fecProfile) {
        super(peripheral,fecProfile);
        DEBUG=false;
        version2NotSupported=false;
        // Registers the message classes that onAntReceived tests for, plus CommandStatusData, with
        // the decoder used on every incoming page.
        antBytes.register(NeoError.class);
        antBytes.register(NeoVersion1.class);
        antBytes.register(NeoVersion2.class);
        antBytes.register(CommandStatusData.class);
        antBytes.register(NeoTraining.class);
    }

    @Override
    public void onReady() {
        super.onReady();
        // Asks for the training page first, then the version pages, so allRequiredPagesRead can
        // become true once the training answer arrives.
        requestNeoTraining();
        updateVersion();
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        // Fresh states make allRequiredPagesRead false again and let the first training page after
        // reconnecting seed currentState.
        currentState = new NeoSpecificProfile.State();
        lastBrakeState = new NeoSpecificProfile.State();
    }

    @Override
    public void onAntReceived(final int pageNumber, @Nonnull final byte[] bytes) {
        PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
        // Returns before the base handler runs, so nothing is processed without a peripheral.
        if (peripheral == null)return;
        super.onAntReceived(pageNumber, bytes);
        Object msg = antBytes.fromAntBytes(bytes);
        // Bytes the decoder returns null for are ignored here after the base class has seen them.
        if (msg == null) return;

        if (msg instanceof NeoError) {
            notifyErrorBytesChanged(bytes);
            NeoError error = (NeoError) msg;
            // Each error page sends exactly one over-voltage status, either red or the no-error
            // state, so an earlier red icon is cleared when the flags drop.
            if (error.systemAlertErrorVBusHigh || error.systemAlertErrorVBusHighOffline) {
                peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.RED, "error", null);
            } else {
                peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.CORRECT, "ELT_NO_ERROR", null);
            }
            // Temperature severity is checked as max (red), then min (blue), then high warning
            // (orange), and only the first matching group is sent. For example, heatsink max plus
            // load min gives only a red heatsink error. Within a group, each set flag sends its
            // own error.
            if (error.systemAlertErrorTHeatsinkMax || error.systemAlertErrorTLoadMax || error.systemAlertErrorTMotorMax) {
                if (error.systemAlertErrorTHeatsinkMax)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.RED, ERROR_HEATSINK, null);
                if (error.systemAlertErrorTLoadMax)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.RED, ERROR_LOAD, null);
                if (error.systemAlertErrorTMotorMax)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.RED, ERROR_MOTOR, null);
            } else if (error.systemAlertErrorTHeatsinkMin || error.systemAlertErrorTLoadMin || error.systemAlertErrorTMotorMin) {
                if (error.systemAlertErrorTHeatsinkMin)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.BLUE, ERROR_HEATSINK, null);
                if (error.systemAlertErrorTLoadMin)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.BLUE, ERROR_LOAD, null);
                if (error.systemAlertErrorTMotorMin)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.BLUE, ERROR_MOTOR, null);
            } else if (error.systemAlertWarningTHeatsinkHigh || ((error.systemAlertWarningTLoadHigh || error.systemAlertWarningTMotorHigh) && peripheral.getPeripheralType().equals(PeripheralType.NEO))) {
                if (error.systemAlertWarningTHeatsinkHigh)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.ORANGE, ERROR_HEATSINK, null);
                if (error.systemAlertWarningTLoadHigh)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.ORANGE, ERROR_LOAD, null);
                if (error.systemAlertWarningTMotorHigh)
                    peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.ORANGE, ERROR_MOTOR, null);
            } else {
                peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.CORRECT, "ELT_NO_ERROR", null);
            }
            // Main board causes are ranked from first to last and only the first set flag is
            // reported, so at most one main board error goes out per page.
            if (error.systemAlertErrorCtrl) {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.RED, "error", null);
            } else if (error.motorControlVersionMismatch) {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.RED, "error", null);

            } else if (error.userInterfaceVersionMismatch) {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.RED, "error", null);

            } else if (error.systemAlertErrorEst) {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.BLUE, "error", null);

            } else if (error.systemAlertWarningFanDriver && peripheral.getPeripheralType().equals(PeripheralType.NEO)) {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.ORANGE, "error", null);
            } else if (error.systemAlertWarningExtFlashRead) {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.ORANGE, ERROR_FLASH_READ, null);
            } else if (error.systemAlertWarningExtFlashInit) {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.ORANGE, ERROR_FLASH_INIT, null);
            } else if (error.capasitiveSensorInterfaceFault) {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.ORANGE, ERROR_CADENCE_SENSOR, null);
            } else {
                peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.CORRECT, "ELT_NO_ERROR", null);

            }

        } else if (msg instanceof NeoVersion1) {
            NeoVersion1 neoVersion1= (NeoVersion1) msg;
            // The NeoVersion1 page carries only the communication bootloader version, which is
            // stored as DFU_NORDIC_BOOTLOADER.
            Version version = new Version(neoVersion1.communicationBootloaderMayor,neoVersion1.communicationBootloaderMinor,neoVersion1.communicationBootloaderBuild, Version.Type.DFU_NORDIC_BOOTLOADER);
            peripheral.setVersion(version);
        } else if (msg instanceof NeoVersion2) {
            // A received NeoVersion2 page shows the page is supported, so the DSP application
            // version becomes visible again.
            version2NotSupported=false;
            NeoVersion2 neoVersion2= (NeoVersion2) msg;
            peripheral.setVersion(new Version(neoVersion2.motorControlMayor,neoVersion2.motorControlMinor,neoVersion2.motorControlBuild, Version.Type.DFU_DSP_APPLICATION));
            peripheral.setVersion(new Version(neoVersion2.communicationMayor,neoVersion2.communicationMinor,neoVersion2.communicationBuild, Version.Type.DFU_NORDIC_APPLICATION));
        } else if (msg instanceof NeoTraining) {
            NeoTraining neoTraining = (NeoTraining) msg;
            // The reported state is always recorded, but currentState is filled only when empty,
            // so a pending app request is not overwritten by an older device state.
            lastBrakeState.neoTraining = neoTraining;
            if (currentState.neoTraining == null) {
                currentState.neoTraining = neoTraining;
            }
            peripheral.sendEvent(new PeripheralRoadFeelEvent(neoTraining.getRoadFeelType(), neoTraining.roadsurface_intensity), this);
            peripheral.sendEvent(new PeripheralTrainingSetpointEvent(neoTraining.hasIsokinetic(), neoTraining.getTrainingSetpoint()), this);
        }
    }

    @Override
    void handleCommandStatusData(@Nonnull final CommandStatusData msg) {
        Peripheral peripheral = getPeripheral();
        if (peripheral==null) return;
        super.handleCommandStatusData(msg);
        // Only a NOT_SUPPORTED answer to command 251, one of the pages updateVersion requests,
        // marks version 2 as missing. It then reports the outcome of allVersionsDiscovered, since
        // that version will never arrive.
        if (msg.lastReceivedCommandID == 251 && msg.getCommandStatus().equals(CommandStatusData.CommandStatus.NOT_SUPPORTED)) {
            version2NotSupported = true;
            peripheral.sendEvent(new AllVersionsDiscoveredEvent(peripheral.allVersionsDiscovered()),null);
        }
    }

    @Override
    public Accessor createAccessor() {
        return new NeoFECAccessor(getPeripheral(), getFecProfile(),this);
    }

    @Override
    public void updateVersion() {
        FECProfile fecProfile = getFecProfile();
        if(fecProfile==null)return;
        // The replies arrive later through onAntReceived as NeoVersion1 and NeoVersion2, or as a
        // command status that handleCommandStatusData checks.
        fecProfile.requestPage(250);
        fecProfile.requestPage(251);
    }

    public void requestNeoTraining() {
        FECProfile fecProfile = getFecProfile();
        if(fecProfile==null)return;
        fecProfile.requestPage(252);
    }

    private interface DelegateCall {
        void invoke(NeoSpecificProfileDelegate delegate);
    }

    /**
     * Sends the whole training object as an acknowledged FE-C message, then tells every Neo
     * delegate both the set point and the road feel, whichever of them changed.
     */
    private void send(NeoTraining neoTraining) {
        PeripheralImpl peripheral = (PeripheralImpl)getPeripheral();
        if(peripheral==null)return;
        peripheral.sendAntAcknowledge(AntPlusConstants.DeviceTypes.FEC, neoTraining, true);
        delegates.notify(delegate -> delegate.onTrainingSetPointChanged(neoTraining.hasIsokinetic(), neoTraining.getTrainingSetpoint()));
        delegates.notify(delegate -> delegate.onRoadFeelChanged(neoTraining.getRoadFeelType(), neoTraining.roadsurface_intensity));
    }

    public void changeRoadFeel(RoadFeel roadFeel, int intensity) {
        if(getFecProfile()==null)return;
        // Any road feel other than SIMULATION_OFF is resent when the state is dirty or when the
        // type or intensity differs. SIMULATION_OFF ignores intensity and stores 0, so a call with
        // SIMULATION_OFF and 5 sends nothing if off is already requested and confirmed.
        if (!roadFeel.equals(RoadFeel.SIMULATION_OFF)) {
            // isNeoTrainingStateDirty is true whenever currentState.neoTraining is null, so the
            // short-circuit keeps the later fields from being read on null.
            if (isNeoTrainingStateDirty()
            || currentState.neoTraining.roadsurface_intensity != intensity
            || !currentState.neoTraining.getRoadFeelType().equals(roadFeel)
            ) {
                currentState.neoTraining = new NeoTraining(roadFeel, intensity);
                send(currentState.neoTraining);
            }
        } else {
            if (isNeoTrainingStateDirty()
            || !currentState.neoTraining.getRoadFeelType().equals(RoadFeel.SIMULATION_OFF)
            ) {
                currentState.neoTraining = new NeoTraining(RoadFeel.SIMULATION_OFF, 0);
                send(currentState.neoTraining);
            }
        }
    }

    public void changeTrainingSetPoint(boolean isokinetic, int trainingSetPoint) {
        FECProfile fecProfile = getFecProfile();
        if(fecProfile==null)return;
        // The isokinetic mode sends the set point and then zeroes resistance and slope and passes
        // NaN weights to the FE-C profile.
        if (isokinetic) {
            currentState.neoTraining = new NeoTraining(isokinetic, trainingSetPoint);

            send(currentState.neoTraining);
            fecProfile.changeResistancePercentage(0);
            fecProfile.changeWeight(Double.NaN, Double.NaN);
            fecProfile.changeSlope(0,Double.NaN, Double.NaN);
        } else {
            // The non-isokinetic case ignores trainingSetPoint and sends a default training
            // object.
            currentState.neoTraining = new NeoTraining();
            send(currentState.neoTraining);
        }
    }

    /**
     * The isotonic values are stored even though only delegateUpdated reads them back. A disabled
     * call always stores resistance 0, whatever value is passed in.
     */
    public void changeIsotonic(boolean isotonicEnabled, double isotonicResistance) {
        FECProfile fecProfile = getFecProfile();
        if(fecProfile==null)return;
        currentState.isotonicEnabled = isotonicEnabled;
        currentState.isotonicResistance = isotonicEnabled ? isotonicResistance : 0;
        if (isotonicEnabled) {
            // Enabling sends a non-isokinetic training object and then sets resistance, zero
            // weights and a flat slope through FE-C. Disabling sends no training object; it only
            // restores NaN weights, 0 resistance and the default setpoint slope.
            currentState.neoTraining = new NeoTraining(false);
            send(currentState.neoTraining);
            fecProfile.changeResistancePercentage(isotonicResistance);
            fecProfile.changeWeight(0, 0);
            fecProfile.changeSlope(0,0,0);
            delegates.notify(delegate -> delegate.onIsotonicChanged(true, isotonicResistance));
        } else {
            fecProfile.changeWeight(Double.NaN, Double.NaN);
            fecProfile.changeResistancePercentage(0);
            fecProfile.changeSlope(UnitInfo.infoForUnitType(UnitType.SETPOINT_SLOPE).getDefaultValue(),Double.NaN, Double.NaN);
            delegates.notify(delegate -> delegate.onIsotonicChanged(false, 0));
        }
    }

    @Override
    public boolean allRequiredPagesRead() {
        // True only after a training page has been received or a training state has been set, on
        // top of the base class's pages.
        return currentState.neoTraining != null
        && super.allRequiredPagesRead();
    }

    @Override
    public boolean everyThingUpdated() {
        // allRequiredPagesRead is evaluated first, which ensures currentState.neoTraining is
        // non-null before equals is called on it. The result is true only once the device has
        // echoed the requested training state.
        return allRequiredPagesRead()
        && super.everyThingUpdated()
        && currentState.neoTraining.equals(lastBrakeState.neoTraining);
    }

    @Override
    public void resetToFactoryDefaults() {
        FECProfile fecProfile = getFecProfile();
        if(fecProfile==null)return;
        // Resets the FE-C settings and sends the user configuration before the slope.
        fecProfile.changeResistancePercentage(0);
        fecProfile.changeWeight(Double.NaN, Double.NaN);
        fecProfile.changeDiameter(Double.NaN);
        fecProfile.sendUserConfiguration();
        fecProfile.changeSlope(UnitInfo.infoForUnitType(UnitType.SETPOINT_SLOPE).getDefaultValue(),Double.NaN, Double.NaN);

        // changeIsotonic repeats the weight, resistance and slope reset and tells delegates
        // isotonic is off. A default training object is then sent before the base reset runs.
        changeIsotonic(false, 0);
        currentState.neoTraining = new NeoTraining();
        send(currentState.neoTraining);
        super.resetToFactoryDefaults();
    }

    @Override
    public void addDelegate(PeripheralProfileDelegate delegate) {
        super.addDelegate(delegate);
        // Every delegate goes to the base class; only Neo delegates are also kept in the list that
        // send and changeIsotonic notify.
        if (delegate instanceof NeoSpecificProfileDelegate) {
            this.delegates.add((NeoSpecificProfileDelegate)delegate);
        }
    }

    @Override
    public void removeDelegate(PeripheralProfileDelegate delegate) {
        super.removeDelegate(delegate);
        if (delegate instanceof NeoSpecificProfileDelegate) {
            this.delegates.remove((NeoSpecificProfileDelegate)delegate);
        }
    }

    @Override
    public void delegateUpdated(final PeripheralProfileDelegate delegate) {
        super.delegateUpdated(delegate);
        if (delegate instanceof NeoSpecificProfileDelegate) {
            NeoSpecificProfileDelegate neoDelegate = (NeoSpecificProfileDelegate) delegate;
            // Synchronise the delegate directly with the current training state.
            if (currentState.neoTraining != null) {
                neoDelegate.onTrainingSetPointChanged(currentState.neoTraining.hasIsokinetic(), currentState.neoTraining.getTrainingSetpoint());
                neoDelegate.onRoadFeelChanged(currentState.neoTraining.getRoadFeelType(), currentState.neoTraining.roadsurface_intensity);
                neoDelegate.onIsotonicChanged(currentState.isotonicEnabled, currentState.isotonicResistance);
            }
        }
    }

    private boolean isNeoTrainingStateDirty() {
        // Dirty means a state is missing on either side or the device's last report differs from
        // the request.
        return currentState.neoTraining == null || lastBrakeState.neoTraining == null || !lastBrakeState.neoTraining.equals(currentState.neoTraining);
    }

    @Override
    public ArrayList<Version.Type> getVisibleVersionTypes() {
        ArrayList<Version.Type> list= new ArrayList<>();
        list.add(Version.Type.DFU_NORDIC_BOOTLOADER);
        list.add(Version.Type.DFU_NORDIC_APPLICATION);
        // DFU_NORDIC_BOOTLOADER and DFU_NORDIC_APPLICATION are always listed. DFU_DSP_APPLICATION
        // is listed unless command 251 was answered NOT_SUPPORTED.
        if(!version2NotSupported){
            list.add(Version.Type.DFU_DSP_APPLICATION);
        }
        return list;
    }

    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        // The upgrade list also includes DFU_DSP_BOOTLOADER, which getVisibleVersionTypes never
        // shows.
        ArrayList<Version.Type> list= new ArrayList<>();
        list.add(Version.Type.DFU_NORDIC_BOOTLOADER);
        list.add(Version.Type.DFU_NORDIC_APPLICATION);
        list.add(Version.Type.DFU_DSP_BOOTLOADER);
        list.add(Version.Type.DFU_DSP_APPLICATION);
        return list;
    }



    @Override
    public ArrayList<Capability> getCapabilities() {
        ArrayList<Capability> capabilities = new ArrayList<Capability>() {};
        // ROAD_FEEL comes first, followed by whatever the base profile reports.
        Collections.addAll(capabilities, Capability.ROAD_FEEL);
        capabilities.addAll(super.getCapabilities());
        return capabilities;
    }

}
