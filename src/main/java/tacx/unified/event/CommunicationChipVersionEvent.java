/*
 * Event reporting a communication chip firmware Version. The version is readable as a public final
 * field or through the getter, and no numeric value is set.
 */
package tacx.unified.event;

import tacx.unified.communication.firmware.Version;

public class CommunicationChipVersionEvent extends BaseEvent {

    public final Version version;

    public Version getVersion() {
        return version;
    }

    public CommunicationChipVersionEvent(final Version version) {
        this.version = version;
    }
}
