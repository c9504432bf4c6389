package tacx.unified.communication.ant.mocked;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import tacx.unified.communication.ant.mock.AntSession;
import tacx.unified.communication.datamessages.bushido.ApplicationData;
import tacx.unified.communication.util.AntBytesHelper;

/**
 * Example usage of AntMock.
 * 
 * The constructed session announces a Bushido serial and has named event
 * sources that step through speed, power and cadence values for the
 * Bushido, Vortex and Genius channels.
 */
public class MAMany {
	
	/**
	 * Builds the example session. Start it with startSession and one of the source names below,
	 * because the session has no default source.
	 */
	public static AntSession getSessionWithMAManny() {
		//this will be used to generate byte arrays so you dont haveto do it yourself
		AntBytesImpl antBytes = new AntBytesImpl();

		//gives you some more verbose methods to make bushido speed and power pages	
		AntBytesHelper h = new AntBytesHelper(antBytes);
		
		//In this session a Bushido, a Vortex and a Genius channel are defined
		AntSession antSessionObject = AntMockAnt.getManyDevicesSessionObject();
		
		//add more messages to the session
		return new MAMany().getSession(antSessionObject, antBytes, h);
	}

	/**
	 * @param antSessionObject
	 *            session the named event sources are added to
	 * @param antBytes
	 *            used to encode the application data page
	 * @param h
	 *            helper that contains macros for bikes (transforms values like
	 *            speed to bushido speed page)
	 * @return the session with the named event sources added
	 */
	public AntSession getSession(AntSession antSessionObject, AntBytes antBytes, AntBytesHelper h) {
		
		ApplicationData applicationData = new ApplicationData();
		// This serial and production year are encoded into the page that the "announce serial on
		// bushido" source sends.
		applicationData.serial = 12345;
		applicationData.setFullProductionYear(2014);
		
		// Each named source is a separate script, and a controller plays only one of them. The
		// "speed events" source waits 2000 ms between changes and the others wait 500 ms. Each
		// change replaces the channel's broadcast data, and the timer resends that data every
		// second until the next change.
		return antSessionObject
				.withNamedEventSourceFiller("announce serial on bushido").
				        mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, antBytes.toAntBytes(applicationData), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO).
				and.withNamedEventSourceFiller("speed events on bushido")
				        .hasDefaultDelay(2000)
				        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoSpeed(100), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
				        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoSpeed(200), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
				        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoSpeed(150), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
				        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoSpeed(160), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
				        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoSpeed(170), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
				        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoSpeed(230), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
				.and.withNamedEventSourceFiller("events on bushido")
                        .hasDefaultDelay(500)
				        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoSpeed(100), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
                        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoPower(1000), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
                        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoRpm(60), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
                        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoSpeed(100), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
                        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoPower(1000), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
                        .mockBroadcastChange(AntMockAnt.ANT_BUSHIDO, h.bushidoRpm(60), AntMockAnt.CHANNEL_SETTINGS_BUSHIDO)
                 .and.withNamedEventSourceFiller("events on vortex")
                         .hasDefaultDelay(500)
                         .mockBroadcastChange(AntMockAnt.ANT_VORTEX, h.vortexSpeedCadencePower(30, 90, 100), AntMockAnt.CHANNEL_SETTINGS_VORTEX)
                         .mockBroadcastChange(AntMockAnt.ANT_VORTEX, h.vortexSpeedCadencePower(32, 95, 110), AntMockAnt.CHANNEL_SETTINGS_VORTEX)
                         .mockBroadcastChange(AntMockAnt.ANT_VORTEX, h.vortexSpeedCadencePower(34, 100, 120), AntMockAnt.CHANNEL_SETTINGS_VORTEX)
                         .mockBroadcastChange(AntMockAnt.ANT_VORTEX, h.vortexSpeedCadencePower(20, 80, 130), AntMockAnt.CHANNEL_SETTINGS_VORTEX)
                         .mockBroadcastChange(AntMockAnt.ANT_VORTEX, h.vortexSpeedCadencePower(15, 85, 125), AntMockAnt.CHANNEL_SETTINGS_VORTEX)
                         .mockBroadcastChange(AntMockAnt.ANT_VORTEX, h.vortexSpeedCadencePower(12, 82, 135), AntMockAnt.CHANNEL_SETTINGS_VORTEX)
                         .mockBroadcastChange(AntMockAnt.ANT_VORTEX, h.vortexSpeedCadencePower(10, 110, 140), AntMockAnt.CHANNEL_SETTINGS_VORTEX)
                  .and.withNamedEventSourceFiller("events on genius")
                        .hasDefaultDelay(500)
                        .mockBroadcastChange(AntMockAnt.ANT_GENIUS, h.geniusSpeedCadencePower(30, 90, 100), AntMockAnt.CHANNEL_SETTINGS_GENIUS)
                        .mockBroadcastChange(AntMockAnt.ANT_GENIUS, h.geniusSpeedCadencePower(32, 95, 110), AntMockAnt.CHANNEL_SETTINGS_GENIUS)
                        .mockBroadcastChange(AntMockAnt.ANT_GENIUS, h.geniusSpeedCadencePower(34, 100, 120), AntMockAnt.CHANNEL_SETTINGS_GENIUS)
                        .mockBroadcastChange(AntMockAnt.ANT_GENIUS, h.geniusSpeedCadencePower(20, 80, 130), AntMockAnt.CHANNEL_SETTINGS_GENIUS)
                        .mockBroadcastChange(AntMockAnt.ANT_GENIUS, h.geniusSpeedCadencePower(15, 85, 125), AntMockAnt.CHANNEL_SETTINGS_GENIUS)
                        .mockBroadcastChange(AntMockAnt.ANT_GENIUS, h.geniusSpeedCadencePower(12, 82, 135), AntMockAnt.CHANNEL_SETTINGS_GENIUS)
                        .mockBroadcastChange(AntMockAnt.ANT_GENIUS, h.geniusSpeedCadencePower(10, 110, 140), AntMockAnt.CHANNEL_SETTINGS_GENIUS)
                        .end();
	}


	
}
