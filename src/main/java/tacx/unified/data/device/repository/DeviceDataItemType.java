/*
 * Records which DeviceDataItem factory built an item, and so which data subtype it carries.
 */
package tacx.unified.data.device.repository;

public enum DeviceDataItemType {
    DEVICE, TRAINER, BASIC_TRAINER
}
