// Stand-in for the lormetra BLE library: fluent writer of one named script of a SessionObject.
package lormetra.rs.le.session;

import lormetra.rs.le.LeUtil;

public class EventSinkFiller {
    public final SessionObject and;
    private final ListEventSinkSource events;
    private int defaultDelay, device, characteristic;

    public EventSinkFiller(ListEventSinkSource events, SessionObject and) {
        this.events = events;
        this.and = and;
    }

    public SessionObject end() {
        return and;
    }

    /** Milliseconds waited after each event added from now on. */
    public EventSinkFiller hasDefaultDelay(int delay) {
        defaultDelay = delay;
        return this;
    }

    /** Sets the characteristic that characteristicChange notifies. */
    public EventSinkFiller mockCharacteristicChanges(int deviceIndex, int characteristicId) {
        device = deviceIndex;
        characteristic = characteristicId;
        return this;
    }

    public EventSinkFiller characteristicChange(byte[] value) {
        return mockCharacteristicChange(device, characteristic, value);
    }

    /** One notification of a characteristic of a fake device; leaves the characteristicChange target alone. */
    public EventSinkFiller mockCharacteristicChange(int deviceIndex, int characteristicId, byte[] value) {
        return add(LeEventType.characteristicChanged, deviceIndex, String.valueOf(characteristicId), LeUtil.bytesToString(value));
    }

    /**
     * A call the app must make on the object with the given id before the script goes on; the
     * last parameter is the answer (for characteristicSetValue the write status, "0" = success).
     */
    public EventSinkFiller addEvent(EventType type, int objectId, String... params) {
        return add(type, objectId, params);
    }

    /** A callback of a fake remote device, e.g. remoteDeviceDisconnected for a lost link. */
    public EventSinkFiller addDeviceEvent(LeEventType type, int localDeviceId, int deviceIndex) {
        return add(type, deviceIndex, String.valueOf(localDeviceId));
    }

    private EventSinkFiller add(EventType type, int source, String... params) {
        events.addEvent(new Event(type, defaultDelay, source, params));
        return this;
    }
}
