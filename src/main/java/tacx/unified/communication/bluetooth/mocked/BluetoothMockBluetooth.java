/*
 * Builds scripted Bluetooth LE test sessions from the lormetra mock classes. Each device gets an
 * integer index, a display name, an address, a scan record and fake services whose characteristics
 * can notify. Every addFake helper goes through addFakeDevice, which registers the device with the
 * service ids it owns and adds two standard services. The helper then defines those same service
 * ids with their characteristics. The two get...SessionObject methods first register scan records
 * for a list of indices and then add the devices, while getController and getMockDevice wrap a
 * session for use.
 */
package tacx.unified.communication.bluetooth.mocked;

import lormetra.rs.le.LeDefinedUUIDs;
import lormetra.rs.le.LeUtil;
import lormetra.rs.le.mock.LeDeviceMock;
import lormetra.rs.le.mock.LeSessionController;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.unified.communication.TacxUUIDs;

public class BluetoothMockBluetooth
{
	/**
	 * Raw scan-record bytes parsed by LeUtil.stringToBytes; they are only handed to
	 * withFakeDevices, paired by array position with a device index.
	 */
	static final byte[] SCANRECORD_WAHOO = LeUtil.stringToBytes( "2,1,6,3,2,13,24,15,9,87,97,104,111,111,32,72,82,77,32,118,50,46,49,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0" );
	static final byte[] SCANRECORD_BUSHIDO_SMART = LeUtil.stringToBytes( "19,9,84,97,99,120,32,66,117,115,104,105,100,111,32,48,48,53,50,49,2,1,6,5,3,24,24,22,24,17,7,95,103,98,80,173,134,17,226,158,150,8,12,5,164,154,102,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0" );
	static final byte[] SCANRECORD_BUSHIDO_FOR_TABLETS = LeUtil.stringToBytes( "15,9,84,97,99,120,32,65,78,84,32,66,114,97,107,101,2,1,5,17,7,95,103,98,80,-83,-122,17,-30,-98,-106,8,12,5,-92,-102,102,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0" );
	static final byte[] SCANRECORD_VORTEX = LeUtil.stringToBytes( "18,9,84,97,99,120,32,86,111,114,116,101,120,32,48,54,48,48,52,2,1,6,5,3,24,24,22,24,17,7,95,103,98,80,-83,-122,17,-30,-98,-106,8,12,5,-93,-102,102,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0" );
	static final byte[] SCANRECORD_SATORI = LeUtil.stringToBytes( "18,9,84,97,99,120,32,83,97,116,111,114,105,32,48,48,48,48,51,3,25,-128,4,2,1,6,7,3,24,24,22,24,10,24,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0" );
	static final byte[] SCANRECORD_GENIUS = LeUtil.stringToBytes( "18,9,84,97,99,120,32,71,101,110,105,117,115,32,48,50,51,52,57,2,1,6,5,3,24,24,22,24,17,7,95,103,98,80,173,134,17,226,158,150,8,12,5,162,154,102,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0" );
	static final byte[] SCANRECORD_NEO = LeUtil.stringToBytes( "15,9,84,97,99,120,32,78,101,111,32,48,48,48,49,51,3,25,128,4,2,1,6,7,3,24,24,22,24,10,24,17,7,158,202,220,36,14,229,169,224,147,243,163,181,193,254,64,110,0,0,0,0,0,0,0,0,0,0,0,0,0" );
	static final byte[] SCANRECORD_FLOW = LeUtil.stringToBytes( "16,9,84,97,99,120,32,70,108,111,119,32,49,52,51,55,50,2,1,6,5,3,24,24,22,24,17,7,95,103,98,80,173,134,17,226,158,150,8,12,5,165,154,102,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0" );

	/**
	 * Each call wraps the session in a new controller; nothing is cached.
	 */
	public static LeSessionController getController( Session session )
	{
		return new LeSessionController( session );
	}

	/**
	 * The device is created with index 0 before startDefaultSession is called on the same
	 * controller, and the controller is left running for the caller.
	 */
	public static LeDeviceMock getMockDevice( LeSessionController sessionController )
	{
		LeDeviceMock mockDevice = new LeDeviceMock( 0, sessionController );
		sessionController.startDefaultSession();

		return mockDevice;
	}

	public static final int DEFAULT = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public static final int FIVE = 5;
	public static final int SIX = 6;
	public static final int SEVEN = 7;

	/**
	 * Device indices: brakes take BT_BASE plus 1 to 7 (11 to 17) and heart-rate sensors take
	 * HR_BASE plus 1 to 2 (21 to 22). Each index is also added to a service id base to build that
	 * device's service ids.
	 */
	public static final int BT_BASE = 10;

	public static final int BT_BUSHIDO_SMART = BT_BASE + 1;
	public static final int BT_BROKEN_BUSHIDO = BT_BASE + 2;
	public static final int BT_VORTEX = BT_BASE + 3;
	public static final int BT_SATORI = BT_BASE + 4;
	public static final int BT_FLOW = BT_BASE + 5;
	public static final int BT_GENIUS = BT_BASE + 6;
	public static final int BT_NEO = BT_BASE + 7;
	public static final int HR_BASE = 20;
	public static final int BT_HR = HR_BASE + 1;
	public static final int BT_BROKEN_HR = HR_BASE + 2;

	/**
	 * The per-device service id is base plus device index. For example, S_FEC is 17 * 100 = 1700,
	 * so the FEC service of BT_NEO (17) is 1717, and S_HR is 20 * 100 + 100 = 2100, giving 2121
	 * for BT_HR.
	 */
	public static final int S_BUSHIDO_SMART_BRAKE = BT_BUSHIDO_SMART * 100;
	public static final int S_VORTEX_BRAKE = 1200;
	public static final int S_SATORI_CSC = 1300;
	public static final int S_SATORI_POWER = 1400;
	public static final int S_FEC = BT_NEO * 100;
	public static final int S_GENIUS_BRAKE = BT_GENIUS * 100;
	public static final int S_FLOW_BRAKE = BT_FLOW * 100;
	public static final int S_HR = HR_BASE * 100 + 100;

	public static final int S_BOOT_SERVICE = 1800;

	/**
	 * Added to every device in addFakeDevice, giving for example 2311 and 2211 for
	 * BT_BUSHIDO_SMART (11).
	 */
	public static final int S_GENERIC_ATTRIBUTE = 2300;
	public static final int S_DEVICE_INFORMATION = 2200;

	/**
	 * Characteristic ids are used without the device index, so devices of the same kind share the
	 * same values.
	 */
	public static final int C_ANT_OUT = 11100;
	public static final int C_ANT_IN = 11200;

	public static final int C_CYCLING_CSC = 12100;
	public static final int C_CYCLING_POWER_MEASUREMENT = 12200;
	public static final int C_CYCLING_POWER_CONTROL_POINT = 12300;

	public static final int C_BOOT = 18100;

	public static final int C_HR = 22100;

	public static final int C_FEC_RX = 17100;
	public static final int C_FEC_TX = 17200;

	/**
	 * An index with no matching case keeps the name Unknown. Example: BT_BROKEN_HR (22) with
	 * custom name broken becomes Heart sensor 22 (broken), while a null custom name leaves just
	 * the base name and index. The services varargs must be the ids the caller then defines with
	 * withFakeService, which is what each addFake helper passes.
	 */
	public static void addFakeDevice( SessionObject sessionObject,
									  int deviceIndex, boolean connectable, String customName,
									  int... services
	)
	{
		int sumDeviceIndex = deviceIndex;
		String baseName = "Unknown";

		switch( sumDeviceIndex )
		{
			case BT_BUSHIDO_SMART:
			case BT_BROKEN_BUSHIDO:
				baseName = "Bushido";
				break;
			case BT_VORTEX:
				baseName = "Tacx Vortex";
				break;

			case BT_SATORI:
				baseName = "Tacx Satori";
				break;

			case BT_FLOW:
				baseName = "Tacx Flow";
				break;

			case BT_NEO:
				baseName = "Tacx Neo";
				break;

			case BT_GENIUS:
				baseName = "Tacx Genius";
				break;

			case BT_HR:
			case BT_BROKEN_HR:
				baseName = "Heart sensor";
				break;
		}

		String name = baseName + " " + deviceIndex;
		if( customName != null )
		{
			name += " (" + customName + ")";
		}

		sessionObject.withFakeRemoteDevice( deviceIndex, "0000:0000:0000:" + LeUtil.fourDigitString( deviceIndex ), name
				, connectable, services
		);

		// These two standard services are offset by the device index like the others, e.g. 2321
		// and 2221 for BT_HR (21).
		sessionObject.withFakeService( S_GENERIC_ATTRIBUTE + deviceIndex, LeDefinedUUIDs.Service.GENERIC_ATTRIBUTE );

		sessionObject.withFakeService( S_DEVICE_INFORMATION + deviceIndex, LeDefinedUUIDs.Service.DEVICE_INFORMATION );
	}

	/**
	 * Registers a device that owns two services: the brake service, with ANT output and input
	 * characteristics and notification on the output, and the boot service, with a single
	 * characteristic. The third argument is forwarded as the connectable flag of addFakeDevice.
	 */
	static public void addFakeBushido( SessionObject sessionObject, int index, boolean disconnectable, String name )
	{
		addFakeDevice( sessionObject, index, disconnectable, name, S_BUSHIDO_SMART_BRAKE + index, S_BOOT_SERVICE + index
		);

		sessionObject
				.withFakeService( S_BUSHIDO_SMART_BRAKE + index, TacxUUIDs.BUSHIDO_BRAKE_SERVICE )
				.hasCharacteristic( C_ANT_OUT, TacxUUIDs.ANT_CHANNEL0_OUTPUT )
				.hasCharacteristic( C_ANT_IN, TacxUUIDs.ANT_CHANNEL0_INPUT )
				.canNotify( C_ANT_OUT, index, true );

		sessionObject.withFakeService( S_BOOT_SERVICE + index, TacxUUIDs.BOOT_SERVICE )
				.hasCharacteristic( C_BOOT, TacxUUIDs.BOOT_CHARACTERISTIC );

	}

	/**
	 * One heart-rate service whose measurement characteristic can notify; its service id is S_HR
	 * plus the index.
	 */
	static public void addFakeHr( SessionObject sessionObject, int index, boolean disconnectable, String name )
	{
		addFakeDevice( sessionObject, index, disconnectable, name, S_HR + index );

		sessionObject.withFakeService( S_HR + index, LeDefinedUUIDs.Service.HEART_RATE )
				.hasCharacteristic( C_HR, LeDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT )
				.canNotify( C_HR, index, true );
	}

	/**
	 * Same brake layout as addFakeBushido, but with the vortex service UUID and no boot service.
	 */
	static public void addFakeVortex( SessionObject sessionObject, int index, boolean disconnectable, String name )
	{
		addFakeDevice( sessionObject, index, disconnectable, name, S_VORTEX_BRAKE + index );

		sessionObject
				.withFakeService( S_VORTEX_BRAKE + index, TacxUUIDs.VORTEX_BRAKE_SERVICE )
				.hasCharacteristic( C_ANT_OUT, TacxUUIDs.ANT_CHANNEL0_OUTPUT )
				.hasCharacteristic( C_ANT_IN, TacxUUIDs.ANT_CHANNEL0_INPUT )
				.canNotify( C_ANT_OUT, index, true );
	}

	/**
	 * Same layout as addFakeVortex, with the genius brake service UUID.
	 */
	static public void addFakeGenius( SessionObject sessionObject, int index, boolean disconnectable, String name )
	{
		addFakeDevice( sessionObject, index, disconnectable, name, S_GENIUS_BRAKE + index );

		sessionObject
				.withFakeService( S_GENIUS_BRAKE + index, TacxUUIDs.GENIUS_BRAKE_SERVICE )
				.hasCharacteristic( C_ANT_OUT, TacxUUIDs.ANT_CHANNEL0_OUTPUT )
				.hasCharacteristic( C_ANT_IN, TacxUUIDs.ANT_CHANNEL0_INPUT )
				.canNotify( C_ANT_OUT, index, true );
	}

	/**
	 * Same layout as addFakeVortex, with the flow brake service UUID.
	 */
	static public void addFakeFlow( SessionObject sessionObject, int index, boolean disconnectable, String name )
	{
		addFakeDevice( sessionObject, index, disconnectable, name, S_FLOW_BRAKE + index );

		sessionObject
				.withFakeService( S_FLOW_BRAKE + index, TacxUUIDs.FLOW_BRAKE_SERVICE )
				.hasCharacteristic( C_ANT_OUT, TacxUUIDs.ANT_CHANNEL0_OUTPUT )
				.hasCharacteristic( C_ANT_IN, TacxUUIDs.ANT_CHANNEL0_INPUT )
				.canNotify( C_ANT_OUT, index, true );
	}

	/**
	 * The FEC service carries RX and TX characteristics, and notification is set on RX, not on TX.
	 */
	static public void addFakeNeo( SessionObject sessionObject, int index, boolean disconnectable, String name )
	{
		addFakeDevice( sessionObject, index, disconnectable, name, S_FEC + index );

		sessionObject
				.withFakeService( S_FEC + index, TacxUUIDs.FEC_BRAKE_SERVICE )
				.hasCharacteristic( C_FEC_RX, TacxUUIDs.FEC_RX )
				.hasCharacteristic( C_FEC_TX, TacxUUIDs.FEC_TX )
				.canNotify( C_FEC_RX, index, true );
	}

	/**
	 * Adds two services, speed-and-cadence and cycling power, each listed in addFakeDevice and
	 * then defined; the power service notifies on both its measurement and its control point.
	 */
	static public void addFakeSatori( SessionObject sessionObject, int index, boolean disconnectable, String name )
	{
		addFakeDevice( sessionObject, index, disconnectable, name, S_SATORI_CSC + index, S_SATORI_POWER + index );

		sessionObject
				.withFakeService( S_SATORI_CSC + index, LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE )
				.hasCharacteristic( C_CYCLING_CSC, LeDefinedUUIDs.Characteristic.CSC_MEASUREMENT )
				.canNotify( C_CYCLING_CSC, index, true );

		// power service
		sessionObject
				.withFakeService( S_SATORI_POWER + index, LeDefinedUUIDs.Service.CYCLING_POWER )
				.hasCharacteristic( C_CYCLING_POWER_MEASUREMENT, LeDefinedUUIDs.Characteristic.CYCLING_POWER_MEASUREMENT )
				.hasCharacteristic( C_CYCLING_POWER_CONTROL_POINT, LeDefinedUUIDs.Characteristic.CYCLING_POWER_CONTROL_POINT )
				.canNotify( C_CYCLING_POWER_MEASUREMENT, index, true )
				.canNotify( C_CYCLING_POWER_CONTROL_POINT, index, true );
	}

	/**
	 * The two arrays are paired by position and must keep the same length and order. Each broken
	 * entry reuses the scan record of its working counterpart, gets a connectable flag of false
	 * and the custom name broken. Custom names that begin with a space end up as, for example, (
	 * 000001) after the index.
	 */
	public static SessionObject getManyDevicesSessionObject()
	{


		SessionObject sessionObject = SessionObject.newSession();

		int[] deviceIndex = new int[]{
				BT_BUSHIDO_SMART,
				BT_HR,
				BT_VORTEX,
				BT_SATORI,
				BT_BROKEN_BUSHIDO, BT_BROKEN_HR, BT_GENIUS, BT_NEO,
				BT_FLOW
		};
		byte[][] scanRecord = new byte[][]{
				SCANRECORD_BUSHIDO_SMART,
				SCANRECORD_WAHOO,
				SCANRECORD_VORTEX,
				SCANRECORD_SATORI,
				SCANRECORD_BUSHIDO_SMART,
				SCANRECORD_WAHOO,
				SCANRECORD_GENIUS,
				SCANRECORD_NEO,
				SCANRECORD_FLOW
		};

		// Scan records are registered before the devices are added below.
		sessionObject.withFakeDevices( deviceIndex, scanRecord );

		addFakeBushido( sessionObject, BT_BUSHIDO_SMART, true, null );
		addFakeBushido( sessionObject, BT_BROKEN_BUSHIDO, false, "broken" );
		addFakeVortex( sessionObject, BT_VORTEX, true, " 000001" );
		addFakeSatori( sessionObject, BT_SATORI, true, " 000003" );

		addFakeGenius( sessionObject, BT_GENIUS, true, " 000005" );

		addFakeNeo( sessionObject, BT_NEO, true, " 000007" );

		addFakeFlow( sessionObject, BT_FLOW, true, " 000009" );

		addFakeHr( sessionObject, BT_HR, true, null );
		addFakeHr( sessionObject, BT_BROKEN_HR, false, "broken" );

		return sessionObject;
	}

	/**
	 * A two-device subset of getManyDevicesSessionObject; MBBushido builds its script on it.
	 */
	public static SessionObject getBushidoAndHrSessionObject()
	{
		SessionObject s = SessionObject.newSession();

		int[] deviceIndex = new int[]{ BT_BUSHIDO_SMART, BT_HR };
		byte[][] scanRecord = new byte[][]{ SCANRECORD_BUSHIDO_SMART, SCANRECORD_WAHOO };

		s.withFakeDevices( deviceIndex, scanRecord );

		addFakeBushido( s, BT_BUSHIDO_SMART, true, null );
		addFakeHr( s, BT_HR, true, null );

		return s;
	}

}
