/*
 * Looks up device data items (all of them, by id, or by name). Every result comes back through the
 * callback, never as a return value.
 */
package tacx.unified.data.device.repository;

public interface DeviceDataRepository {

    void getAllDeviceData(DeviceDataRepositoryCallback callback);

    void getDeviceDataById(String id, DeviceDataRepositoryCallback callback);

    void getDeviceDataByName(String name, DeviceDataRepositoryCallback callback);
}
