/*
 * Pull condition that is met when the peripheral's current mode is one of the three DFU modes:
 * communication, DSP bootloader or DSP application.
 */
package tacx.android.utility.condition;

import lormetra.rs.when.TypedPullCondition;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralMode;

public class InDFUMode extends TypedPullCondition {

    public boolean isMet(Peripheral peripheral) {
        // The mode is read fresh for each comparison, so a mode change between calls is picked up.
        return peripheral.getPeripheralMode() == PeripheralMode.DFU_COMMUNICATION || peripheral.getPeripheralMode() == PeripheralMode.DFU_DSP_BOOTLOADER || peripheral.getPeripheralMode() == PeripheralMode.DFU_DSP_APPLICATION;
    }
}
