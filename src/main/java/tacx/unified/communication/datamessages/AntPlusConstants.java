package tacx.unified.communication.datamessages;

/**
 * Shared ANT+ values: channel, network key, device types, message periods and page numbers.
 */
public interface AntPlusConstants {
	int antPlusChannel = 57;

	// placeholder network key
	byte[] secretAntPlusNetworkKey = new byte[] {
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };

	/**
	 * ANT+ device type numbers. BikePower is decimal 11, the others are hex.
	 */
	class DeviceTypes {
		public static final int HeartRate = 0x78;
		public static final int BikeSpeedCadence = 0x79;
		public static final int BikeCadence = 0x7A;
		public static final int BikeSpeed = 0x7B;
		public static final int FEC = 0x11;
		public static final int BikePower = 11;

	}

	/**
	 * Channel periods in units of 1/32768 s. For example, 8070 is about 4.06 Hz.
	 */
	class Period {
		public static final int HeartRate = 8070;
		public static final int BikeSpeedCadence = 8086;
		public static final int BikeCadence = 8102;
		public static final int BikeSpeed = 8118;
		/**
		 * 32768 / 4 = 8192, which is 4 messages per second.
		 */
		public static final int FEC = 32768 / 4; // 4 hz
		public static final int BikePower = 8182;

	}

	/**
	 * The Toggled values are the page numbers with bit 7 (0x80) set.
	 */
	class HR {
		public static final int Page0 = 0x00;
		public static final int Page0Toggled = 0x80;
		public static final int Page1 = 0x01;
		public static final int Page1Toggled = 0x81;
		public static final int Page2 = 0x02;
		public static final int Page2Toggled = 0x82;
		public static final int Page3 = 0x03;
		public static final int Page3Toggled = 0x83;
		public static final int Page4 = 0x04;
		public static final int Page4Toggled = 0x84;

	}

	class CommonDataSubPage {

		public static final int TEMPERATURE = 0x01;
	  	public static final int BAROMETRIC_PRESSURE = 0x02;
	  	public static final int HUMIDITY = 0x03;
	  	public static final int WIND_SPEED = 0x04;
	  	public static final int WIND_DIRECTION = 0x05;
	  	public static final int CHARGING_CYCLES = 0x06;
	  	public static final int MINIMIUM_OPERATING_TEMPERATURE = 0x07;
	  	public static final int MAXIMUM_OPERATING_TEMPERATURE = 0x08;

	}



	/**
	 * FEC stands for ANT+ fitness equipment control.
	 */
	class FEC {
		public static final int CHANNEL = 5;

		/* Fixed FEC ANT+ parameters */
		public static final int TYPE_TRAINER = 0x19;

		/*
		 * Definitions used by FEC framers/parsers to add/check
		 * synchronization bytes in ANT+ data messages
		 */
		public static final int SYNC = 0xA4;

		/* FEC Page byte defines */
		/** PageByte: Calibration response, progress */
		public static final int PAGE_CALIBRATION_PROGRESS = 0x02;
		/** PageByte: Request data page */
		public static final int PAGE_REQUEST_DATA_PAGE = 0x46;
		/** PageByte: Manufacturers Information */
		public static final int PAGE_MANUFACTURER_INFORMATION = 0x50;
		/** PageByte: Command Status(CTF) */
		public static final int PAGE_COMMAND_STATUS = 0x47;
		/**PageByte: General settings data */
		public static final int PAGE_GENERAL_SETTINGS_DATA = 0x11;
		/** PageByte: User Configuration */
		public static final int PAGE_USER_CONFIGURATION = 0x37;
		/** PageByte: FE-capabilities */
		public static final int PAGE_FE_CAPABILITIES = 0x36;
		/** PageByte: product information */
		public static final int PAGE_PRODUCT_INFORMATION = 0x51;
		/*** PAGE_MANUFACTURER_SPECIFIC_240      */
		public static final int PAGE_MANUFACTURER_SPECIFIC_240 = 0xf0;
		/*** PAGE_MANUFACTURER_SPECIFIC_250 */
		public static final int PAGE_MANUFACTURER_SPECIFIC_250 = 0xfA;
		/*** PAGE_MANUFACTURER_SPECIFIC_251 */
		public static final int PAGE_MANUFACTURER_SPECIFIC_251 = 0xfB;
		/*** PAGE_MANUFACTURER_SPECIFIC_252 */
		public static final int PAGE_MANUFACTURER_SPECIFIC_252 = 0xfC;
		/*** PAGE_MANUFACTURER_SPECIFIC_253 */
		public static final int PAGE_MANUFACTURER_SPECIFIC_253 = 0xfD;
		/*** PAGE_MANUFACTURER_SPECIFIC_246 */
		public static final int PAGE_MANUFACTURER_SPECIFIC_246 = 0xf6;
		/*** PAGE_MANUFACTURER_SPECIFIC_245 */
		public static final int PAGE_MANUFACTURER_SPECIFIC_245 = 0xf5;
		/*** PAGE_MANUFACTURER_SPECIFIC_249 */
		public static final int PAGE_MANUFACTURER_SPECIFIC_249 = 0xf9;

		/** PageByte: Calibration request */
		public static final int PAGE_CALIBRATION_REQUEST = 0x01;
		/** PageByte: General data */
		public static final int PAGE_GENERAL_DATA = 0x10;
		/** PageByte: Common data */
		public static final int PAGE_COMMON_DATA = 0x54;
		/**PageByte: Trainer data */
		public static final int PAGE_TRAINER_DATA = 0x19;
		/**PageByte: Trainer torque data */
		public static final int PAGE_TRAINER_TORQUE_DATA = 0x1a;

		/* Acknowledged and Broadcast data byte defines */
		/** AckByte : The message has been acknowledged */
		public static final int ACKNOWLEDGED = 0x4F;
		/** BroadcastByte : The message has been broadcast */
		public static final int BROADCAST = 0x4E;

		/* Power Data Page bytes */
		/** Set the target power */
		public static final int PAGE_TARGET_POWER = 0x31;
		/** Set a Wind Resistance  */
		public static final int PAGE_WIND_RESISTANCE = 0x32;
		/** Set the track resistance */
		public static final int PAGE_TRACK_RESISTANCE = 0x33;
		/** Set the basic resistance */
		public static final int PAGE_BASIC_RESISTANCE = 0x30;


	}

}
