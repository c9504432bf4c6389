package tacx.unified.communication.peripherals;

/**
 * Finds the mode of a bluetooth remote device
 */
public interface PeripheralModeFinder {
    /**
     * Maps an advertised device name to a mode; UNKNOWN covers names that match no mode.
     */
    PeripheralMode findMode(String name);
}
