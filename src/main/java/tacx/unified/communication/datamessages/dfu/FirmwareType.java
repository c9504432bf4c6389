/*
 * Each constant carries one wire value, sent as a single byte and looked up again by value.
 */
package tacx.unified.communication.datamessages.dfu;

/**
 * Image types of the Nordic DFU start request, with their wire values.
 */
public enum FirmwareType {

    DFU_FIRMWARE_TYPE_SOFTDEVICE(0x01),

    DFU_FIRMWARE_TYPE_BOOTLOADER(0x02),

    DFU_FIRMWARE_TYPE_APPLICATION(0x04);


    private int value;

    FirmwareType(int value) {
        this.value = value;
    }

    /**
     * Every value fits in one byte, so the cast loses nothing.
     */
    public byte byteValue() {
        return (byte) value;
    }

    /**
     * Returns null for a value that is no image type.
     */
    public static FirmwareType getFirmwareType(int value) {
        // Matches single types only: 0x03 is no constant and returns null, not a combination of
        // softdevice and bootloader.
        for (FirmwareType type : FirmwareType.values()) {
            if (type.value == value)
                return type;
        }
        return null;
    }

}
