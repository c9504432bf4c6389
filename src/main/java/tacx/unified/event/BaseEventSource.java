/*
 * Marks whether an event's value was reported by a device or calculated.
 */
package tacx.unified.event;

public enum BaseEventSource {
    CALCULATED, DEVICE
}
