/*
 * A generic FE-C trainer that accepts any device with a non-null name, ignoring the DFU flag. It
 * listens on a single ANT channel that uses the ANT+ network key. When it is attached to an ANT
 * wrapper, the wrapper's base name is set to this peripheral's default name, and the peripheral's
 * name is then taken back from the wrapper.
 */
package tacx.unified.communication.peripherals;

import java.util.Arrays;
import java.util.List;

import tacx.unified.communication.ant.AntRemoteDeviceWrapper;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.AntPlusConstants;

public class GenericFecPeripheral extends MixedPeripheral {



    /**
     * The DFU flag has no effect here, because canCreateWithDevice only checks the name for null.
     */
    public static GenericFecPeripheral createWithDevice(RemoteDeviceWrapper remoteDeviceWrapper, boolean inDFUMode) {
        if (!canCreateWithDevice(remoteDeviceWrapper.getName(), inDFUMode)) return null;
        return new GenericFecPeripheral(remoteDeviceWrapper);
    }

    public GenericFecPeripheral(RemoteDeviceWrapper remoteDeviceWrapper) {
        super(remoteDeviceWrapper);
    }

    public static List<ChannelSetting> channelSettings() {
        return Arrays.asList(
                new ChannelSetting(8192, 57, 0, 17, 0, AntPlusConstants.secretAntPlusNetworkKey)
        );
    }

    public static boolean canCreateWithDevice(String BTIdentifier, boolean inDFUMode) {
        return BTIdentifier != null;
    }
    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDeviceWrapper) {
        super.setRemoteDeviceWrapper(remoteDeviceWrapper);

        if (remoteDeviceWrapper == null) return;

        // The base name is set before the wrapper's name is read back, so setName receives the
        // name as it stands after that change.
        if (remoteDeviceWrapper instanceof AntRemoteDeviceWrapper) {
            ((AntRemoteDeviceWrapper) remoteDeviceWrapper).setBaseName(defaultName());
            setName(remoteDeviceWrapper.getName());
        }
    }

}
