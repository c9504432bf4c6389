// Stand-in for the lormetra BLE library: builder of a scripted Bluetooth LE world. It holds fake
// remote devices with their services and advertising data, a default script and named scripts.
package lormetra.rs.le.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SessionObject implements Session {
    /** Fake remote devices by device index. */
    public final Map<Integer, FakeDevice> devices = new LinkedHashMap<>();
    /** Advertising data by device index, in the order devices are reported by a scan. */
    public final Map<Integer, byte[]> scanRecords = new LinkedHashMap<>();
    public final Map<Integer, FakeService> services = new HashMap<>();
    private final Map<String, EventSource> sources = new LinkedHashMap<>();
    private EventSource defaultSource;
    private FakeDevice lastDevice;

    public static SessionObject newSession() {
        return new SessionObject();
    }

    public SessionObject setDefaultSource(EventSource source) {
        defaultSource = source;
        return this;
    }

    /**
     * A device that is not connectable never answers a connect. Its services are the given ids
     * plus every service defined after it and before the next device.
     */
    public SessionObject withFakeRemoteDevice(int deviceIndex, String address, String name, boolean connectable, int... serviceIds) {
        lastDevice = new FakeDevice(deviceIndex, address, name, connectable);
        for (int id : serviceIds) lastDevice.serviceIds.add(id);
        devices.put(deviceIndex, lastDevice);
        return this;
    }

    /** The devices a scan reports, each with the advertising data at the same position. */
    public SessionObject withFakeDevices(int[] deviceIndexes, byte[][] scanRecords) {
        for (int i = 0; i < deviceIndexes.length; i++) this.scanRecords.put(deviceIndexes[i], scanRecords[i]);
        return this;
    }

    public FakeService withFakeService(int serviceId, UUID uuid) {
        FakeService service = new FakeService(serviceId, uuid);
        services.put(serviceId, service);
        if (lastDevice != null && !lastDevice.serviceIds.contains(serviceId)) lastDevice.serviceIds.add(serviceId);
        return service;
    }

    /** Makes the default script a single end event, so starting it plays nothing. */
    public SessionObject withEndEvent() {
        ListEventSinkSource source = new ListEventSinkSource();
        source.addEvent(new Event(LeEventType.end, 0));
        return setDefaultSource(source);
    }

    /** Adds a new named script; a name used before is replaced. */
    public EventSinkFiller withNamedEventSourceFiller(String name) {
        ListEventSinkSource source = new ListEventSinkSource();
        sources.put(name, source);
        return new EventSinkFiller(source, this);
    }

    @Override
    public Iterable<String> getEventSourceNames() {
        return new ArrayList<>(sources.keySet());
    }

    @Override
    public EventSource getDefaultSource() {
        return defaultSource;
    }

    @Override
    public EventSource getNamedEventSource(String name) {
        return sources.get(name);
    }

    public static class FakeDevice {
        public final int index;
        public final String address;
        public final String name;
        public final boolean connectable;
        public final List<Integer> serviceIds = new ArrayList<>();

        FakeDevice(int index, String address, String name, boolean connectable) {
            this.index = index;
            this.address = address;
            this.name = name;
            this.connectable = connectable;
        }
    }

    public static class FakeService {
        public final int id;
        public final UUID uuid;
        /** Characteristic UUIDs by characteristic id. */
        public final Map<Integer, UUID> characteristics = new LinkedHashMap<>();
        /** Ids of the characteristics whose notifications can be enabled. */
        public final Set<Integer> notifying = new HashSet<>();

        FakeService(int id, UUID uuid) {
            this.id = id;
            this.uuid = uuid;
        }

        public FakeService hasCharacteristic(int characteristicId, UUID uuid) {
            characteristics.put(characteristicId, uuid);
            return this;
        }

        /** deviceIndex names the device of this service, which the service already belongs to. */
        public FakeService canNotify(int characteristicId, int deviceIndex, boolean notify) {
            if (notify) notifying.add(characteristicId);
            else notifying.remove(characteristicId);
            return this;
        }
    }
}
