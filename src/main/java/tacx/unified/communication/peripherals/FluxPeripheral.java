/*
 * Models a Tacx Flux brake that can turn out to be either a first-generation Flux or a Flux-2. The
 * static canCreateWithDevice and createWithDevice gate creation on the advertised name, requiring
 * a DFU name when in DFU mode. Each setName call derives the default peripheral type from the
 * Bluetooth name. Boot command, device type and product name then branch on getPeripheralType()
 * being FLUX_2. Over Bluetooth, ANT traffic for both device types is routed through the brake
 * service's channel-0 characteristics. Calibration result events are replaced by a fresh
 * CalibrationEvent(true) before being passed on.
 */
package tacx.unified.communication.peripherals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.CalibrationEvent;

public class FluxPeripheral extends BaseVortexPeripheral  {

    /**
     * These three names are compared with String.matches, so each must equal the whole device
     * name. Only Flux2DFUNewName also selects FLUX_2 in findDefaultPeripheralType.
     */
    private static final String Flux1DFUName = "BTL Flux";
    private static final String Flux2DFUName = "BTL Bra3";
    private static final String Flux2DFUNewName = "BTL Bra2";

    /**
     * Stays null until setName runs; defaultPeripheralType() then falls back to FLUX.
     */
    private PeripheralType defaultPeripheralType;

    /**
     * For example, "Tacx Flux 1234" qualifies outside DFU mode but not in DFU mode, while "BTL
     * Bra2" qualifies in both. A null name is always rejected.
     */
    public static boolean canCreateWithDevice(String BTIdentifier, boolean inDFUMode) {
        if (BTIdentifier == null) return false;

        // Outside DFU mode any named device qualifies; in DFU mode the name must be a DFU name
        if (!inDFUMode || isDFUName(BTIdentifier)) return true;
        return false;
    }

    /**
     * Returns null both for a null wrapper and when the wrapper's name fails canCreateWithDevice.
     */
    public static FluxPeripheral createWithDevice(RemoteDeviceWrapper remoteDeviceWrapper, boolean inDFUMode) {
        if (remoteDeviceWrapper == null) return null;
        String name = remoteDeviceWrapper.getName();
        if (canCreateWithDevice(name, inDFUMode)) {
            return new FluxPeripheral(remoteDeviceWrapper);
        } else return null;
    }

    public FluxPeripheral(RemoteDeviceWrapper remoteDeviceWrapper) {
        super(remoteDeviceWrapper);
    }

    public FluxPeripheral(String constructorName, String address) {
        super(constructorName, address);
    }

    public FluxPeripheral(int type) {
        super(type);
    }


    /**
     * A new list is built on every call, so a caller can change the result without affecting later
     * calls.
     */
    public static ArrayList<UUID> serviceIds() {
        final ArrayList<UUID> serviceIds = new ArrayList<>();
        serviceIds.add(TacxUUIDs.FLUX_BRAKE_SERVICE);
        return serviceIds;
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        final ArrayList<UUID> serviceIds = new ArrayList<>();
        serviceIds.add(TacxUUIDs.DFU_SERVICE);
        return serviceIds;
    }

    /**
     * The last arguments, 86 and 87, are the two values getDeviceType can return and the two
     * device types routed in setRemoteDeviceWrapper, giving one channel setting per generation.
     */
    public static List<ChannelSetting> channelSettings() {
        return Arrays.asList(
                new ChannelSetting(8192, 66, 0, 86),
                new ChannelSetting(8192, 66, 0, 87)
        );
    }

    public static List<ChannelSetting> disallowedChannelSettings() {
        return Collections.emptyList();
    }

    /**
     * Whole-name regex match against the three DFU names: "BTL Flux" matches, "BTL Flux 2" does
     * not. Callers must pass a non-null name; canCreateWithDevice checks this first.
     */
    static boolean isDFUName(String name) {
        return name.matches(Flux1DFUName) || name.matches((Flux2DFUName)) || name.matches((Flux2DFUNewName));
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        // Recomputed on every rename, and only after the base class has stored the new name.
        defaultPeripheralType = findDefaultPeripheralType(name);
    }

    /**
     * Only a Bluetooth connection can yield FLUX_2. "Garmin Flux-2 5678" or "BTL Bra2" over
     * Bluetooth gives FLUX_2. "Tacx Flux 5678", a null name or any name over ANT gives FLUX.
     */
    private PeripheralType findDefaultPeripheralType(String BTAdvertisedName) {
        boolean bluetooth = getConnectionType().equals(ConnectionType.BLUETOOTH);
        if (bluetooth && BTAdvertisedName != null &&
                (BTAdvertisedName.matches("(Tacx|Garmin) Flux-2.*") ||
                 BTAdvertisedName.matches(Flux2DFUNewName))){
            return PeripheralType.FLUX_2;
        }
        return PeripheralType.FLUX;
    }

    @Override
    PeripheralType defaultPeripheralType() {
        return defaultPeripheralType == null ? PeripheralType.FLUX: defaultPeripheralType;
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDeviceWrapper) {
        super.setRemoteDeviceWrapper(remoteDeviceWrapper);

        // The base class always receives the wrapper, even a null one; extra routing is only added
        // for a non-null Bluetooth wrapper.
        if (remoteDeviceWrapper == null) return;

        if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper ble = (BluetoothRemoteDeviceWrapper) remoteDeviceWrapper;
            // Since the peripheral can be Flux or Flux2, add all device types to the antOverOutputs
            ble.antOverBleOutput(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()), 86);
            // Types 86 and 87 share the same ANT_CHANNEL0 output and input characteristics of the
            // brake service.
            ble.addAntOverBleInput(86, new Characteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, getBrakeService()));
            ble.antOverBleOutput(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()), 87);
            ble.addAntOverBleInput(87, new Characteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, getBrakeService()));
        }
    }

    @Override
    public byte getBootCommand(PeripheralMode mode) {
        // The requested mode is not consulted: FLUX_2 yields 2 and every other type yields 3.
        if (getPeripheralType().equals(PeripheralType.FLUX_2)) return 2;
        return 3;
    }

    @Override
    public UUID getBrakeService() {
        return TacxUUIDs.FLUX_BRAKE_SERVICE;
    }

    @Override
    public int getDeviceType() {
        if (getPeripheralType().equals(PeripheralType.FLUX_2)){
            return 87;
        }
        return 86;
    }

    @Override
    protected String getDefaultNameRegex() {
        // Matches only the exact names "Tacx Flux", "Tacx Flux-2", "Garmin Flux" and "Garmin
        // Flux-2".
        return "(Tacx|Garmin) (Flux|Flux-2)";
    }

    @Override
    public void sendEvent(BaseEvent event, PeripheralProfile profileSender) {
        // Any event other than a CalibrationEvent with showValue set reaches the base class
        // unchanged.
        if (event instanceof CalibrationEvent) {
            CalibrationEvent calibrationEvent = (CalibrationEvent) event;
            if (calibrationEvent.showValue) { // Calibration result show
                // Forward a plain result event instead of the original one
                super.sendEvent(new CalibrationEvent(true), profileSender);
                return;
            }
        }
        super.sendEvent(event, profileSender);
    }

    @Override
    public String defaultProductName() {
        if (getPeripheralType().equals(PeripheralType.FLUX_2)) {
            return "Flux-2";
        }
        return "Flux";
    }

    @Override
    public boolean inDFUMode(){
        // Decided purely from the current name, so it changes as soon as setName stores a DFU or
        // non-DFU name.
        return isDFUName(getName());
    }

    @Override
    boolean isDfuName(String name) {
        return name.matches(Flux1DFUName) || name.matches(Flux2DFUName) || name.matches(Flux2DFUNewName);
    }

    @Override
    public String getDFUName(){
        // Returns the first-generation DFU name whatever the peripheral type is.
        return this.Flux1DFUName;
    }

    @Override
    public int getDFUPacketInterval() {
        return 2;
    }

    @Override
    public PeripheralModeFinder getPeripheralModeFinder() {
        // A new finder is created on every call.
        return new FluxPeripheralModeFinder(getDFUName());
    }

    /**
     * findMode checks all three DFU names through the enclosing instance's isDfuName rather than
     * the stored DFUName field.
     */
    private class FluxPeripheralModeFinder implements PeripheralModeFinder {
        final String DFUName;

        public FluxPeripheralModeFinder(String DFUName) {
            this.DFUName = DFUName;
        }

        @Override
        public PeripheralMode findMode(String name) {
            if (isDfuName(name)) return PeripheralMode.DFU_COMMUNICATION;
            return PeripheralMode.APPLICATION;
        }
    }
}
