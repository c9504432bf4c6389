/*
 * Lays out three 32-bit sizes at bytes 0, 4 and 8. The constructor puts the file length into the
 * one slot that matches the firmware type and leaves the other two at zero.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.LSBU32BIT;

public class FileSizeCollection {
    @LSBU32BIT(0)
    public long softdevice;
    @LSBU32BIT(4)
    public long bootloader;
    @LSBU32BIT(8)
    public long application;

    public FileSizeCollection() {
    }

    /**
     * A type with no case here leaves all three sizes at zero, and a null type throws from the
     * switch.
     */
    public FileSizeCollection(long firmwareFileLength, FirmwareType firmwareType) {
        switch (firmwareType) {
            case DFU_FIRMWARE_TYPE_SOFTDEVICE:
                softdevice = firmwareFileLength;
                break;
            case DFU_FIRMWARE_TYPE_BOOTLOADER:
                bootloader = firmwareFileLength;
                break;
            case DFU_FIRMWARE_TYPE_APPLICATION:
                application = firmwareFileLength;
                break;
        }
    }
}
