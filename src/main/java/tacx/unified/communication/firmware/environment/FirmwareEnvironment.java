/*
 * Lists the firmware download environments, each with a numeric id, display title, base URL and
 * manifest filename. fromID restores an environment from a stored id, and next cycles through all
 * four.
 */
package tacx.unified.communication.firmware.environment;

public enum FirmwareEnvironment {

    STAGING(1, "Staging", "https://device-stg.trainer.example/firmware/", "update.json"),
    PRODUCTION(2, "Production", "https://device.trainer.example/firmware/", "update.json"),
    CHINA_STAGING(3, "China Staging", "https://bikedevice.cn.example/firmware/", "update_CN_stg.json"),
    CHINA_PRODUCTION(4, "China", "https://bikedevice.cn.example/firmware/", "update.json");

    private final int mID;
    private final String mName;
    private final String mFirmwareURL;
    private final String mFilename;


    FirmwareEnvironment(final int id, final String name, final String firmwareURL, final String filename) {
        mID = id;
        mName = name;
        mFirmwareURL = firmwareURL;
        mFilename = filename;
    }

    public int id() {
        return mID;
    }

    public String title() {
        return mName;
    }

    public String firmwareURL() {
        return mFirmwareURL;
    }

    public String getFilename() { return mFilename; }

    /**
     * Cycles Production, Staging, China Staging, China and back to Production; a constant added
     * without a case here throws.
     */
    public FirmwareEnvironment next() {
        switch (this) {
            case PRODUCTION:
                return STAGING;
            case STAGING:
                return CHINA_STAGING;
            case CHINA_STAGING:
                return CHINA_PRODUCTION;
            case CHINA_PRODUCTION:
                return PRODUCTION;
            default:
                throw new RuntimeException("unimplemented firmware environment: " + this);
        }
    }

    /**
     * Searches linearly by id; an unknown id such as 0 falls back to PRODUCTION instead of
     * failing.
     */
    public static FirmwareEnvironment fromID(final int id) {
        for (FirmwareEnvironment e : values()) {
            if (e.mID == id) {
                return e;
            }
        }
        return PRODUCTION;
    }

}
