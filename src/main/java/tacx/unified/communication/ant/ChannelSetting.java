package tacx.unified.communication.ant;

/**
 * ANT channel parameters for one channel. Device type, transmission type and device number
 * together with the period make up its identity in equals().
 */
public class ChannelSetting {
	private int deviceType = 0x0;
	private int transmissionType = 0x0;
	private byte[] networkKey = null;
	private int deviceNumber = 0;
	private int period = 0x0;
	/**
	 * The default radio frequency used when none is given.
	 */
	private int frequency = 0x3C;

	/**
	 * Leaves device type, transmission type and device number at 0, and the network key null.
	 */
	public ChannelSetting(int period, int frequency) {
		this.period = period;
		this.frequency = frequency;
	}

	public ChannelSetting(int period, int frequency, int transmissionType, int deviceType) {
		this.period = period;
		this.frequency = frequency;
		this.transmissionType = transmissionType;
		this.deviceType = deviceType;
	}


	public ChannelSetting(int period, int frequency, int transmissionType, int deviceType, int deviceNumber) {
		this(period, frequency, transmissionType, deviceType, deviceNumber, null);
	}


	public ChannelSetting(int period, int frequency, int transmissionType, int deviceType, int deviceNumber,
			byte[] networkKey) {
		this.period = period;
		this.frequency = frequency;
		this.transmissionType = transmissionType;
		this.deviceType = deviceType;
		this.deviceNumber = deviceNumber;
		this.networkKey = networkKey;
	}

	/**
	 * set the channel device type
	 *
	 * @param deviceType device type
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * set the channel transmission type
	 *
	 * @param transmissionType transmission type
	 */
	public void setTransmissionType(int transmissionType) {
		this.transmissionType = transmissionType;
	}

	/**
	 * sets the device number of the device you want to use for this channel
	 *
	 * @param deviceNumber the device number
	 */
	public void setDeviceNumber(int deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	/**
	 * set the channel period
	 *
	 * @param newPeriod period
	 */
	public void setPeriod(int newPeriod) {
		period = newPeriod;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getFrequency() {
		return frequency;
	}

	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * get the transmission type you set earlier
	 *
	 * @return the transmission type
	 */
	public int getTransmissionType() {
		return transmissionType;
	}

	/**
	 * gets device number set earlier
	 *
	 * @return device number
	 */
	public int getDeviceNumber() {
		return deviceNumber;
	}

	/**
	 * gets period
	 *
	 * @return period
	 */
	public int getPeriod() {
		return period;
	}

	/**
	 * get the network key if set earlier
	 *
	 * @return the network key
	 */
	public byte[] getNetworkKey() {
		return networkKey;
	}

	/**
	 * set the network key
	 *
	 * @param newNetworkKey network key
	 */
	public void setNetworkKey(byte[] newNetworkKey) {
		networkKey = newNetworkKey;
	}

	/**
	 * Copies period and frequency but not the network key, so the copy has a null key.
	 */
	public ChannelSetting create(int deviceNumber, int deviceType, int transmissionType) {
		return new ChannelSetting(period, frequency, transmissionType, deviceType, deviceNumber);
	}

	/**
	 * Keeps this setting's device type. The network key is not carried over.
	 */
	public ChannelSetting create(int deviceNumber, int transmissionType) {
		return new ChannelSetting(period, frequency, transmissionType, deviceType, deviceNumber);
	}

	/**
	 * A template that keeps period, frequency and network key, with all ID fields set to 0.
	 */
	public ChannelSetting createWithOnlyFrequencyAndPeriod() {
		return new ChannelSetting(period, frequency, 0x0, 0x0, 0, getNetworkKey());
	}

	@Override
	public String toString() {
		return "deviceType " + deviceType + " transmissionType " + transmissionType + " deviceNumber " + deviceNumber + " period " + period + " frequency " + frequency;
	}

	/**
	 * Frequency and network key are not compared. Settings that differ only in these count as
	 * equal, and addChannels then treats them as duplicates.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || !(other instanceof ChannelSetting)) {
			return false;
		}

		ChannelSetting channelSetting = (ChannelSetting) other;

		return !(channelSetting.getDeviceType() != getDeviceType() ||
				channelSetting.getPeriod() != getPeriod() ||
				channelSetting.getDeviceNumber() != getDeviceNumber() ||
				channelSetting.getTransmissionType() != getTransmissionType() ||
				channelSetting.getDeviceNumber() != getDeviceNumber());
	}

}
