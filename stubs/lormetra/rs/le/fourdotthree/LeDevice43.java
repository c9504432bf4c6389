// Stand-in for the lormetra BLE library: the Bluetooth LE adapter of the phone, on android.bluetooth
// (BluetoothLeScanner scans, one BluetoothGatt per remote device, GATT operations of a device
// issued one at a time). Callbacks arrive on the Bluetooth binder threads.
package lormetra.rs.le.fourdotthree;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Predicate;

import lormetra.rs.le.BleException;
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

public class LeDevice43 implements LeDevice {
    private static final String TAG = "LeDevice43";
    /** Client characteristic configuration descriptor, which switches notifications on. */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Set<LeDeviceListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<String, Remote> remotes = new ConcurrentHashMap<>();
    private volatile ErrorLogger errorLogger;
    private ScanCallback scanCallback;

    /** Throws when the phone has no Bluetooth adapter. */
    public LeDevice43(Context context) throws BleException {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) throw new BleException("no Bluetooth adapter");
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) return;
                if (state == BluetoothAdapter.STATE_OFF) scanCallback = null;
                for (LeDeviceListener l : listeners) l.leDeviceState(LeDevice43.this, state == BluetoothAdapter.STATE_ON ? LeDeviceState.ON : LeDeviceState.OFF);
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    private void log(String message, Exception e) {
        ErrorLogger logger = errorLogger;
        if (logger == null) return;
        logger.log(Log.ERROR, TAG, message);
        if (e != null) logger.logException(e);
    }

    @Override
    public boolean isBtEnabled() {
        return adapter.isEnabled();
    }

    @Override
    public boolean checkBleHardwareAvailable() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @Override
    public void enable() {
        try {
            adapter.enable();
        } catch (SecurityException e) {
            log("enable", e);
        }
    }

    @Override
    public void disable() {
        try {
            adapter.disable();
        } catch (SecurityException e) {
            log("disable", e);
        }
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

    /** The scanner filters on the first UUID of each list; results must advertise all of a list. */
    private synchronized void scan(List<List<UUID>> filters) {
        stopScanning();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return;
        List<ScanFilter> scanFilters = new ArrayList<>();
        for (List<UUID> filter : filters) {
            ScanFilter.Builder builder = new ScanFilter.Builder();
            if (!filter.isEmpty()) builder.setServiceUuid(new ParcelUuid(filter.get(0)));
            scanFilters.add(builder.build());
        }
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                found(result, filters);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) found(result, filters);
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode, null);
            }
        };
        try {
            scanner.startScan(scanFilters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback);
            scanCallback = callback;
        } catch (SecurityException e) {
            log("startScan", e);
        }
    }

    private void found(ScanResult result, List<List<UUID>> filters) {
        LeScanRecord record = new LeScanRecord(result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
        boolean matches = filters.isEmpty();
        for (List<UUID> filter : filters) matches |= filter.stream().allMatch(record::hasService);
        if (!matches) return;
        Remote remote = remotes.computeIfAbsent(result.getDevice().getAddress(), a -> new Remote(result.getDevice()));
        for (LeDeviceListener l : listeners) l.leDeviceFound(this, remote, result.getRssi(), record);
    }

    @Override
    public synchronized void stopScanning() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanCallback != null && scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException e) {
                log("stopScan", e);
            }
        }
        scanCallback = null;
    }

    @Override
    public void setErrorLogger(ErrorLogger errorLogger) {
        this.errorLogger = errorLogger;
    }

    @Override
    public void addListener(LeDeviceListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(LeDeviceListener listener) {
        listeners.remove(listener);
    }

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

    /** A GATT operation: start returns false when the stack refused it, then fail runs. */
    private static class Operation {
        final Predicate<BluetoothGatt> start;
        final Runnable fail;

        Operation(Predicate<BluetoothGatt> start, Runnable fail) {
            this.start = start;
            this.fail = fail;
        }
    }

    class Remote extends BluetoothGattCallback implements LeRemoteDevice {
        final BluetoothDevice device;
        final Set<LeRemoteDeviceListener> listeners = new CopyOnWriteArraySet<>();
        final Map<UUID, LeCharacteristicListener> characteristicListeners = Collections.synchronizedMap(new HashMap<>());
        final Map<UUID, LeCharacteristicWriteListener> writeListeners = Collections.synchronizedMap(new HashMap<>());
        final Map<Object, Object> wrappers = new ConcurrentHashMap<>();
        final Queue<Operation> operations = new ArrayDeque<>();
        volatile BluetoothGatt gatt;
        volatile UUID[] serviceFilter = new UUID[0];
        boolean busy;

        Remote(BluetoothDevice device) {
            this.device = device;
        }

        Characteristic wrap(BluetoothGattCharacteristic c) {
            return (Characteristic) wrappers.computeIfAbsent(c, k -> new Characteristic(c, this));
        }

        synchronized void enqueue(Predicate<BluetoothGatt> start, Runnable fail) {
            operations.add(new Operation(start, fail));
            if (!busy) next();
        }

        /** Issues queued operations until the stack accepts one. */
        synchronized void next() {
            busy = false;
            while (!busy && !operations.isEmpty()) {
                Operation op = operations.poll();
                BluetoothGatt g = gatt;
                try {
                    busy = g != null && op.start.test(g);
                } catch (SecurityException e) {
                    log("GATT operation", e);
                }
                if (!busy) op.fail.run();
            }
        }

        @Override
        public String getAddress() {
            return device.getAddress();
        }

        @Override
        public String getName() {
            try {
                return device.getName();
            } catch (SecurityException e) {
                return null;
            }
        }

        @Override
        public void connect() {
            try {
                BluetoothGatt g = gatt;
                if (g != null) g.connect();
                else gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } catch (SecurityException e) {
                log("connect", e);
            }
        }

        /** The link goes down; listeners hear leDevicesDisconnected, then leDevicesClosed. */
        @Override
        public void disconnect() {
            BluetoothGatt g = gatt;
            try {
                if (g != null) g.disconnect();
                else disconnected();
            } catch (SecurityException e) {
                log("disconnect", e);
            }
        }

        private void disconnected() {
            synchronized (this) {
                operations.clear();
                busy = false;
            }
            for (LeRemoteDeviceListener l : listeners) l.leDevicesDisconnected(LeDevice43.this, this);
            close();
            for (LeRemoteDeviceListener l : listeners) l.leDevicesClosed(LeDevice43.this, this);
        }

        @Override
        public void close() {
            BluetoothGatt g = gatt;
            gatt = null;
            try {
                if (g != null) g.close();
            } catch (SecurityException e) {
                log("close", e);
            }
        }

        @Override
        public void readRssi() {
            enqueue(BluetoothGatt::readRemoteRssi, () -> { });
        }

        /** BluetoothGatt.refresh() is hidden, so it is called by reflection. */
        @Override
        public void refreshDeviceCache() {
            BluetoothGatt g = gatt;
            if (g == null) return;
            try {
                g.getClass().getMethod("refresh").invoke(g);
            } catch (Exception e) {
                log("refresh", e);
            }
        }

        @Override
        public void startServicesDiscovery() {
            startServicesDiscovery(new UUID[0]);
        }

        @Override
        public void startServicesDiscovery(UUID... serviceUuids) {
            serviceFilter = serviceUuids;
            BluetoothGatt g = gatt;
            boolean started = false;
            try {
                started = g != null && g.discoverServices();
            } catch (SecurityException e) {
                log("discoverServices", e);
            }
            if (!started) onServicesDiscovered(g, BluetoothGatt.GATT_FAILURE);
        }

        @Override
        public void addListener(LeRemoteDeviceListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(LeRemoteDeviceListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void setCharacteristicListener(LeCharacteristicListener listener, UUID... uuids) {
            setListener(characteristicListeners, listener, uuids);
        }

        @Override
        public void setCharacteristicWriteListener(LeCharacteristicWriteListener listener, UUID... uuids) {
            setListener(writeListeners, listener, uuids);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                for (LeRemoteDeviceListener l : listeners) l.leDevicesConnected(LeDevice43.this, this);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                disconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            List<LeGattService> found = new ArrayList<>();
            if (g != null && status == BluetoothGatt.GATT_SUCCESS) {
                List<UUID> filter = Arrays.asList(serviceFilter);
                for (BluetoothGattService s : g.getServices()) {
                    if (filter.isEmpty() || filter.contains(s.getUuid())) found.add((Service) wrappers.computeIfAbsent(s, k -> new Service(s, this)));
                }
            }
            LeGattStatus result = status == BluetoothGatt.GATT_SUCCESS ? LeGattStatus.SUCCESS : LeGattStatus.FAILURE;
            for (LeRemoteDeviceListener l : listeners) l.serviceDiscovered(LeDevice43.this, this, result, found.toArray(new LeGattService[0]));
        }

        private void changed(BluetoothGattCharacteristic c, byte[] value) {
            Characteristic wrapper = wrap(c);
            wrapper.value = value;
            LeCharacteristicListener l = listener(characteristicListeners, c.getUuid());
            if (l != null) l.leCharacteristicChanged(c.getUuid(), this, wrapper);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            changed(c, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            changed(c, c.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) changed(c, value);
            next();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            onCharacteristicRead(g, c, c.getValue(), status);
        }

        void written(BluetoothGattCharacteristic c, boolean success) {
            LeCharacteristicWriteListener l = listener(writeListeners, c.getUuid());
            if (l != null) l.leCharacteristicWritten(c.getUuid(), this, wrap(c), success);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            written(c, status == BluetoothGatt.GATT_SUCCESS);
            next();
        }

        void notificationChanged(BluetoothGattCharacteristic c, boolean enabled) {
            LeCharacteristicListener l = listener(characteristicListeners, c.getUuid());
            if (l != null) l.leCharacteristicNotificationChanged(c.getUuid(), this, wrap(c), enabled);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (CCCD.equals(d.getUuid())) notificationChanged(d.getCharacteristic(), status == BluetoothGatt.GATT_SUCCESS);
            next();
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) for (LeRemoteDeviceListener l : listeners) l.rssiRead(LeDevice43.this, this, rssi);
            next();
        }
    }

    static class Service implements LeGattService {
        final BluetoothGattService service;
        final Remote remote;

        Service(BluetoothGattService service, Remote remote) {
            this.service = service;
            this.remote = remote;
        }

        @Override
        public UUID getUuid() {
            return service.getUuid();
        }

        @Override
        public LeGattCharacteristic getCharacteristic(UUID uuid) {
            BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
            return c == null ? null : remote.wrap(c);
        }

        /** Turns notifications (or else indications) on locally and in the device's CCCD. */
        @Override
        public boolean enableCharacteristicNotification(UUID uuid) {
            BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
            BluetoothGatt g = remote.gatt;
            if (c == null || g == null || c.getDescriptor(CCCD) == null) return false;
            try {
                if (!g.setCharacteristicNotification(c, true)) return false;
            } catch (SecurityException e) {
                return false;
            }
            BluetoothGattDescriptor d = c.getDescriptor(CCCD);
            byte[] value = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            remote.enqueue(gatt -> d.setValue(value) && gatt.writeDescriptor(d), () -> remote.notificationChanged(c, false));
            return true;
        }
    }

    static class Characteristic implements LeGattCharacteristic {
        final BluetoothGattCharacteristic characteristic;
        final Remote remote;
        volatile byte[] value;

        Characteristic(BluetoothGattCharacteristic characteristic, Remote remote) {
            this.characteristic = characteristic;
            this.remote = remote;
        }

        @Override
        public void setValue(byte[] newValue) {
            setValue(newValue, true);
        }

        @Override
        public void setValue(byte[] newValue, boolean withResponse) {
            value = newValue;
            remote.enqueue(gatt -> {
                characteristic.setWriteType(withResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                return characteristic.setValue(newValue) && gatt.writeCharacteristic(characteristic);
            }, () -> remote.written(characteristic, false));
        }

        @Override
        public byte[] getValue() {
            return value;
        }

        @Override
        public int getIntValue(LeFormat format, int offset) {
            Integer v = format.read(value, offset);
            return v == null ? 0 : v;
        }

        @Override
        public void read() {
            remote.enqueue(gatt -> gatt.readCharacteristic(characteristic), () -> { });
        }
    }
}
