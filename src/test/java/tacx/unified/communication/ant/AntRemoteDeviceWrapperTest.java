/*
 * Tests AntRemoteDeviceWrapper against a FakeAntDevice: a disconnect made before any channel was
 * opened must not block the connect that follows. Connecting finishes asynchronously, so the test
 * checks isConnected every 20 ms for up to 5 s. The tearDown clears the InstanceManager shared
 * state.
 */
package tacx.unified.communication.ant;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ant.fake.FakeAntDevice;

public class AntRemoteDeviceWrapperTest {

    @After
    public void tearDown() {
        InstanceManager.clear();
    }

    @Test
    public void aDisconnectWithoutAChannelLeavesTheNextConnectFree() throws Exception {
        FakeAntDevice device = new FakeAntDevice();
        device.canTrackChannel = true;
        AntRemoteDeviceWrapper wrapper = new AntRemoteDeviceWrapper(device, 1234);
        wrapper.setAntChannelSettings(new ChannelSetting(8182, 57, 1, 17));
        // No channel has been opened yet, so this disconnect finds nothing to close.
        wrapper.disconnect();

        wrapper.connect();
        long end = System.currentTimeMillis() + 5000;
        while (!wrapper.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(wrapper.isConnected());
    }
}
