package tacx.unified.communication.bluetooth.mocked;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeDefinedUUIDs;
import lormetra.rs.le.LeGattStatus;
import lormetra.rs.le.LeUtil;
import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.EventType;
import lormetra.rs.le.session.LeEventType;
import lormetra.rs.le.session.ListEventSinkSource;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.datamessages.bushido.BrakeStatus;
import tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus;
import tacx.unified.communication.datamessages.bushido.Distance;
import tacx.unified.communication.datamessages.bushido.PowerAndForce;
import tacx.unified.communication.datamessages.bushido.SpeedAndCadence;

/**
 * Builds a scripted Bluetooth LE session for tests: a heart rate monitor and a brake are found,
 * connected and send data. Events are replayed in the order they are added, so reordering them
 * changes what the code under test sees.
 */
public class MBSuccess {

	ListEventSinkSource listEventSinkSource = new ListEventSinkSource();

	final int localDeviceId = 1;
	final int localDeviceListenerId = 2;
	final int remoteDeviceId = 3;
	final int remoteDeviceAltId = 13;

	final int remoteDeviceListenerId = 4;
	final int remoteDeviceListenerIdTwo = 5;
	final int remoteDeviceListenerIdThree = 6;

	final int remoteDeviceListenerAltId = 14;
	final int remoteDeviceListenerAltIdTwo = 15;
	final int remoteDeviceListenerAltIdThree = 16;

	final int serviceId = 7;
	final int serviceAltId = 17;

	final int characteristicId = 8;
	final int characteristicAltId = 18;
	final int characteristicAltIdTwo = 28;

	final int characteristicListenerId = 9;
	final int characteristicListenerAltId = 19;
	final int characteristicListenerAltIdTwo = 29;

	// prepends the given ids, as strings, to the given parameters
	String[] extend(String[] segment, int... other) {

		// The ids come first, then the params. For example extend({"a"}, 2, 3) gives {"2", "3",
		// "a"}.
		String[] stringAr = new String[segment.length + other.length];
		for (int i = 0; i<other.length;i++) {
			stringAr[i] = "" + other[i];
		}

		System.arraycopy(segment, 0, stringAr,other.length, segment.length);

		return stringAr;
	}
	/**
	 * The source id goes before the params, so the event's parameters start with it.
	 */
	void addEvent(EventType eventType, int objectId, int sourceId, String... params) {
		listEventSinkSource.addEvent(new Event(eventType, objectId, extend(params, sourceId)));
	}

	void addEvent(EventType eventType, int objectId, int sourceId, int sourceIdTwo, String... params) {
		listEventSinkSource.addEvent(new Event(eventType, objectId, extend(params, sourceId, sourceIdTwo)));
	}

	void addEvent(EventType eventType, int objectId, String... params) {
		listEventSinkSource.addEvent(new Event(eventType, objectId, params));
	}

	public static Session getSession() {
		AntBytesImpl mbr = new AntBytesImpl();
		return new MBSuccess().getSession(mbr);
	}

	/**
	 * Each number below is an object id in the session. Listener ids get events and object ids get
	 * answers, so every id has to match the object the code under test asks about.
	 */
	public Session getSession(AntBytes mb) {
		// adds a listener to the local device
		addEvent(LeEventType.deviceAddListener, localDeviceId, localDeviceListenerId, new String[0]);

		// starts scanner
		addEvent(LeEventType.deviceStartScanning, localDeviceId);

		// finds the first remote device, the heart rate monitor
		addEvent(LeEventType.remoteDeviceFound, localDeviceListenerId, localDeviceId, remoteDeviceId, "0", "0");
		// This is the reply to the address query on the device that was just found.
		addEvent(LeEventType.remoteDeviceGetAddress, remoteDeviceId, "0:0:0:0" );


		// Code then is required to establish a connection to the device
		// to speak to it. BLE requires this for devices it can talk to

		// adds listeners to remote device
		addEvent(LeEventType.remoteDeviceAddListener, remoteDeviceId, remoteDeviceListenerId, new String[0]);
		// Each of the three listeners on a remote device gets its own connected and
		// services-discovered event below.
		addEvent(LeEventType.remoteDeviceAddListener, remoteDeviceId, remoteDeviceListenerIdTwo, new String[0]);
		addEvent(LeEventType.remoteDeviceAddListener, remoteDeviceId, remoteDeviceListenerIdThree, new String[0]);

		addEvent(LeEventType.remoteDeviceConnect, remoteDeviceId);

		// every listener is informed of the connection
		addEvent(LeEventType.remoteDeviceConnected, remoteDeviceListenerId, localDeviceId, remoteDeviceId, new String[0]);
		addEvent(LeEventType.remoteDeviceConnected, remoteDeviceListenerIdTwo, localDeviceId, remoteDeviceId, new String[0]);
		addEvent(LeEventType.remoteDeviceConnected, remoteDeviceListenerIdThree, localDeviceId, remoteDeviceId, new String[0]);

		// every listener is informed of the discovered services
		addEvent(LeEventType.remoteDeviceServicesDiscovered, remoteDeviceListenerId, localDeviceId, remoteDeviceId,
				LeGattStatus.SUCCESS.toString(), "" + serviceId);
		addEvent(LeEventType.remoteDeviceServicesDiscovered, remoteDeviceListenerIdTwo, localDeviceId, remoteDeviceId,
				LeGattStatus.SUCCESS.toString(), "" + serviceId);
		addEvent(LeEventType.remoteDeviceServicesDiscovered, remoteDeviceListenerIdThree, localDeviceId, remoteDeviceId,
				LeGattStatus.SUCCESS.toString(), "" + serviceId);

		// Now we have connected to the device, and have a heart rate service registered,
		// ready to listen to heart rate data.
		// First check if the service we discovered is indeed a heart rate service
		addEvent(LeEventType.serviceGetUUID, serviceId, LeDefinedUUIDs.Service.HEART_RATE.toString());
		// There are two identical UUID replies because the service UUID is read twice during
		// setup.
		addEvent(LeEventType.serviceGetUUID, serviceId, LeDefinedUUIDs.Service.HEART_RATE.toString());

		// Now we want the service characteristic
		addEvent(LeEventType.serviceGetCharacteristic, serviceId, characteristicId, new String[0]);
		// we need to enable notification so we know when the heart rate changes.
		addEvent(LeEventType.serviceEnableCharacteristicNotification, serviceId,
				LeDefinedUUIDs.Service.HEART_RATE.toString(), "true");
		// and we need to set a listener on the remote device for changed events.

		addEvent(LeEventType.remoteDeviceSetCharacteristicListener, remoteDeviceId, characteristicListenerId,
				LeDefinedUUIDs.Service.HEART_RATE.toString());

		// The notification only says the value changed. The value itself comes from the getValue
		// and getIntValue replies that follow.
		addEvent(LeEventType.characteristicChanged, characteristicListenerId,
				LeDefinedUUIDs.Service.HEART_RATE.toString(), "" + remoteDeviceId, "" + characteristicId);

		addEvent(LeEventType.characteristicGetValue, characteristicId, "0");
		// The heart rate read as an int is 20.
		addEvent(LeEventType.characteristicGetIntValue, characteristicId, "20");


		// Now do the same for the other device

		// finds the second remote device, the brake
		addEvent(LeEventType.remoteDeviceFound, localDeviceListenerId, localDeviceId, remoteDeviceAltId, "0", "0");
		// Both devices report the same placeholder address here. The brake's later address replies
		// return "0:0:0:1".
		addEvent(LeEventType.remoteDeviceGetAddress, remoteDeviceAltId, "0:0:0:0" );

		// adds listeners to remote device
		addEvent(LeEventType.remoteDeviceAddListener, remoteDeviceAltId, remoteDeviceListenerAltId, new String[0]);
		addEvent(LeEventType.remoteDeviceAddListener, remoteDeviceAltId, remoteDeviceListenerAltIdTwo, new String[0]);
		addEvent(LeEventType.remoteDeviceAddListener, remoteDeviceAltId, remoteDeviceListenerAltIdThree, new String[0]);

		addEvent(LeEventType.remoteDeviceConnect, remoteDeviceAltId);

		// every listener is informed of the connection
		addEvent(LeEventType.remoteDeviceConnected, remoteDeviceListenerAltId, localDeviceId, remoteDeviceAltId, new String[0]);
		addEvent(LeEventType.remoteDeviceConnected, remoteDeviceListenerAltIdTwo, localDeviceId, remoteDeviceAltId, new String[0]);
		addEvent(LeEventType.remoteDeviceConnected, remoteDeviceListenerAltIdThree, localDeviceId, remoteDeviceAltId, new String[0]);

		addEvent(LeEventType.remoteDeviceServicesDiscovered, remoteDeviceListenerAltId, localDeviceId, remoteDeviceAltId,
				LeGattStatus.SUCCESS.toString(), "" + serviceAltId);
		addEvent(LeEventType.remoteDeviceServicesDiscovered, remoteDeviceListenerAltIdTwo, localDeviceId, remoteDeviceAltId,
				LeGattStatus.SUCCESS.toString(), "" + serviceAltId);

		// Now we have connected to the device, and have a ant bridge service registered,
		// ready to listen to ant bridge data
		// First check if the service we discovered is indeed a ant bridge service

		addEvent(LeEventType.remoteDeviceGetAddress, remoteDeviceAltId, "0:0:0:1" );
		// The third brake listener hears about discovered services only after another address
		// reply. The events stay in this order because it is the order the code under test makes
		// the calls.
		addEvent(LeEventType.remoteDeviceServicesDiscovered, remoteDeviceListenerAltIdThree, localDeviceId, remoteDeviceAltId,
				LeGattStatus.SUCCESS.toString(), "" + serviceAltId);

		// There are four BUSHIDO_BRAKE_SERVICE UUID replies, in pairs split by an address reply,
		// one for each UUID lookup that is expected.
		addEvent(LeEventType.serviceGetUUID, serviceAltId, TacxUUIDs.BUSHIDO_BRAKE_SERVICE.toString());
		addEvent(LeEventType.serviceGetUUID, serviceAltId, TacxUUIDs.BUSHIDO_BRAKE_SERVICE.toString());
		addEvent(LeEventType.remoteDeviceGetAddress, remoteDeviceAltId, "0:0:0:1" );

		addEvent(LeEventType.serviceGetUUID, serviceAltId, TacxUUIDs.BUSHIDO_BRAKE_SERVICE.toString());
		addEvent(LeEventType.serviceGetUUID, serviceAltId, TacxUUIDs.BUSHIDO_BRAKE_SERVICE.toString());

		// and we need to set a listener on the remote device for changed events.
		addEvent(LeEventType.remoteDeviceSetCharacteristicListener, remoteDeviceAltId, characteristicListenerAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString());

		// Now we want the service characteristic
		addEvent(LeEventType.serviceGetCharacteristic, serviceAltId, characteristicAltId, new String[0]);
		// we need to enable notification so we know when the data changes.
		addEvent(LeEventType.serviceEnableCharacteristicNotification, serviceAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString(), "true");


		// A second characteristic listener is set and the characteristic is read again. Later
		// change events still go to the first listener.
		addEvent(LeEventType.remoteDeviceSetCharacteristicListener, remoteDeviceAltId, characteristicListenerAltIdTwo,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString());
		addEvent(LeEventType.serviceGetCharacteristic, serviceAltId, characteristicAltId, new String[0]);

		addEvent(LeEventType.characteristicChanged, characteristicListenerAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString(), "" + remoteDeviceAltId, "" + characteristicAltId);
		// Each change event is followed by a getValue reply holding one Bushido message, encoded
		// with the given AntBytes and turned into a string.
		PowerAndForce powerAndForce = new PowerAndForce();
		powerAndForce.measuredForce = 100;
		addEvent(LeEventType.characteristicGetValue, characteristicAltId,
				LeUtil.bytesToString(mb.toAntBytes(powerAndForce)));
		addEvent(LeEventType.characteristicChanged, characteristicListenerAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString(), "" + remoteDeviceAltId, "" + characteristicAltId);

		SpeedAndCadence speedAndCadence = new SpeedAndCadence();
		speedAndCadence.speed = 100;
		addEvent(LeEventType.characteristicGetValue, characteristicAltId,
				LeUtil.bytesToString(mb.toAntBytes(speedAndCadence)));
		addEvent(LeEventType.characteristicChanged, characteristicListenerAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString(), "" + remoteDeviceAltId, "" + characteristicAltId);

		Distance distance = new Distance();
		distance.distance = 1000;
		addEvent(LeEventType.characteristicGetValue, characteristicAltId,
				LeUtil.bytesToString(mb.toAntBytes(distance)));
		// characteristicAltIdTwo is fetched for writing, and the "0" is the expected result of the
		// write.
		addEvent(LeEventType.serviceGetCharacteristic, serviceAltId, characteristicAltIdTwo, new String[0]);
		addEvent(LeEventType.characteristicSetValue, characteristicAltIdTwo, "0");

		// Calibration moves through finished, off, off again and then a friction value of 120.
		BrakeStatus calibrationFinished = new BrakeStatus();
		calibrationFinished.calibrationStatus = BushidoCalibrationStatus.WCAL_FINISHED.intValue();
		addEvent(LeEventType.characteristicChanged, characteristicListenerAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString(), "" + remoteDeviceAltId, "" + characteristicAltId);
		addEvent(LeEventType.characteristicGetValue, characteristicAltId,
				LeUtil.bytesToString(mb.toAntBytes(calibrationFinished)));

		BrakeStatus calibrationOff = new BrakeStatus();
		calibrationOff.calibrationStatus = BushidoCalibrationStatus.WCAL_OFF.intValue();
		addEvent(LeEventType.characteristicChanged, characteristicListenerAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString(), "" + remoteDeviceAltId, "" + characteristicAltId);
		addEvent(LeEventType.characteristicGetValue, characteristicAltId,
				LeUtil.bytesToString(mb.toAntBytes(calibrationOff)));
		addEvent(LeEventType.serviceGetCharacteristic, serviceAltId, characteristicAltIdTwo, new String[0]);
		addEvent(LeEventType.characteristicSetValue, characteristicAltIdTwo, "0");
		addEvent(LeEventType.characteristicChanged, characteristicListenerAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString(), "" + remoteDeviceAltId, "" + characteristicAltId);
		addEvent(LeEventType.characteristicGetValue, characteristicAltId,
				LeUtil.bytesToString(mb.toAntBytes(calibrationOff)));

		BrakeStatus frictionValue = new BrakeStatus();
		frictionValue.calibrationStatus = BushidoCalibrationStatus.WCAL_FRICTION_VALUE.intValue();
		frictionValue.calibrationValue = 120;
		addEvent(LeEventType.characteristicChanged, characteristicListenerAltId,
				TacxUUIDs.ANT_CHANNEL0_INPUT.toString(), "" + remoteDeviceAltId, "" + characteristicAltId);
		addEvent(LeEventType.characteristicGetValue, characteristicAltId,
				LeUtil.bytesToString(mb.toAntBytes(frictionValue)));

		// Every scripted event is returned as the default source of a new session.
		return new SessionObject().setDefaultSource(listEventSinkSource);
	}
}
