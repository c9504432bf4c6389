/*
 * Pairs a DeviceData with a DeviceDataItemType tag, so repository callbacks can hand out several
 * kinds of device data and receivers can branch on the tag. The constructor is private, so items
 * are built only through the three static factories. Each factory fixes the tag to match its
 * argument's declared type. Equality compares both the tag and the data.
 */
package tacx.unified.data.device.repository;

import tacx.unified.data.device.BasicTrainerDeviceData;
import tacx.unified.data.device.DeviceData;
import tacx.unified.data.device.TrainerDeviceData;
import tacx.unified.util.Objects;

public class DeviceDataItem {
    private final DeviceDataItemType mType;
    private final DeviceData mDeviceData;

    public static DeviceDataItem device(DeviceData deviceData) {
        return new DeviceDataItem(DeviceDataItemType.DEVICE, deviceData);
    }

    public static DeviceDataItem trainer(TrainerDeviceData trainerDeviceData) {
        return new DeviceDataItem(DeviceDataItemType.TRAINER, trainerDeviceData);
    }

    public static DeviceDataItem basicTrainer(BasicTrainerDeviceData basicTrainerDeviceData) {
        return new DeviceDataItem(DeviceDataItemType.BASIC_TRAINER, basicTrainerDeviceData);
    }

    private DeviceDataItem(DeviceDataItemType type, DeviceData deviceData) {
        mType = type;
        mDeviceData = deviceData;
    }

    public DeviceDataItemType getType() {
        return mType;
    }

    public DeviceData getDeviceData() {
        return mDeviceData;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final DeviceDataItem that = (DeviceDataItem) o;
        // The tag is compared by identity, which is enough for enum constants. The data's own
        // equals is called directly, so this item's data must be non-null for equals to work.
        return mType == that.mType &&
                mDeviceData.equals(that.mDeviceData);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mType, mDeviceData);
    }
}
