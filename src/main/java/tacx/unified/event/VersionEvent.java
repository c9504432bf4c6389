package tacx.unified.event;

import tacx.unified.communication.firmware.Version;

/**
 * Event used to report the firmware version
 */
public class VersionEvent extends BaseEvent {

    /**
     * Holds the reported Version object exactly as passed in.
     */
    public final Version version;

    public VersionEvent(Version version) {
        this.version = version;
    }

    public Version getVersion() {
        return version;
    }
}
