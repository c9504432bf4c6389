// Stand-in for the lormetra BLE library: a LeDevice that passes everything to the real one and
// records every call and callback, with the remote devices, services, characteristics and
// listeners wrapped the same way.
package lormetra.rs.le.interceptor;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lormetra.rs.le.ErrorLogger;
import lormetra.rs.le.LeCharacteristicListener;
import lormetra.rs.le.LeCharacteristicWriteListener;
import lormetra.rs.le.LeDevice;
import lormetra.rs.le.LeDeviceListener;
import lormetra.rs.le.LeDeviceState;
import lormetra.rs.le.LeFormat;
import lormetra.rs.le.LeGattCharacteristic;
import lormetra.rs.le.LeGattService;
import lormetra.rs.le.LeGattStatus;
import lormetra.rs.le.LeRemoteDevice;
import lormetra.rs.le.LeRemoteDeviceListener;
import lormetra.rs.le.LeScanRecord;
import lormetra.rs.le.LeUtil;
import lormetra.rs.le.session.LeEventType;

public class InterceptingLeDevice extends BaseIntercepting implements LeDevice {
    private final LeDevice device;
    private final LeSessionInterceptor interceptor;

    public InterceptingLeDevice(LeDevice device, LeSessionInterceptor interceptor) {
        super(interceptor.nextId());
        this.device = device;
        this.interceptor = interceptor;
    }

    private Remote remote(LeRemoteDevice real) {
        return interceptor.wrap(Remote.class, real, id -> new Remote(real, id));
    }

    private Service service(LeGattService real) {
        return interceptor.wrap(Service.class, real, id -> new Service(real, id));
    }

    private Characteristic characteristic(LeGattCharacteristic real) {
        return interceptor.wrap(Characteristic.class, real, id -> new Characteristic(real, id));
    }

    private void record(LeEventType type, BaseIntercepting subject, String... details) {
        interceptor.record(type, subject, details);
    }

    private void record(LeEventType type, BaseIntercepting subject, BaseIntercepting listener, String... details) {
        interceptor.record(type, subject, listener, details);
    }

    @Override
    public boolean isBtEnabled() {
        boolean enabled = device.isBtEnabled();
        record(LeEventType.deviceIsBtEnabled, this, "" + enabled);
        return enabled;
    }

    @Override
    public boolean checkBleHardwareAvailable() {
        return device.checkBleHardwareAvailable();
    }

    @Override
    public void enable() {
        record(LeEventType.deviceEnable, this);
        device.enable();
    }

    @Override
    public void disable() {
        record(LeEventType.deviceDisable, this);
        device.disable();
    }

    @Override
    public void startScanning() {
        record(LeEventType.deviceStartScanning, this);
        device.startScanning();
    }

    @Override
    public void startScanning(UUID... serviceUuids) {
        record(LeEventType.deviceStartScanning, this, Arrays.toString(serviceUuids));
        device.startScanning(serviceUuids);
    }

    @Override
    public void startScanning(List<List<UUID>> filters) {
        record(LeEventType.deviceStartScanning, this, String.valueOf(filters));
        device.startScanning(filters);
    }

    @Override
    public void stopScanning() {
        record(LeEventType.deviceStopScanning, this);
        device.stopScanning();
    }

    @Override
    public void setErrorLogger(ErrorLogger errorLogger) {
        device.setErrorLogger(errorLogger);
    }

    @Override
    public void addListener(LeDeviceListener listener) {
        DeviceListener wrapper = interceptor.wrap(DeviceListener.class, listener, id -> new DeviceListener(listener, id));
        record(LeEventType.deviceAddListener, this, wrapper);
        device.addListener(wrapper);
    }

    @Override
    public void removeListener(LeDeviceListener listener) {
        DeviceListener wrapper = interceptor.wrap(DeviceListener.class, listener, id -> new DeviceListener(listener, id));
        record(LeEventType.deviceRemoveListener, this, wrapper);
        device.removeListener(wrapper);
    }

    class DeviceListener extends BaseIntercepting implements LeDeviceListener {
        final LeDeviceListener listener;

        DeviceListener(LeDeviceListener listener, int id) {
            super(id);
            this.listener = listener;
        }

        @Override
        public void leDeviceFound(LeDevice leDevice, LeRemoteDevice remoteDevice, int rssi, LeScanRecord scanRecord) {
            Remote remote = remote(remoteDevice);
            String name = scanRecord == null ? null : scanRecord.getLocalName();
            record(LeEventType.remoteDeviceFound, InterceptingLeDevice.this, LeUtil.extend(new String[]{"" + rssi, name}, remote == null ? -1 : remote.id, id));
            listener.leDeviceFound(InterceptingLeDevice.this, remote, rssi, scanRecord);
        }

        @Override
        public void leDeviceState(LeDevice leDevice, LeDeviceState state) {
            record(LeEventType.deviceState, InterceptingLeDevice.this, this, "" + state);
            listener.leDeviceState(InterceptingLeDevice.this, state);
        }
    }

    class Remote extends BaseIntercepting implements LeRemoteDevice {
        final LeRemoteDevice remote;

        Remote(LeRemoteDevice remote, int id) {
            super(id);
            this.remote = remote;
        }

        private RemoteListener wrap(LeRemoteDeviceListener listener) {
            return interceptor.wrap(RemoteListener.class, listener, id -> new RemoteListener(listener, id));
        }

        @Override
        public String getAddress() {
            String address = remote.getAddress();
            record(LeEventType.remoteDeviceGetAddress, this, address);
            return address;
        }

        @Override
        public String getName() {
            String name = remote.getName();
            record(LeEventType.remoteDeviceGetName, this, name);
            return name;
        }

        @Override
        public void connect() {
            record(LeEventType.remoteDeviceConnect, this);
            remote.connect();
        }

        @Override
        public void disconnect() {
            record(LeEventType.remoteDeviceDisconnect, this);
            remote.disconnect();
        }

        @Override
        public void close() {
            record(LeEventType.remoteDeviceClose, this);
            remote.close();
        }

        @Override
        public void readRssi() {
            record(LeEventType.remoteDeviceReadRssi, this);
            remote.readRssi();
        }

        @Override
        public void refreshDeviceCache() {
            record(LeEventType.remoteDeviceRefreshDeviceCache, this);
            remote.refreshDeviceCache();
        }

        @Override
        public void startServicesDiscovery() {
            record(LeEventType.remoteDeviceStartServicesDiscovery, this);
            remote.startServicesDiscovery();
        }

        @Override
        public void startServicesDiscovery(UUID... serviceUuids) {
            record(LeEventType.remoteDeviceStartServicesDiscovery, this, Arrays.toString(serviceUuids));
            remote.startServicesDiscovery(serviceUuids);
        }

        @Override
        public void addListener(LeRemoteDeviceListener listener) {
            RemoteListener wrapper = wrap(listener);
            record(LeEventType.remoteDeviceAddListener, this, wrapper);
            remote.addListener(wrapper);
        }

        @Override
        public void removeListener(LeRemoteDeviceListener listener) {
            RemoteListener wrapper = wrap(listener);
            record(LeEventType.remoteDeviceRemoveListener, this, wrapper);
            remote.removeListener(wrapper);
        }

        @Override
        public void setCharacteristicListener(LeCharacteristicListener listener, UUID... uuids) {
            CharacteristicListener wrapper = interceptor.wrap(CharacteristicListener.class, listener, id -> new CharacteristicListener(listener, id));
            record(LeEventType.remoteDeviceSetCharacteristicListener, this, wrapper, Arrays.toString(uuids));
            remote.setCharacteristicListener(wrapper, uuids);
        }

        @Override
        public void setCharacteristicWriteListener(LeCharacteristicWriteListener listener, UUID... uuids) {
            WriteListener wrapper = interceptor.wrap(WriteListener.class, listener, id -> new WriteListener(listener, id));
            record(LeEventType.remoteDeviceSetCharacteristicWriteListener, this, wrapper, Arrays.toString(uuids));
            remote.setCharacteristicWriteListener(wrapper, uuids);
        }
    }

    class RemoteListener extends BaseIntercepting implements LeRemoteDeviceListener {
        final LeRemoteDeviceListener listener;

        RemoteListener(LeRemoteDeviceListener listener, int id) {
            super(id);
            this.listener = listener;
        }

        @Override
        public void leDevicesConnected(LeDevice leDevice, LeRemoteDevice remoteDevice) {
            Remote remote = remote(remoteDevice);
            record(LeEventType.remoteDeviceConnected, remote, this);
            listener.leDevicesConnected(InterceptingLeDevice.this, remote);
        }

        @Override
        public void leDevicesDisconnected(LeDevice leDevice, LeRemoteDevice remoteDevice) {
            Remote remote = remote(remoteDevice);
            record(LeEventType.remoteDeviceDisconnected, remote, this);
            listener.leDevicesDisconnected(InterceptingLeDevice.this, remote);
        }

        @Override
        public void leDevicesClosed(LeDevice leDevice, LeRemoteDevice remoteDevice) {
            Remote remote = remote(remoteDevice);
            record(LeEventType.remoteDeviceClosed, remote, this);
            listener.leDevicesClosed(InterceptingLeDevice.this, remote);
        }

        @Override
        public void serviceDiscovered(LeDevice leDevice, LeRemoteDevice remoteDevice, LeGattStatus status, LeGattService[] services) {
            Remote remote = remote(remoteDevice);
            LeGattService[] wrapped = new LeGattService[services.length];
            int[] ids = new int[services.length + 1];
            for (int i = 0; i < services.length; i++) {
                Service service = service(services[i]);
                wrapped[i] = service;
                ids[i] = service.id;
            }
            ids[services.length] = id;
            record(LeEventType.remoteDeviceServicesDiscovered, remote, LeUtil.extend(new String[]{"" + status}, ids));
            listener.serviceDiscovered(InterceptingLeDevice.this, remote, status, wrapped);
        }

        @Override
        public void rssiRead(LeDevice leDevice, LeRemoteDevice remoteDevice, int rssi) {
            Remote remote = remote(remoteDevice);
            record(LeEventType.remoteDeviceRssiRead, remote, this, "" + rssi);
            listener.rssiRead(InterceptingLeDevice.this, remote, rssi);
        }
    }

    class Service extends BaseIntercepting implements LeGattService {
        final LeGattService service;

        Service(LeGattService service, int id) {
            super(id);
            this.service = service;
        }

        @Override
        public UUID getUuid() {
            UUID uuid = service.getUuid();
            record(LeEventType.serviceGetUUID, this, "" + uuid);
            return uuid;
        }

        @Override
        public LeGattCharacteristic getCharacteristic(UUID uuid) {
            Characteristic c = characteristic(service.getCharacteristic(uuid));
            record(LeEventType.serviceGetCharacteristic, this, c, "" + uuid);
            return c;
        }

        @Override
        public boolean enableCharacteristicNotification(UUID uuid) {
            boolean issued = service.enableCharacteristicNotification(uuid);
            record(LeEventType.serviceEnableCharacteristicNotification, this, "" + uuid, "" + issued);
            return issued;
        }
    }

    class Characteristic extends BaseIntercepting implements LeGattCharacteristic {
        final LeGattCharacteristic characteristic;

        Characteristic(LeGattCharacteristic characteristic, int id) {
            super(id);
            this.characteristic = characteristic;
        }

        @Override
        public void setValue(byte[] value) {
            record(LeEventType.characteristicSetValue, this, LeUtil.bytesToHexString(value));
            characteristic.setValue(value);
        }

        @Override
        public void setValue(byte[] value, boolean withResponse) {
            record(LeEventType.characteristicSetValue, this, LeUtil.bytesToHexString(value), "" + withResponse);
            characteristic.setValue(value, withResponse);
        }

        @Override
        public byte[] getValue() {
            byte[] value = characteristic.getValue();
            record(LeEventType.characteristicGetValue, this, LeUtil.bytesToHexString(value));
            return value;
        }

        @Override
        public int getIntValue(LeFormat format, int offset) {
            int value = characteristic.getIntValue(format, offset);
            record(LeEventType.characteristicGetIntValue, this, "" + format, "" + offset, "" + value);
            return value;
        }

        @Override
        public void read() {
            record(LeEventType.characteristicRead, this);
            characteristic.read();
        }
    }

    class CharacteristicListener extends BaseIntercepting implements LeCharacteristicListener {
        final LeCharacteristicListener listener;

        CharacteristicListener(LeCharacteristicListener listener, int id) {
            super(id);
            this.listener = listener;
        }

        @Override
        public void leCharacteristicChanged(UUID uuid, LeRemoteDevice remoteDevice, LeGattCharacteristic c) {
            Characteristic wrapped = characteristic(c);
            record(LeEventType.characteristicChanged, wrapped, this, "" + uuid, LeUtil.bytesToHexString(c.getValue()));
            listener.leCharacteristicChanged(uuid, remote(remoteDevice), wrapped);
        }

        @Override
        public void leCharacteristicNotificationChanged(UUID uuid, LeRemoteDevice remoteDevice, LeGattCharacteristic c, boolean enabled) {
            Characteristic wrapped = characteristic(c);
            record(LeEventType.characteristicNotificationChanged, wrapped, this, "" + uuid, "" + enabled);
            listener.leCharacteristicNotificationChanged(uuid, remote(remoteDevice), wrapped, enabled);
        }
    }

    class WriteListener extends BaseIntercepting implements LeCharacteristicWriteListener {
        final LeCharacteristicWriteListener listener;

        WriteListener(LeCharacteristicWriteListener listener, int id) {
            super(id);
            this.listener = listener;
        }

        @Override
        public void leCharacteristicWritten(UUID uuid, LeRemoteDevice remoteDevice, LeGattCharacteristic c, boolean success) {
            Characteristic wrapped = characteristic(c);
            record(LeEventType.characteristicWritten, wrapped, this, "" + uuid, "" + success);
            listener.leCharacteristicWritten(uuid, remote(remoteDevice), wrapped, success);
        }
    }
}
