package tacx.unified.communication.peripherals;

/**
 * ENUM PeripheralMode
 * Generic list of modes for DFU a peripheral
 */
public enum PeripheralMode {

    /**
     * Peripheral booting (initialization)
     */
    BOOTING,

    /**
     * Peripheral mode in ANT FE-C or Bluetooth FE-C mode
     */
    APPLICATION,

    /**
     * Peripheral mode in FW (failsafe) bootloader
     */
    BOOTLOADER,

    /**
     * Peripheral mode in DFU communication-level application mode, a.k.a. nordic bootloader
     */
    DFU_COMMUNICATION,

    /**
     * Peripheral mode in DFU DSP bootloader mode
     */
    DFU_DSP_BOOTLOADER,

    /**
     * Peripheral mode in DFU DSP application mode
     */
    DFU_DSP_APPLICATION,

    /**
     * Peripheral mode in DFU extended mode, not application and not bootloader
     */
    DFU_EXT,

    /**
     * Peripheral mode while updating
     */
    UPDATE,

    /**
     * The mode could not be determined
     */
    UNKNOWN
}
