// Stand-in for the lormetra BLE library: kinds of Bluetooth LE events. Calls of the app are named
// <object><Method>, callbacks to the app <object><Callback>; end stops a replay.
package lormetra.rs.le.session;

public enum LeEventType implements EventType {
    // calls on the local device
    deviceIsBtEnabled, deviceEnable, deviceDisable, deviceStartScanning, deviceStopScanning,
    deviceAddListener, deviceRemoveListener,
    // callbacks of the local device
    deviceState, remoteDeviceFound,
    // calls on a remote device
    remoteDeviceGetAddress, remoteDeviceGetName, remoteDeviceConnect, remoteDeviceDisconnect, remoteDeviceClose,
    remoteDeviceReadRssi, remoteDeviceRefreshDeviceCache, remoteDeviceStartServicesDiscovery,
    remoteDeviceAddListener, remoteDeviceRemoveListener, remoteDeviceSetCharacteristicListener,
    remoteDeviceSetCharacteristicWriteListener,
    // callbacks of a remote device
    remoteDeviceConnected, remoteDeviceDisconnected, remoteDeviceClosed, remoteDeviceServicesDiscovered,
    remoteDeviceRssiRead,
    // calls on services and characteristics
    serviceGetUUID, serviceGetCharacteristic, serviceEnableCharacteristicNotification,
    characteristicGetValue, characteristicGetIntValue, characteristicSetValue, characteristicRead,
    // callbacks about characteristics
    characteristicChanged, characteristicNotificationChanged, characteristicWritten,
    end
}
