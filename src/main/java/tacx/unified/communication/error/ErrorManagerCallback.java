/*
 * Listener for changes to a set of device errors; the default method does nothing.
 */
package tacx.unified.communication.error;

import java.util.Set;

import tacx.unified.data.device.DeviceError;

public interface ErrorManagerCallback {

    default void onErrorListChanged(Set<DeviceError> errors) { }
}
