/*
 * Produces a scripted session for a BT_BUSHIDO_SMART device and a heart-rate sensor at BT_HR.
 * getSession appends three named event sources to a prepared SessionObject and then closes the
 * script. The sources feed payloads built by AntBytes and AntBytesHelper into the device's
 * characteristics and then disconnect the device.
 */
package tacx.unified.communication.bluetooth.mocked;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.session.LeEventType;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.unified.communication.datamessages.bushido.ApplicationData;
import tacx.unified.communication.util.AntBytesHelper;

public class MBBushido
{
	/**
	 * The AntBytesHelper wraps the same AntBytesImpl that is passed to getSession, so both
	 * encoders share one instance.
	 */
	public static Session getSessionWithBushidoAndHr()
	{
		AntBytesImpl antBytes = new AntBytesImpl();
		AntBytesHelper helper = new AntBytesHelper( antBytes );

		SessionObject sessionObject = BluetoothMockBluetooth.getBushidoAndHrSessionObject();

		return new MBBushido().getSession( sessionObject, antBytes, helper );
	}

	/**
	 * The caller must pass a SessionObject that already defines BT_BUSHIDO_SMART with C_ANT_OUT
	 * and C_ANT_IN, and BT_HR with C_HR, as getBushidoAndHrSessionObject does.
	 */
	public Session getSession( SessionObject sessionObject, AntBytes antBytes, AntBytesHelper helper )
	{

		// This record is encoded and sent on the device's ANT output ahead of the speed, power and
		// heart-rate values.
		ApplicationData ad = new ApplicationData();
		ad.serial = 12345;
		ad.setFullProductionYear( 2014 );

		// The data source, with default delay 500, steps through speed-cadence and power pairs
		// interleaved with single-byte heart-rate values 127, 102, 80 and 123. The second source
		// sends six speeds on C_ANT_IN with default delay 2000. The third raises a
		// remoteDeviceDisconnected event naming BT_BUSHIDO_SMART.
		Session result =
				sessionObject
						.withEndEvent()

						.withNamedEventSourceFiller( "data" )
						.mockCharacteristicChange( BluetoothMockBluetooth.BT_BUSHIDO_SMART, BluetoothMockBluetooth.C_ANT_OUT, antBytes.toAntBytes( ad ) )
						.hasDefaultDelay( 500 )

						.mockCharacteristicChanges( BluetoothMockBluetooth.BT_BUSHIDO_SMART, BluetoothMockBluetooth.C_ANT_OUT ).characteristicChange( helper.bushidoSpeedRpm( 100, 60 ) ).characteristicChange( helper.bushidoPower( 100 ) )
						.mockCharacteristicChange( BluetoothMockBluetooth.BT_HR, BluetoothMockBluetooth.C_HR, new byte[]{ 127 } ).characteristicChange( helper.bushidoSpeedRpm( 90, 50 ) ).characteristicChange( helper.bushidoPower( 90 ) )
						.mockCharacteristicChange( BluetoothMockBluetooth.BT_HR, BluetoothMockBluetooth.C_HR, new byte[]{ 102 } ).characteristicChange( helper.bushidoSpeedRpm( 70, 40 ) ).characteristicChange( helper.bushidoPower( 70 ) )
						.mockCharacteristicChange( BluetoothMockBluetooth.BT_HR, BluetoothMockBluetooth.C_HR, new byte[]{ 80 } ).characteristicChange( helper.bushidoSpeedRpm( 110, 98 ) ).characteristicChange( helper.bushidoPower( 110 ) )
						.mockCharacteristicChange( BluetoothMockBluetooth.BT_HR, BluetoothMockBluetooth.C_HR, new byte[]{ 123 } )
						.and

						.withNamedEventSourceFiller( "speed events on bushido" )
						.hasDefaultDelay( 2000 )
						.mockCharacteristicChanges( BluetoothMockBluetooth.BT_BUSHIDO_SMART, BluetoothMockBluetooth.C_ANT_IN )
						.characteristicChange( helper.bushidoSpeed( 100 ) )
						.characteristicChange( helper.bushidoSpeed( 200 ) )
						.characteristicChange( helper.bushidoSpeed( 150 ) )
						.characteristicChange( helper.bushidoSpeed( 160 ) )
						.characteristicChange( helper.bushidoSpeed( 170 ) )
						.characteristicChange( helper.bushidoSpeed( 230 ) )
						.and
					.withNamedEventSourceFiller( "disconnect" )
						.hasDefaultDelay( 2000 )
						.addDeviceEvent( LeEventType.remoteDeviceDisconnected, 0, BluetoothMockBluetooth.BT_BUSHIDO_SMART )
					.end();


		return result;
	}
}
