/*
 * Static checks that sort a Peripheral into trainer, virtual trainer, demo, heart-rate or
 * speed-and-cadence device, plus a serial formatter. Trainer checks read the peripheral's
 * capabilities, and type checks compare its PeripheralType. The two current-peripheral checks ask
 * the global peripheral manager which peripheral is assigned to a unit type. isRealTrainer
 * combines three of the other checks. The instanceof-based checks return false for null, while the
 * other classifiers call methods on the argument and need it non-null.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.InstanceManager;
import tacx.unified.base.UnitType;

public class PeripheralUtils {

    public static boolean isCurrentSpeedPeripheral(Peripheral peripheral) {
        // Null when no peripheral is assigned to SPEED, which yields false; a match depends on
        // Peripheral.equals.
        Peripheral current = InstanceManager.peripheralManager().getPeripheralsForUnitType(UnitType.SPEED);
        return current != null && current.equals(peripheral);
    }

    public static boolean isCurrentHrPeripheral(Peripheral peripheral) {
        Peripheral current = InstanceManager.peripheralManager().getPeripheralsForUnitType(UnitType.HEARTRATE);
        return current != null && current.equals(peripheral);
    }

    public static boolean isDemoPeripheral(Peripheral peripheral) {
        // Exact class comparison, so a subclass of BushidoDemoPeripheral is not reported as a
        // demo.
        return peripheral.getClass() == BushidoDemoPeripheral.class;
    }

    public static boolean isVirtualTrainer(Peripheral peripheral) {
        if(peripheral instanceof VirtualTrainerPeripheral) {
            return ((VirtualTrainerPeripheral) peripheral).isVirtualTrainer();
        }
        return false;
    }

    public static boolean isRealTrainer(Peripheral peripheral) {
        return isTrainer(peripheral) && !isVirtualTrainer(peripheral) && !isDemoPeripheral(peripheral);
    }

    public static boolean isTrainer(Peripheral peripheral) {
        // Any one of the five capabilities is enough: SatoriPeripheral qualifies through GET_WATT
        // alone, while SpeedCadencePeripheral (GET_RPM only) and SecureBootPeripheral (UPDATABLE
        // only) do not.
        return peripheral.hasCapability(Capability.IS_VIRTUAL_TRAINER) ||
                peripheral.hasCapability(Capability.GET_WATT) ||
                peripheral.hasCapability(Capability.SET_FORCE) ||
                peripheral.hasCapability(Capability.SET_POWER) ||
                peripheral.hasCapability(Capability.SET_SLOPE);
    }

    public static boolean isHeartRateMonitor(Peripheral peripheral) {
        return PeripheralType.GENERIC_HR.equals(peripheral.getPeripheralType());
    }

    public static boolean canBeVirtualTrainer(Peripheral peripheral) {
        if(!(peripheral instanceof VirtualTrainerPeripheral)) {
            return false;
        }
        return ((VirtualTrainerPeripheral) peripheral).canBeVirtualTrainer();
    }

    public static boolean isSpeedAndCadence(Peripheral peripheral) {
        return PeripheralType.GENERIC_SPEED_AND_CADENCE.equals(peripheral.getPeripheralType());
    }

    public static boolean isSpeedAndCadenceOrVirtual(Peripheral peripheral) {
        return isSpeedAndCadence(peripheral) || isVirtualTrainer(peripheral);
    }

    public static String formatSerialNumber(int serial) {
        // Zero-pads to at least five digits: 42 gives "00042", while 123456 stays "123456".
        return String.format("%05d", serial);
    }


}
