package tacx.unified.communication.peripherals;

import java.util.EnumSet;

/**
 * This class aims to resolve problems that may occur when two peripherals are connecting/coexisting
 * with each other.
 */
public class PeripheralCoexistenceResolver {

    /**
     * Checks if two peripherals can coexist in a common architecture.
     *
     * @param first  Peripheral 1.
     * @param second Peripheral 2.
     * @return true if they can.
     */
    public static boolean canCoexist(Peripheral first, Peripheral second) {
        // Ensure the pairs are processed in order based on their selection time.
        boolean swapped = !(second.getSelectTime() > first.getSelectTime());
        // Equal select times also swap, so after this block 'first' is never the later-selected
        // one; the sensor check relies on 'second' being the one selected later.
        if (swapped) {
            // swap
            Peripheral temp = first;
            first = second;
            second = temp;
        }

        // Tests
        if (!checkHeartRateSensorsCoexistence(first, second)) {
            // Checks run in this order and stop at the first failure.
            return false;
        }
        if (!checkSensorsCoexistence(first, second)) {
            return false;
        }
        if (!checkTrainersCoexistence(first, second)) {
            return false;
        }
        if (!checkTrainerSensorCoexistence(first, second)) {
            return false;
        }
        if (!checkDemoCoexistence(first, second)) {
            return false;
        }

        return true;
    }

    /**
     * Two heart rate monitors are rejected whatever their order.
     */
    private static boolean checkHeartRateSensorsCoexistence(Peripheral first, Peripheral second) {
        return !PeripheralUtils.isHeartRateMonitor(first) || !PeripheralUtils.isHeartRateMonitor(second);
    }

    /**
     * Rejects a speed/cadence sensor selected before a trainer that reports RPM itself; the
     * reverse order is not checked here.
     */
    private static boolean checkTrainerSensorCoexistence(Peripheral first, Peripheral second) {
        return !PeripheralUtils.isSpeedAndCadence(first) || !PeripheralUtils.isTrainer(second) || !second.hasCapability
                (Capability.GET_RPM);
    }

    /**
     * At most one trainer; a virtual trainer counts only if PeripheralUtils.isTrainer says so.
     */
    private static boolean checkTrainersCoexistence(Peripheral first, Peripheral second) {
        return !(PeripheralUtils.isTrainer(first) && PeripheralUtils.isTrainer(second));
    }

    private static boolean checkSensorsCoexistence(Peripheral first, Peripheral second) {
        // 'first' is always the first selected peripheral, so we allow our fake virtual trainer to connect
        // only if no other virtual trainer is present
        if (PeripheralUtils.isVirtualTrainer(first) && PeripheralUtils.isVirtualTrainer(second)) {
            return false;
        }
        // Both casts below depend on isSpeedAndCadenceOrVirtual only matching
        // SpeedCadencePeripheral instances.
        if (PeripheralUtils.isSpeedAndCadenceOrVirtual(first) && PeripheralUtils.isSpeedAndCadenceOrVirtual(second)) {
            // Block the second (the one being connected) if they offer the same capabilities.
            SpeedCadencePeripheral speedCadence1 = (SpeedCadencePeripheral) first;
            SpeedCadencePeripheral speedCadence2 = (SpeedCadencePeripheral) second;

            EnumSet<Capability> set1 = speedCadence1.getCapabilitiesSet();
            EnumSet<Capability> set2 = speedCadence2.getCapabilitiesSet();

            // Until the later peripheral's capabilities are discovered it is let through; the
            // check only bites once discovery completes.
            if (speedCadence2.areCapabilitiesDiscovered()) {
                // Blocked when the later one offers everything the earlier one does, e.g. {SPEED,
                // CADENCE} against {SPEED} is blocked, {SPEED} against {SPEED, CADENCE} is
                // allowed.
                return !set2.containsAll(set1);
            }
        }
        return true;
    }

    private static boolean checkDemoCoexistence(Peripheral first, Peripheral second) {
        // A demo peripheral cannot coexist with anything, including another demo.
        return !(PeripheralUtils.isDemoPeripheral(first) || PeripheralUtils.isDemoPeripheral(second));
    }
}
