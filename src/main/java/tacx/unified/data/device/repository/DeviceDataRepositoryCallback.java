/*
 * Receives repository results. Every method has an empty default, so an implementer overrides only
 * the list, single-item or error case it needs.
 */
package tacx.unified.data.device.repository;

import java.util.List;

public interface DeviceDataRepositoryCallback {

    default void onDeviceDataLoaded(List<DeviceDataItem> list) {

    }

    default void onDeviceDataLoaded(DeviceDataItem deviceDataItem) {

    }

    default void onDeviceDataLoadError(Exception e) {

    }
}
