package tacx.unified.communication.ant.ios;

/**
 * Delegate for the hardware connector; ANT state changes and each received ANT message are
 * delivered through these callbacks.
 */
public interface HardwareConnectorDelegate {
	/**
	 * Receive callbacks when the ANT enabled state changes.
	 * 
	 * @param enabled
	 */
	public void antEnabled(boolean enabled);

	/**
	 * Get a callback over this delegate when an ANT message is received from the ANT radio
	 * 
	 * @param messageSize
	 * @param ident
	 * @param ch
	 */
	
	public void receiveMessage(int messageSize, int ident, byte ch, byte B0, byte B1, byte B2, byte B3, byte B4, byte B5, byte B6, byte B7, byte B8, byte B9, byte B10, byte B11,byte B12);
}
