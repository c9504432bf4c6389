/*
 * Single-method interface through which callers obtain a device identifier as a String.
 */
package tacx.unified;

public interface DeviceIdProvider {

    String getDeviceId();
}
