package tacx.unified.communication.firmware;

import tacx.unified.communication.peripherals.Peripheral;

/**
 * Peripheral for devices that are using DFU to load firmware
 */
public interface DFUPeripheral extends Peripheral {

    /**
     * @return Number of seconds after which the peripheral does its reboot.
     */
    int getRebootTimer();

    /**
     * Get the maximum number of milliseconds the DFUUpdater will wait between sending
     * packets to the peripheral
     *
     * @return The maximum number of milliseconds between packets
     */
    int getDFUPacketInterval();

    /**
     * Get the maximum number of bytes to be sent to the peripheral in one packet.
     *
     * @return The maximum number of bytes to send in one packet.
     */
    int getDFUPacketSize();

    /**
     * Get the number of seconds DFU should time out
     *
     * @return the number of seconds the DFU update should time out
     */
    int getDFUTimeout();

    /**
     * Check if this device is in DFU mode
     *
     * @return true if the device is in DFU mode, false otherwise
     */
    boolean inDFUMode();
}
