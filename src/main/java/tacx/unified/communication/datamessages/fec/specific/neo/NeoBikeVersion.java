/*
 * Carries a version report for page 250: three version numbers, a type code and two bootloader
 * bytes. It is filled either through the annotations or through the four-argument constructor, and
 * getVersionType turns the type code into a Version.Type.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.firmware.Version;

public class NeoBikeVersion {

    @SuppressWarnings("unused")
    @Page(250)
    int page;       // Set by interface, should contain 250

    @U8BIT(2) public int mayor;
    @U8BIT(3) public int minor;
    @U8BIT(4) public int build;
    @U8BIT(1) public int versionType;
    @U8BIT(6) public int bootloaderResult;
    @U8BIT(7) public int bootloaderAccess;

    @SuppressWarnings("unused")
    public NeoBikeVersion() {
    }


    /**
     * bootloaderResult and bootloaderAccess stay 0 with this constructor.
     */
    public NeoBikeVersion(int mayor, int minor, int build, int versionType) {
        this.mayor = mayor;
        this.minor = minor;
        this.build = build;
        this.versionType = versionType;
    }

    public Version.Type getVersionType() {
        // Codes 1 to 7 each map to one Version.Type; 0 and anything above 7 fall through to
        // UNKNOWN, so a code of 8 gives UNKNOWN.
        switch (versionType) {
            case 0x01:
                return Version.Type.PACK_ZIP;
            case 0x02:
                return Version.Type.DFU_NORDIC_APPLICATION;
            case 0x03:
                return Version.Type.DFU_NORDIC_BOOTLOADER;
            case 0x04:
                return Version.Type.MOTOR_APPLICATION;
            case 0x05:
                return Version.Type.MOTOR_BOOTLOADER;
            case 0x06:
                return Version.Type.UI_APPLICATION;
            case 0x07:
                return Version.Type.UI_BOOTLOADER;
        }

        return Version.Type.UNKNOWN;
    }
}
