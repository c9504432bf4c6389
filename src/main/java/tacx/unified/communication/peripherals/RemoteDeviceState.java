/*
 * Connection stages of a remote device, from none through connected to services subscribed.
 */
package tacx.unified.communication.peripherals;

public enum RemoteDeviceState {
    NONE, DISCONNECTED, CONNECTING, CONNECTED, SERVICES_DISCOVERED, SERVICES_SUBSCRIBED
}
