/*
 * Fake ANT device that always reports ANT support, keeps an availability flag that starts as true,
 * and creates FakeAntChannel instances.
 */
package tacx.unified.communication.ant.fake;

import tacx.unified.communication.ant.AbstractAntDevice;
import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntDevice;

public class FakeAntDevice extends AbstractAntDevice implements AntDevice {

    boolean available = true;
    public boolean canTrackChannel = false;

    public boolean hasAntSupport() {
        return true;
    }

    @Override
    public void setAntAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public boolean isAntAvailable() {
        return available;
    }

    public AntChannel createChannel() {
        FakeAntChannel channel = new FakeAntChannel(this);
        // Copied once at creation, so changing canTrackChannel later affects only channels created
        // afterwards; its default of false replaces the channel's own default of true.
        channel.canTrack = canTrackChannel;
        return channel;
    }
}
