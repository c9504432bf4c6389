package tacx.android.utility.act;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.data.Unknown;
import tacx.unified.event.AllVersionsDiscoveredEvent;
import tacx.unified.event.VersionEvent;

@Singleton
public class PublishFirmwareVersionEvent extends PublishEvent {

    @Inject
    public PublishFirmwareVersionEvent(Bus bus) {
        // Keeps the last VersionEvent and AllVersionsDiscoveredEvent so late subscribers can be
        // given them.
        super(bus, true, true, new Class[]{VersionEvent.class, AllVersionsDiscoveredEvent.class});

    }

    /**
     * Checks the last {@link VersionEvent}.
     *
     * @return the last {@code VersionEvent} or an unknown communication chip version when not present.
     */
    @Produce
    public VersionEvent getVersion() {
        // Falls back to the shared unknown communication chip event when no version was published
        // yet.
        return getLastValue(VersionEvent.class, Unknown.COMMUNICATION_CHIP_VERSION_EVENT_NONE);
    }
}
