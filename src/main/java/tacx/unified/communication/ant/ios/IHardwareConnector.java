/*
 * Wraps the native ANT radio link: a flat send call taking a size, an id and fourteen payload
 * bytes, a connection check, and registration of the reply delegate.
 */
package tacx.unified.communication.ant.ios;

public interface IHardwareConnector {
	public void sendMessage(int arg0, int arg1, byte arg2,byte arg3, byte arg4, byte arg5, byte arg6,byte arg7, byte arg8, byte arg9, byte arg10, byte arg11, byte arg12,byte arg13, byte arg14, byte  arg15);
	
	public boolean isFisicaConnected();
	public void setDelegate(HardwareConnectorDelegate hardwareConnectorDelegate);
	public void removeDelegate();
	
}
