/*
 * Identifies which transport a peripheral uses, or UNKNOWN otherwise.
 */
package tacx.unified.communication.peripherals;

public enum ConnectionType { BLUETOOTH, ANT, UNKNOWN }
