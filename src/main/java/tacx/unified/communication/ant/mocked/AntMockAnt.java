package tacx.unified.communication.ant.mocked;

import tacx.unified.communication.ant.ANTUtil;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.interceptor.AntLogCatInterceptor;
import tacx.unified.communication.ant.interceptor.InterceptingAntDevice;
import tacx.unified.communication.ant.mock.AntDeviceMock;
import tacx.unified.communication.ant.mock.AntSession;
import tacx.unified.communication.ant.mock.AntSessionController;

/**
 * Contains helper methods to start a session and feed mocked ANT data
 * to the rest of the program.
 */
public class AntMockAnt {

	/**
	 * Shared channel settings for the three mocked trainers. The channel numbers below must match
	 * the numbers passed to addChannel.
	 */
	public static final ChannelSetting CHANNEL_SETTINGS_BUSHIDO = new ChannelSetting(0x1000, 0x3C, 0, 0x51, 1);
	public static final ChannelSetting CHANNEL_SETTINGS_VORTEX  = new ChannelSetting(0x2000, 0x42, 0, 0x3D, 2);
	public static final ChannelSetting CHANNEL_SETTINGS_GENIUS  = new ChannelSetting(0x1000, 0x3C, 0, 0x53, 3);
	
	public static final int ANT_BUSHIDO = 1;
	public static final int ANT_VORTEX = 2;
	public static final int ANT_GENIUS = 3;
	
	/**
	 * returns a sessioncontroller for the given session.
	 * Call the start method yourself.
	 * 
	 * @param antSession the session the controller plays
	 */
	public static AntSessionController getController(AntSession antSession) {
		return new AntSessionController(antSession);
	}

	/**
	 * Returns a mock ANT device registered with the given controller and
	 * starts the controller's default session.
	 * 
	 * @param antSessionController the controller the device is added to
	 */
	public static AntDeviceMock getAntMockAnt(AntSessionController antSessionController) {
		// Creating the device registers it with the controller, which must happen before the
		// session starts.
		AntDeviceMock antDeviceMock = new AntDeviceMock(antSessionController);
		// Plays the default source. The session thread ends at once if no default source was set,
		// but the message timer still runs.
		antSessionController.startDefaultSession();
		return antDeviceMock;
		
	}

	/**
	 * get an antDevice mock that also logs its communication
	 * 
	 * @param antDeviceMock the device to wrap
	 */
	public static AntDevice getInterceptedMockDevice(AntDeviceMock antDeviceMock) {
		AntLogCatInterceptor interceptor = new AntLogCatInterceptor();
		return new InterceptingAntDevice(antDeviceMock, interceptor);
	}

	public static void addChannel(int number, ChannelSetting channelSettings, byte[] initialBroadcastData,
			AntSession antSessionObject2) {
		
		// The raw page is wrapped in an extended data message carrying the channel's device
		// number, type and transmission type, so receivers see a complete message each tick.
		byte[] broadcast = ANTUtil.wrapExtendedDataMessage(initialBroadcastData, 0x4E,
				1, channelSettings.getDeviceNumber(), channelSettings.getDeviceType(), channelSettings.getTransmissionType());
		
		antSessionObject2.addChannelDevice(number, channelSettings.getDeviceNumber(), channelSettings, broadcast);
	}

	/**
	 * Get a session with a Bushido, a Vortex and a Genius channel, each
	 * starting with empty broadcast data.
	 * 
	 * @return the session
	 */
	public static AntSession getManyDevicesSessionObject() {
		AntSession antSessionObject = new AntSession();
		// Channel numbers 1, 2 and 3 match ANT_BUSHIDO, ANT_VORTEX and ANT_GENIUS, which the event
		// fillers use to address each channel.
		addChannel(1, CHANNEL_SETTINGS_BUSHIDO, new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 }, antSessionObject);
		addChannel(2, CHANNEL_SETTINGS_VORTEX, new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 }, antSessionObject);
		addChannel(3, CHANNEL_SETTINGS_GENIUS, new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 }, antSessionObject);
		
		return antSessionObject;

	}

	

}
