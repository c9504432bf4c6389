/*
 * Maps each region and build-type pair to the firmware environment it uses and to whether it uses
 * the Garmin brand. fromString builds the constant name from the two strings and falls back to
 * WORLD_DEBUG when no constant matches.
 */
package tacx.unified.utility;

import tacx.unified.communication.firmware.environment.FirmwareEnvironment;

public enum UtilityEnvironment {
    WORLD_DEBUG(FirmwareEnvironment.PRODUCTION, false),     // LIVE
    WORLD_APLHA(FirmwareEnvironment.PRODUCTION, false),     // LIVE
    WORLD_RC(FirmwareEnvironment.PRODUCTION, false),        // LIVE
    WORLD_RELEASE(FirmwareEnvironment.PRODUCTION, false),   // LIVE

    CHINA_DEBUG(FirmwareEnvironment.CHINA_PRODUCTION, true),     // LIVE
    CHINA_ALPHA(FirmwareEnvironment.CHINA_PRODUCTION, true),     // LIVE
    CHINA_RC(FirmwareEnvironment.CHINA_PRODUCTION, true),        // LIVE
    CHINA_RELEASE(FirmwareEnvironment.CHINA_PRODUCTION, true),   // LIVE
    ;

    private final FirmwareEnvironment mFirmwareEnvironment;
    /**
     * True only for the CHINA constants; UtilityInstanceManager passes it on as the China flag and
     * the ignore-Tacx setting.
     */
    private final boolean mUseGarminBrand;

    UtilityEnvironment(FirmwareEnvironment firmwareEnvironment, boolean useGarminBrand) {
        mFirmwareEnvironment = firmwareEnvironment;
        mUseGarminBrand = useGarminBrand;
    }

    public static UtilityEnvironment fromString(String region, String buildType) {
        UtilityEnvironment environment;

        try {
            // For example, "CHINA" and "RC" give "CHINA_RC"; the match is case-sensitive, so
            // "china" reaches the catch.
            environment = valueOf(region + "_" + buildType);
        } catch (IllegalArgumentException e){
            environment = UtilityEnvironment.WORLD_DEBUG;
        }

        return environment;
    }

    public FirmwareEnvironment getFirmwareEnvironment() {
        return mFirmwareEnvironment;
    }

    public boolean isUseGarminBrand() {
        return mUseGarminBrand;
    }

}
