/*
 * Decodes the Neo bike's own FE-C pages (bike settings, two gear pages, firmware versions and
 * errors) and lets the app read and change those settings. Each decoded page is stored in
 * lastBrakeState, which holds what the device last sent. currentState holds the working copy: it
 * takes the first page of each kind, and the setters edit it and send it back as an acknowledged
 * message. After a change, listeners held in a weak list are notified. Pages the decoder returns
 * null for go to the parent profile, and a disconnect clears both snapshots.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.util.ArrayList;
import java.util.Collections;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.AntPlusConstants;
import tacx.unified.communication.datamessages.fec.CommandStatusData;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoBike;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoBikeVersion;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoCrankPosition;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoCrankType;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoError;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoGear1;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoGear2;
import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.NeoBikeFECAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.settings.Unit;
import tacx.unified.util.weak.WeakReferenceList;
import tacx.util.PrimitiveUtils;

public class NeoBikeSpecificProfile extends NeoSpecificProfile {

    /**
     * Holds one snapshot of the decoded pages; a null field means that page has not arrived since
     * creation or the last disconnect.
     */
    public class State {
        NeoBike neoBike = null;
        NeoGear1 neoGear1 = null;
        NeoGear2 neoGear2 = null;
        /**
         * Indexed by the page's versionType, so only types 0 to 7 are stored; the slots start as
         * null.
         */
        NeoBikeVersion neoBikeVersions[] = new NeoBikeVersion[8];
        /**
         * Set from the error page when either version mismatch flag is set; while it is true, a
         * PACK_ZIP version page is reported as ZERO_PACK_VERSION instead of its real numbers.
         */
        boolean forceFirmwareOverwrite = false;
    }

    private static final int DEFAULT_FRONT_GEARS_NUMBER = 2;
    private static final int DEFAULT_REAR_GEARS_NUMBER = 11;
    private static final Version ZERO_PACK_VERSION = new Version(0,0,0, Version.Type.PACK_ZIP);

    private static final Unit DEFAULT_UNIT = Unit.METRIC_SYSTEM;
    private static final VentilationSpeed DEFAULT_VENTILATION_SPEED = VentilationSpeed.MID;
    private static final VentilationValue DEFAULT_VENTILATION_VALUE = VentilationValue.POWER;
    private static final PowerAveraging DEFAULT_POWER_AVERAGING = PowerAveraging.INSTANT;
    private static final NeoCrankType DEFAULT_CRANK_TYPE = NeoCrankType.POS_SLIDING;
    private static final NeoCrankPosition DEFAULT_CRANK_POSITION = NeoCrankPosition.POS_UNDEFINED;
    /**
     * The third slot is zero because only two sprockets (34 and 50) are set, but Int3 carries
     * three values.
     */
    private static final int[] DEFAULT_FRONT_GEARS = {34,50, 0};
    /**
     * Eleven sprockets from 29 down to 11; the twelfth slot is zero to fill the Int12.
     */
    private static final int[] DEFAULT_REAR_GEARS = {29,25,23,21,19,17,15,14,13, 12, 11, 0};

    /**
     * When a page arrives for the first time, this snapshot takes the same object as
     * lastBrakeState, so setter edits change that shared object until a newer page replaces the
     * one in lastBrakeState.
     */
    private State currentState = new State();
    private State lastBrakeState = new State();
    /**
     * Keeps only listeners of the bike-specific type, added in addDelegate; the parent keeps its
     * own list.
     */
    private final WeakReferenceList<NeoBikeSpecificProfileDelegate> delegates = new WeakReferenceList<>();
    private final AntBytes antBytes = new AntBytesImpl();

    NeoBikeSpecificProfile(@Nonnull PeripheralImpl peripheral, @Nonnull FECProfile fecProfile) {
        super(peripheral, fecProfile);

        // Only these classes come back from fromAntBytes as objects; a null result sends the raw
        // bytes on to the parent in onAntReceived.
        antBytes.register(NeoBike.class);
        antBytes.register(NeoGear1.class);
        antBytes.register(NeoGear2.class);
        antBytes.register(NeoBikeVersion.class);
        antBytes.register(NeoError.class);
    }

    @Override
    public void onReady() {
        // The parent's ready handling runs first, and the requests below are skipped if there is
        // no FE-C profile.
        super.onReady();

        FECProfile fecProfile = getFecProfile();
        if (fecProfile == null) {
            return;
        }

        // bike, gear and error pages
        fecProfile.requestPage(251);
        fecProfile.requestPage(245);
        fecProfile.requestPage(246);
        fecProfile.requestPage(240);
    }

    /**
     * Also called from the error branch of onAntReceived when a firmware mismatch clears, so real
     * version numbers replace ZERO_PACK_VERSION; each reply arrives as a NeoBikeVersion page.
     */
    @Override
    public void updateVersion() {
        FECProfile fecProfile = getFecProfile();
        if (fecProfile == null) {
            return;
        }
        // version page, one request per sub-page
        fecProfile.requestPage(250,1);
        fecProfile.requestPage(250,2);
        fecProfile.requestPage(250,4);
        fecProfile.requestPage(250,6);
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();

        // With fresh snapshots allRequiredPagesRead turns false, and the first pages after a
        // reconnect are adopted into currentState and notified again.
        currentState = new State();
        lastBrakeState = new State();
    }


    @Override
    public void onAntReceived(int channel, @Nonnull byte antBytesArray[]) {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return;
        }

        // A null result means the bytes are not one of the five registered page types.
        Object antMessageOrNull = antBytes.fromAntBytes(antBytesArray);

        if (antMessageOrNull != null) {
            if (antMessageOrNull instanceof NeoBike) {
                handleNeoBikePageReceived((NeoBike) antMessageOrNull);
            } else if (antMessageOrNull instanceof NeoGear1) {

                // Each gear page is recorded, but currentState adopts only the first one; later
                // pages neither overwrite the app's gear edits nor notify listeners, and they are
                // used only by everyThingUpdated.
                lastBrakeState.neoGear1 = (NeoGear1) antMessageOrNull;
                if (currentState.neoGear1 == null) {
                    currentState.neoGear1 = lastBrakeState.neoGear1;
                    notifyGearDelegates();
                }
            } else if (antMessageOrNull instanceof NeoGear2) {

                lastBrakeState.neoGear2 = (NeoGear2) antMessageOrNull;
                if (currentState.neoGear2 == null) {
                    currentState.neoGear2 = lastBrakeState.neoGear2;
                    notifyGearDelegates();
                }

            } else if (antMessageOrNull instanceof NeoBikeVersion) {

                NeoBikeVersion neoBikeVersion = (NeoBikeVersion) antMessageOrNull;

                int versionType = neoBikeVersion.versionType;
                // The bounds check keeps an out-of-range versionType, for example 9, from indexing
                // past the eight slots; the peripheral version below is still set for it.
                if (versionType >= 0 && versionType < lastBrakeState.neoBikeVersions.length
                        && versionType < currentState.neoBikeVersions.length) {
                    lastBrakeState.neoBikeVersions[versionType] = neoBikeVersion;
                    currentState.neoBikeVersions[versionType] = neoBikeVersion;
                }

                // During a firmware mismatch only the PACK_ZIP version is masked as 0.0.0;
                // versions of every other type are passed through with their real numbers.
                if (lastBrakeState.forceFirmwareOverwrite && neoBikeVersion.getVersionType().equals(Version.Type.PACK_ZIP)) {
                    peripheral.setVersion(ZERO_PACK_VERSION);
                } else {
                    peripheral.setVersion(new Version(neoBikeVersion.mayor, neoBikeVersion.minor, neoBikeVersion.build, neoBikeVersion.getVersionType()));
                }
            } else if (antMessageOrNull instanceof NeoError) {

                NeoError neoError = (NeoError) antMessageOrNull;
                // Recomputed from every error page, so the flag clears as soon as the device stops
                // reporting both mismatches.
                lastBrakeState.forceFirmwareOverwrite = neoError.motorControlVersionMismatch || neoError.userInterfaceVersionMismatch;
                if (lastBrakeState.forceFirmwareOverwrite) {
                        peripheral.setVersion(ZERO_PACK_VERSION);
                } else if (currentState.forceFirmwareOverwrite) {
                    updateVersion();
                }
                // Copied only after the comparison above, which needs the previous value.
                currentState.forceFirmwareOverwrite = lastBrakeState.forceFirmwareOverwrite;

                // Error pages are also passed to the parent; the other registered pages are
                // handled only here.
                super.onAntReceived(channel,antBytesArray);
            }
            // Runs after any registered page, so readiness is checked once the last of the bike
            // and gear pages arrives.
            notifyAllRequiredPagesLoaded();
        } else { // pages not registered here are handled by the parent profile
            super.onAntReceived(channel, antBytesArray);
        }
    }

    /**
     * The first bike page is adopted whole and triggers full listener notification. After that,
     * only the active sprockets and the crank fields are copied from the device into currentState.
     * Other settings such as ventilation and units stay as the app set them.
     */
    private void handleNeoBikePageReceived(NeoBike bike) {
        lastBrakeState.neoBike = bike;

        if (currentState.neoBike == null) {
            currentState.neoBike = lastBrakeState.neoBike;
            notifyBikeDelegates();
            notifyActiveGearDelegates();
        } else {
            // Example: if the rider shifts the rear from sprocket 3 to 4, only the active gear
            // listeners are called; crank listeners are not.
            if(activeSprocketChanged()) {
                // update active sprockets & notify
                currentState.neoBike.activeFrontSprocket = lastBrakeState.neoBike.activeFrontSprocket;
                currentState.neoBike.activeRearSprockets = lastBrakeState.neoBike.activeRearSprockets;
                notifyActiveGearDelegates();
            }
            if(crankSettingsUpdated()){
                // update crankType & crankPosition & notify delegates
                currentState.neoBike.crankType = lastBrakeState.neoBike.crankType;
                currentState.neoBike.crankPosition = lastBrakeState.neoBike.crankPosition;
                notifyCrankSettings();
            }
        }
    }

    /**
     * Both helpers are only called once currentState.neoBike is known to be non-null.
     */
    private boolean activeSprocketChanged() {
        return currentState.neoBike.activeFrontSprocket != lastBrakeState.neoBike.activeFrontSprocket
                || currentState.neoBike.activeRearSprockets != lastBrakeState.neoBike.activeRearSprockets;
    }

    private boolean crankSettingsUpdated() {
        return currentState.neoBike.crankType != lastBrakeState.neoBike.crankType
                || currentState.neoBike.crankPosition != lastBrakeState.neoBike.crankPosition;
    }

    @Override
    public ArrayList<Capability> getCapabilities() {
        ArrayList<Capability> capabilities = new ArrayList<Capability>() {{

        }};
        // The bike-specific capabilities come first, followed by whatever the parent profile adds.
        Collections.addAll(capabilities,
                Capability.GEARS, Capability.BODY_WEIGHT, Capability.BIKE_WEIGHT,
                Capability.FAN, Capability.DISPLAY, Capability.RESETTABLE_CONFIGURATION);
        capabilities.addAll(super.getCapabilities());
        return capabilities;
    }

    @Override
    public boolean hasCapabilityEnabled(@Nonnull Capability capability){
        // Builds a new list on every call, so the result always reflects the parent's current
        // capabilities.
        return getCapabilities().contains(capability);
    }

    @Override
    public Accessor createAccessor() {
        return new NeoBikeFECAccessor(getPeripheral(), getFecProfile(), this);
    }

    /**
     * All four simple setters do nothing until a bike page has arrived. Each changes one field of
     * currentState.neoBike, sends the whole page with acknowledgement, and then gives every
     * listener the full bike settings, not just the changed field.
     */
    public void setVentilationSpeed(@Nonnull VentilationSpeed neoFanSpeed) {
        if (currentState.neoBike != null) {
            currentState.neoBike.setVentilationSpeed(neoFanSpeed);
            sendAntAcknowledge(currentState.neoBike, true);
            notifyBikeDelegates();
        }
    }

    public void setVentilationValue(@Nonnull VentilationValue ventilationValue) {
        if (currentState.neoBike != null) {
            currentState.neoBike.setVentilationValue(ventilationValue);
            sendAntAcknowledge(currentState.neoBike, true);
            notifyBikeDelegates();
        }
    }

    public void setPowerAveraging(@Nonnull PowerAveraging powerAveraging) {
        if (currentState.neoBike != null) {
            currentState.neoBike.setPowerAveraging(powerAveraging);
            sendAntAcknowledge(currentState.neoBike, true);
            notifyBikeDelegates();
        }
    }

    public void setMeasurementUnits(@Nonnull Unit metricSystem) {
        if (currentState.neoBike != null) {
            currentState.neoBike.setMeasurementUnits(metricSystem);
            sendAntAcknowledge(currentState.neoBike, true);
            notifyBikeDelegates();
        }
    }

    public void updateCrankSettings(@Nonnull NeoCrankType crankType, @Nonnull NeoCrankPosition neoCrankPosition) {

        //code below is used to prevent illegal states
        if (crankType == NeoCrankType.RESERVED || neoCrankPosition == NeoCrankPosition.RESERVED) {
            return;
        }
        // Example: POS_SLIDING is accepted only with POS_UNDEFINED, and any other type must have a
        // defined position.
        if (crankType == NeoCrankType.POS_SLIDING && neoCrankPosition != NeoCrankPosition.POS_UNDEFINED) { //sliding crank type requires an undefined position
            return;
        }
        if (crankType != NeoCrankType.POS_SLIDING && neoCrankPosition == NeoCrankPosition.POS_UNDEFINED) { //prevents invalid state
            return;
        }
        // Sending the same type and position again would only cause a needless message and
        // notification.
        if (currentState.neoBike != null && currentState.neoBike.getCrankType() == crankType && currentState.neoBike.getCrankPosition() == neoCrankPosition) { //prevents duplicates
            return;
        }

        // If no bike page has arrived, a valid request is dropped without any error.
        if (currentState.neoBike != null) {
            currentState.neoBike.setCrankType(crankType);
            currentState.neoBike.setCrankPosition(neoCrankPosition);
            sendAntAcknowledge(currentState.neoBike, true);
            notifyCrankSettings();
        }
    }

    /**
     * Both gear pages are sent even for a front-only change, and all three pages must be present
     * because the setters fill existing objects rather than create new ones.
     */
    public void setFrontGears(int numberOfFrontSprockets, PrimitiveUtils.Int3 frontGears) {
        if (currentState.neoGear1 != null && currentState.neoGear2 != null && currentState.neoBike != null) {

            fillFrontGears(numberOfFrontSprockets, frontGears);

            sendAntAcknowledge(currentState.neoGear1, true);
            sendAntAcknowledge(currentState.neoGear2, true);
            notifyGearDelegates();
        }
    }

    public void setRearGears(int numberOfRearSprockets, PrimitiveUtils.Int12 rearGears) {
        if (currentState.neoGear1 != null && currentState.neoGear2 != null && currentState.neoBike != null) {

            fillRearGears(numberOfRearSprockets, rearGears);

            sendAntAcknowledge(currentState.neoGear1, true);
            sendAntAcknowledge(currentState.neoGear2, true);
            notifyGearDelegates();
        }
    }

    public void setGears(int numberOfFrontSprockets, PrimitiveUtils.Int3 frontGears, int numberOfRearSprockets, PrimitiveUtils.Int12 rearGears) {
        if (currentState.neoGear1 != null && currentState.neoGear2 != null && currentState.neoBike != null) {

            fillFrontGears(numberOfFrontSprockets, frontGears);
            fillRearGears(numberOfRearSprockets, rearGears);

            sendAntAcknowledge(currentState.neoGear1, true);
            sendAntAcknowledge(currentState.neoGear2, true);
            notifyGearDelegates();
        }
    }

    /**
     * Reads indices 0 to 2 of the Int3; the sprocket count is stored separately and is not checked
     * against the array.
     */
    private void fillFrontGears(int numberOfFrontSprockets, PrimitiveUtils.Int3 frontGears) {
        currentState.neoGear1.frontGear1 = frontGears.data[0];
        currentState.neoGear1.frontGear2 = frontGears.data[1];
        currentState.neoGear1.frontGear3 = frontGears.data[2];
        currentState.neoGear1.numberOfFrontSprockets = numberOfFrontSprockets;
    }

    /**
     * Rear gears 1 to 5 go in NeoGear1 and gears 6 to 12 in NeoGear2, with the count in NeoGear1;
     * notifyGear rebuilds the same twelve-value order for listeners.
     */
    private void fillRearGears(int numberOfRearSprockets, PrimitiveUtils.Int12 rearGears) {
        currentState.neoGear1.rearGear1 = rearGears.data[0];
        currentState.neoGear1.rearGear2 = rearGears.data[1];
        currentState.neoGear1.rearGear3 = rearGears.data[2];
        currentState.neoGear1.rearGear4 = rearGears.data[3];
        currentState.neoGear1.rearGear5 = rearGears.data[4];
        currentState.neoGear2.rearGear6 = rearGears.data[5];
        currentState.neoGear2.rearGear7 = rearGears.data[6];
        currentState.neoGear2.rearGear8 = rearGears.data[7];
        currentState.neoGear2.rearGear9 = rearGears.data[8];
        currentState.neoGear2.rearGear10 = rearGears.data[9];
        currentState.neoGear2.rearGear11 = rearGears.data[10];
        currentState.neoGear2.rearGear12 = rearGears.data[11];
        currentState.neoGear1.numberOfRearSprockets = numberOfRearSprockets;
    }

    /**
     * Returns false without sending when the peripheral is gone; otherwise the result comes from
     * the peripheral's send, addressed to the FE-C device type.
     */
    private boolean sendAntAcknowledge(Object message, boolean runIfAcknowledgePageNotReceived) {
        Peripheral peripheral = getPeripheral();

        if (peripheral == null) {
            return false;
        }
        return peripheral.sendAntAcknowledge(AntPlusConstants.DeviceTypes.FEC, message, runIfAcknowledgePageNotReceived);
    }


    @Override
    public boolean allRequiredPagesRead(){
        // The bike and both gear pages must all be present in addition to the parent's pages.
        return  currentState.neoGear1 != null
                && currentState.neoGear2 != null
                && currentState.neoBike != null
                && super.allRequiredPagesRead();
    }

    @Override
    public boolean everyThingUpdated(){
        // Checking allRequiredPagesRead first guarantees the gear pages are non-null before equals
        // is called. The result is false while the app's gear edits differ from what the device
        // last reported.
        return allRequiredPagesRead()
                && currentState.neoGear1.equals(lastBrakeState.neoGear1)
                && currentState.neoGear2.equals(lastBrakeState.neoGear2)
                && currentState.neoGear1.equals(lastBrakeState.neoGear1);
    }

    @Override
    public void resetToFactoryDefaults(){
        // Each call below does nothing if its page has not arrived yet. Front and rear gears are
        // set separately, so both gear pages are sent twice.
        setMeasurementUnits(DEFAULT_UNIT);
        setVentilationSpeed(DEFAULT_VENTILATION_SPEED);
        setVentilationValue(DEFAULT_VENTILATION_VALUE);
        setPowerAveraging(DEFAULT_POWER_AVERAGING);
        updateCrankSettings(DEFAULT_CRANK_TYPE, DEFAULT_CRANK_POSITION);
        setFrontGears(DEFAULT_FRONT_GEARS_NUMBER, new PrimitiveUtils.Int3(DEFAULT_FRONT_GEARS));
        setRearGears(DEFAULT_REAR_GEARS_NUMBER, new PrimitiveUtils.Int12(DEFAULT_REAR_GEARS));

        super.resetToFactoryDefaults();
    }

    @Override
    public void addDelegate(PeripheralProfileDelegate delegate) {
        super.addDelegate(delegate);
        if (delegate instanceof NeoBikeSpecificProfileDelegate) {
            delegates.add((NeoBikeSpecificProfileDelegate) delegate);
        }
    }

    @Override
    public void removeDelegate(PeripheralProfileDelegate delegate) {
        super.removeDelegate(delegate);
        if (delegate instanceof  NeoBikeSpecificProfileDelegate) {
            delegates.remove((NeoBikeSpecificProfileDelegate) delegate);
        }
    }

    /**
     * Listeners get nothing until both gear pages exist, because the rear gear list spans both
     * pages.
     */
    private void notifyGear(NeoGear1 gear1, NeoGear2 gear2, @Nonnull NeoBikeSpecificProfileDelegate delegate) {
        if (gear1 != null && gear2 != null) {
            //onFrontGearsChanged
            int[] frontGears = {gear1.frontGear1, gear1.frontGear2, gear1.frontGear3};
            delegate.onFrontGearsChanged(gear1.numberOfFrontSprockets, frontGears);

            //onRearGearsChanged
            int[] rearGears = {gear1.rearGear1, gear1.rearGear2, gear1.rearGear3, gear1.rearGear4,
                                gear1.rearGear5, gear2.rearGear6, gear2.rearGear7, gear2.rearGear8,
                                gear2.rearGear9, gear2.rearGear10,gear2.rearGear11,gear2.rearGear12};
            delegate.onRearGearsChanged(gear1.numberOfRearSprockets, rearGears);
        }
    }

    /**
     * Sends units, power averaging, ventilation and crank settings together; active gear goes
     * through notifyActiveGear instead.
     */
    private void notifyBike(NeoBike bike, @Nonnull NeoBikeSpecificProfileDelegate delegate) {
        if (bike != null) {
            delegate.onMeasurementUnitChanged(bike.getMeasurementUnits());
            delegate.onPowerAveragingChanged(bike.getPowerAveraging());
            delegate.onVentilationChanged(bike.getVentilationSpeed(), bike.getVentilationValue());
            notifyCrankSettings(bike, delegate);
        }
    }

    private void notifyActiveGear(NeoBike bike, @Nonnull NeoBikeSpecificProfileDelegate delegate) {
        if (bike != null) {
            // onActiveGearChanged
            delegate.onActiveGearChanged(bike.activeFrontSprocket, bike.activeRearSprockets);
        }
    }


    @Override
    public void delegateUpdated(PeripheralProfileDelegate delegate) {
        super.delegateUpdated(delegate);

        if (delegate instanceof NeoBikeSpecificProfileDelegate) {

            NeoGear1 neoGear1 = currentState.neoGear1;
            NeoGear2 neoGear2 = currentState.neoGear2;
            NeoBikeSpecificProfileDelegate neoDelegate = (NeoBikeSpecificProfileDelegate) delegate;

            notifyGear(neoGear1, neoGear2, neoDelegate);

            NeoBike neoBike = currentState.neoBike;
            notifyBike(neoBike,neoDelegate);
        }
    }

    private void notifyBikeDelegates() {
        // The lambdas read currentState when they run, so each listener gets the current snapshot
        // even after a disconnect has replaced it.
        delegates.notify((delegate) -> {
            notifyBike(currentState.neoBike, delegate);
        });
    }

    private void notifyActiveGearDelegates() {
        delegates.notify((delegate) -> {
            notifyActiveGear(currentState.neoBike, delegate);
        });
    }

    private void notifyGearDelegates() {
        delegates.notify((delegate) -> {
            notifyGear(currentState.neoGear1,currentState.neoGear2, delegate);
        });
    }

    private void notifyCrankSettings() {
        delegates.notify(delegate -> notifyCrankSettings(currentState.neoBike, delegate));
    }

    private void notifyCrankSettings(NeoBike neoBike, NeoBikeSpecificProfileDelegate delegate) {
        if (neoBike == null) {
            return;
        }
        NeoCrankType neoCrankType = neoBike.getCrankType();
        NeoCrankPosition neoCrankPosition = neoBike.getCrankPosition();
        // If either value is RESERVED, the callback is skipped entirely rather than passing an
        // invalid pair on to listeners.
        if (neoCrankType != NeoCrankType.RESERVED && neoCrankPosition != NeoCrankPosition.RESERVED) {
            delegate.onCrankSettingsChanged(neoCrankType, neoCrankPosition);
        }
    }

    @Override
    void handleCommandStatusData(@Nonnull CommandStatusData commandStatusData) {
        // Adds nothing to the parent's command status handling.
        super.handleCommandStatusData(commandStatusData);
    }

    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        ArrayList<Version.Type> list = new ArrayList<>();
        list.add(Version.Type.PACK_ZIP);
        list.add(Version.Type.DFU_NORDIC_APPLICATION);
        list.add(Version.Type.MOTOR_APPLICATION);
        list.add(Version.Type.MOTOR_APPLICATION);
        list.add(Version.Type.UI_APPLICATION);
        return list;
    }

    @Override
    public ArrayList<Version.Type> getVisibleVersionTypes() {
        // Only the pack version is shown, which is the version onAntReceived sets to zero while a
        // firmware mismatch is reported.
        ArrayList<Version.Type> list = new ArrayList<>();
        list.add(Version.Type.PACK_ZIP);
        return list;
    }
}
