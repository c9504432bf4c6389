/*
 * Repository that ignores every request and never calls the callback. A caller waiting for a
 * result gets no list, no item and no error.
 */
package tacx.unified.data.device.repository;

public class EmptyDeviceDataRepository implements DeviceDataRepository {

    @Override
    public void getAllDeviceData(DeviceDataRepositoryCallback callback) {

    }

    @Override
    public void getDeviceDataById(String id, DeviceDataRepositoryCallback callback) {

    }

    @Override
    public void getDeviceDataByName(String name, DeviceDataRepositoryCallback callback) {

    }
}
