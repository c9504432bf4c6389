package tacx.unified.utility.ui.dashboard;

import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Peripheral;

public class DashboardVersionUtil {

    //---------------------------------------------------------------------------------------------
    // Library Methods - Version
    //---------------------------------------------------------------------------------------------

    /**
     * Get the HOST firmware version.
     * @param peripheral Peripheral.
     * @return firmware version.
     */
    public static Version getHostFirmware(Peripheral peripheral) {
        // No peripheral, no version.
        if(peripheral == null) return null;

        // Multi component types available, no single host firmware version.
        if(getFirmwarePack(peripheral) != null) return null;

        // Test DFU DSP
        Version version = peripheral.getVersion(Version.Type.DFU_DSP_APPLICATION);
        if(version != null) return version;

        // Test general application update.
        version = peripheral.getVersion(Version.Type.APPLICATION);
        if(version != null) return version;

        // No firmware
        return null;
    }

    /**
     * Get the COMMUNICATION firmware version.
     * @param peripheral Peripheral.
     * @return firmware version.
     */
    public static Version getCommunicationFirmware(Peripheral peripheral) {
        // No peripheral, no version.
        if(peripheral == null) return null;

        // Multi component types available, no single communication firmware version.
        if(getFirmwarePack(peripheral) != null) return null;

        // Test DFU Nordic
        Version version = peripheral.getVersion(Version.Type.DFU_NORDIC_APPLICATION);
        if(version != null) return version;

        // No firmware
        return null;
    }

    /**
     * Get the multi firmware version pack.
     * @param peripheral Peripheral.
     * @return version.
     */
    public static Version getFirmwarePack(Peripheral peripheral) {
        // No peripheral, no version.
        if(peripheral == null) return null;

        // Test multi component firmware type (zip pack).
        Version version = peripheral.getVersion(Version.Type.PACK_ZIP);
        if(version != null) return version;

        // Test multi component firmware type (file pack).
        version = peripheral.getVersion(Version.Type.PACK_FILE);
        if(version != null) return version;

        // No pack.
        return null;
    }
}
