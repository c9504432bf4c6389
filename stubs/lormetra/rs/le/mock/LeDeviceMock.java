// Stand-in for the lormetra BLE library: a Bluetooth LE adapter whose remote devices are the fake
// devices of a SessionObject. While scanning, those with advertising data are reported every
// second; connectable ones connect, expose their services, enable the notifications the session
// allows and complete writes. Callbacks come from one "radio" thread, as from a real stack. The
// scripts of the session, played by the LeSessionController, send notifications, drop links and
// wait for the app's calls.
package lormetra.rs.le.mock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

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
import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.LeEventType;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

public class LeDeviceMock implements LeDevice {
    /** Signal strength of every fake device, in dBm. */
    static final int RSSI = -50;
    static final long ADVERTISING_INTERVAL_MS = 1000;

    private final int id;
    private final LeSessionController controller;
    private final Set<LeDeviceListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<Integer, Remote> remotes = new LinkedHashMap<>();
    private final Map<Integer, byte[]> scanRecords;
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "LeDeviceMock");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean enabled = true;
    private ScheduledFuture<?> scan;
    private volatile ErrorLogger errorLogger;

    public LeDeviceMock(int id, LeSessionController controller) {
        this.id = id;
        this.controller = controller;
        Session session = controller.getSession();
        SessionObject world = session instanceof SessionObject ? (SessionObject) session : new SessionObject();
        for (SessionObject.FakeDevice device : world.devices.values()) remotes.put(device.index, new Remote(device, world));
        scanRecords = world.scanRecords;
        controller.addDevice(this);
    }

    private Runnable guarded(Runnable callback) {
        return () -> {
            try {
                callback.run();
            } catch (RuntimeException e) {
                logError(e);
            }
        };
    }

    private void post(Runnable callback) {
        radio.execute(guarded(callback));
    }

    void logError(Exception e) {
        ErrorLogger logger = errorLogger;
        if (logger != null) logger.logException(e);
        else e.printStackTrace();
    }

    /** Performs a callback event of a script: a notification or a lost link of a fake device. */
    void perform(Event event) {
        Remote remote = remotes.get(event.source);
        if (remote == null) return;
        post(() -> {
            if (event.type == LeEventType.remoteDeviceDisconnected) {
                remote.linkLost();
            } else {
                remote.notify(Integer.parseInt(event.params[0]), LeUtil.stringToBytes(event.params[1]));
            }
        });
    }

    private static String last(String[] answer) {
        return answer != null && answer.length > 0 ? answer[answer.length - 1] : null;
    }

    /** Sets the listener for the given UUIDs, or for all (key null) when none are given. */
    private static <L> void setListener(Map<UUID, L> map, L listener, UUID[] uuids) {
        if (uuids == null || uuids.length == 0) {
            if (listener == null) map.clear();
            else map.put(null, listener);
        } else {
            for (UUID uuid : uuids) {
                if (listener == null) map.remove(uuid);
                else map.put(uuid, listener);
            }
        }
    }

    private static <L> L listener(Map<UUID, L> map, UUID uuid) {
        L listener = map.get(uuid);
        return listener != null ? listener : map.get(null);
    }

    @Override
    public boolean isBtEnabled() {
        return enabled;
    }

    @Override
    public boolean checkBleHardwareAvailable() {
        return true;
    }

    @Override
    public void enable() {
        setEnabled(true);
    }

    @Override
    public void disable() {
        setEnabled(false);
    }

    private void setEnabled(boolean on) {
        if (enabled == on) return;
        enabled = on;
        if (!on) stopScanning();
        post(() -> {
            if (!on) for (Remote remote : remotes.values()) remote.linkLost();
            for (LeDeviceListener l : listeners) l.leDeviceState(this, on ? LeDeviceState.ON : LeDeviceState.OFF);
        });
    }

    @Override
    public void startScanning() {
        scan(Collections.emptyList());
    }

    @Override
    public void startScanning(UUID... serviceUuids) {
        scan(Collections.singletonList(Arrays.asList(serviceUuids)));
    }

    @Override
    public void startScanning(List<List<UUID>> filters) {
        scan(filters);
    }

    /** Reports the fake devices with advertising data that match a filter, until stopScanning. */
    private synchronized void scan(List<List<UUID>> filters) {
        controller.called(LeEventType.deviceStartScanning, id);
        if (!enabled) return;
        stopScanning();
        scan = radio.scheduleAtFixedRate(guarded(() -> {
            for (Map.Entry<Integer, byte[]> entry : scanRecords.entrySet()) {
                Remote remote = remotes.get(entry.getKey());
                LeScanRecord record = new LeScanRecord(entry.getValue());
                if (remote != null && matches(record, filters)) {
                    for (LeDeviceListener l : listeners) l.leDeviceFound(this, remote, RSSI, record);
                }
            }
        }), 0, ADVERTISING_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private static boolean matches(LeScanRecord record, List<List<UUID>> filters) {
        for (List<UUID> filter : filters) {
            if (filter.stream().allMatch(record::hasService)) return true;
        }
        return filters.isEmpty();
    }

    @Override
    public synchronized void stopScanning() {
        if (scan != null) scan.cancel(false);
        scan = null;
    }

    @Override
    public void setErrorLogger(ErrorLogger errorLogger) {
        this.errorLogger = errorLogger;
    }

    @Override
    public void addListener(LeDeviceListener listener) {
        controller.called(LeEventType.deviceAddListener, id);
        listeners.add(listener);
    }

    @Override
    public void removeListener(LeDeviceListener listener) {
        listeners.remove(listener);
    }

    class Remote implements LeRemoteDevice {
        final SessionObject.FakeDevice fake;
        final List<Service> services = new ArrayList<>();
        final Set<LeRemoteDeviceListener> listeners = new CopyOnWriteArraySet<>();
        final Map<UUID, LeCharacteristicListener> characteristicListeners = Collections.synchronizedMap(new HashMap<>());
        final Map<UUID, LeCharacteristicWriteListener> writeListeners = Collections.synchronizedMap(new HashMap<>());
        volatile boolean connected;
        /** Counts ended links; a callback asked for before the link ended is not delivered. */
        volatile int link;

        Remote(SessionObject.FakeDevice fake, SessionObject world) {
            this.fake = fake;
            for (int serviceId : fake.serviceIds) {
                SessionObject.FakeService service = world.services.get(serviceId);
                if (service != null) services.add(new Service(service, this));
            }
        }

        @Override
        public String getAddress() {
            String answer = last(controller.called(LeEventType.remoteDeviceGetAddress, fake.index));
            return answer != null ? answer : fake.address;
        }

        @Override
        public String getName() {
            return fake.name;
        }

        /** A device that is not connectable never answers, like one out of reach. */
        @Override
        public void connect() {
            controller.called(LeEventType.remoteDeviceConnect, fake.index);
            if (!fake.connectable || !enabled) return;
            int attempt = link;
            post(() -> {
                if (attempt != link) return;
                connected = true;
                for (LeRemoteDeviceListener l : listeners) l.leDevicesConnected(LeDeviceMock.this, this);
            });
        }

        @Override
        public void disconnect() {
            link++;
            post(this::disconnected);
        }

        void linkLost() {
            if (!connected) return;
            link++;
            disconnected();
        }

        void disconnected() {
            connected = false;
            for (Service service : services) for (Characteristic c : service.characteristics.values()) c.notifying = false;
            for (LeRemoteDeviceListener l : listeners) {
                l.leDevicesDisconnected(LeDeviceMock.this, this);
                l.leDevicesClosed(LeDeviceMock.this, this);
            }
        }

        void notify(int characteristicId, byte[] value) {
            for (Service service : services) {
                for (Characteristic c : service.characteristics.values()) if (c.id == characteristicId) c.notify(value);
            }
        }

        @Override
        public void close() {
            link++;
            connected = false;
        }

        @Override
        public void readRssi() {
            post(() -> {
                for (LeRemoteDeviceListener l : listeners) l.rssiRead(LeDeviceMock.this, this, RSSI);
            });
        }

        @Override
        public void refreshDeviceCache() {
        }

        @Override
        public void startServicesDiscovery() {
            startServicesDiscovery(new UUID[0]);
        }

        @Override
        public void startServicesDiscovery(UUID... serviceUuids) {
            int current = link;
            post(() -> {
                if (current != link) return;
                List<LeGattService> found = new ArrayList<>();
                for (Service s : services) {
                    if (connected && (serviceUuids.length == 0 || Arrays.asList(serviceUuids).contains(s.fake.uuid))) found.add(s);
                }
                LeGattStatus status = connected ? LeGattStatus.SUCCESS : LeGattStatus.FAILURE;
                for (LeRemoteDeviceListener l : listeners) {
                    l.serviceDiscovered(LeDeviceMock.this, this, status, found.toArray(new LeGattService[0]));
                }
            });
        }

        @Override
        public void addListener(LeRemoteDeviceListener listener) {
            controller.called(LeEventType.remoteDeviceAddListener, fake.index);
            listeners.add(listener);
        }

        @Override
        public void removeListener(LeRemoteDeviceListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void setCharacteristicListener(LeCharacteristicListener listener, UUID... uuids) {
            controller.called(LeEventType.remoteDeviceSetCharacteristicListener, fake.index);
            setListener(characteristicListeners, listener, uuids);
        }

        @Override
        public void setCharacteristicWriteListener(LeCharacteristicWriteListener listener, UUID... uuids) {
            setListener(writeListeners, listener, uuids);
        }
    }

    class Service implements LeGattService {
        final SessionObject.FakeService fake;
        final Remote remote;
        final Map<UUID, Characteristic> characteristics = new LinkedHashMap<>();

        Service(SessionObject.FakeService fake, Remote remote) {
            this.fake = fake;
            this.remote = remote;
            fake.characteristics.forEach((id, uuid) -> characteristics.put(uuid, new Characteristic(id, uuid, remote)));
        }

        @Override
        public UUID getUuid() {
            String answer = last(controller.called(LeEventType.serviceGetUUID, fake.id));
            return answer != null ? UUID.fromString(answer) : fake.uuid;
        }

        @Override
        public LeGattCharacteristic getCharacteristic(UUID uuid) {
            controller.called(LeEventType.serviceGetCharacteristic, fake.id);
            return characteristics.get(uuid);
        }

        /** Enabled when the session lets the characteristic notify and the device is connected. */
        @Override
        public boolean enableCharacteristicNotification(UUID uuid) {
            String answer = last(controller.called(LeEventType.serviceEnableCharacteristicNotification, fake.id));
            Characteristic c = characteristics.get(uuid);
            if (c == null) return false;
            boolean allowed = answer != null ? Boolean.parseBoolean(answer) : fake.notifying.contains(c.id);
            post(() -> {
                c.notifying = allowed && remote.connected;
                LeCharacteristicListener l = listener(remote.characteristicListeners, uuid);
                if (l != null) l.leCharacteristicNotificationChanged(uuid, remote, c, c.notifying);
            });
            return true;
        }
    }

    class Characteristic implements LeGattCharacteristic {
        final int id;
        final UUID uuid;
        final Remote remote;
        volatile byte[] value = new byte[0];
        volatile boolean notifying;

        Characteristic(int id, UUID uuid, Remote remote) {
            this.id = id;
            this.uuid = uuid;
            this.remote = remote;
        }

        void notify(byte[] newValue) {
            LeCharacteristicListener l = listener(remote.characteristicListeners, uuid);
            if (!remote.connected || !notifying || l == null) return;
            value = newValue;
            l.leCharacteristicChanged(uuid, remote, this);
        }

        @Override
        public void setValue(byte[] newValue) {
            setValue(newValue, true);
        }

        /** Succeeds while connected, unless a script waiting for this write answers another status than "0". */
        @Override
        public void setValue(byte[] newValue, boolean withResponse) {
            String answer = last(controller.called(LeEventType.characteristicSetValue, id));
            boolean success = remote.connected && (answer == null || answer.equals("0"));
            value = newValue;
            post(() -> {
                LeCharacteristicWriteListener l = listener(remote.writeListeners, uuid);
                if (l != null) l.leCharacteristicWritten(uuid, remote, this, success);
            });
        }

        @Override
        public byte[] getValue() {
            String answer = last(controller.called(LeEventType.characteristicGetValue, id));
            return answer != null ? LeUtil.stringToBytes(answer) : value;
        }

        @Override
        public int getIntValue(LeFormat format, int offset) {
            String answer = last(controller.called(LeEventType.characteristicGetIntValue, id));
            if (answer != null) return Integer.parseInt(answer);
            Integer v = format.read(value, offset);
            return v == null ? 0 : v;
        }

        @Override
        public void read() {
            post(() -> {
                LeCharacteristicListener l = listener(remote.characteristicListeners, uuid);
                if (remote.connected && l != null) l.leCharacteristicChanged(uuid, remote, this);
            });
        }
    }
}
