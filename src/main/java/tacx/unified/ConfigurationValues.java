/*
 * Implementations supply connection, scanning, calibration and firmware-programming parameters,
 * and DefaultConfigurationValues is one that returns fixed constants. The interface fixes no
 * units, so each implementation must keep to the units its callers expect.
 */
package tacx.unified;

/**
 * The ConfigurationValues interface defines Getters for all the variable values that can be overridden through configuration values
 */
public interface ConfigurationValues {

    /**
     * Only the two connection timeouts are long; every other value is an int, which fits the
     * millisecond counts that TimeUnit conversions produce in the default implementation.
     */
    long getConnectingTimeout();

    long getDisconnectingTimeout();

    int getAntBackgroundSearchIterations();

    int getAntBackgroundSearchTimeout();

    int getAntSearchTimeout();

    int getBluetoothConnectionDelay();

    int getBluetoothConnectionRetries();

    int getBluetoothDiscoveryDelay();

    int getBluetoothScanningPeriods();

    int getBluetoothScanningTime();

    int getBluetoothScanningTimeout();

    int getBluetoothScansWithScanningTimeout();

    int getBushidoCalibrationTimeout();

    int getBushidoFirmwareEnterBootloaderTimeout();

    int getBushidoFirmwareRestartTimeout();

    int getBushidoFirmwareStopProgrammingTimeout();

    int getBushidoFirmwareWriteTimeout();

    int getBushidoProgramDataBlockTimeout();

    int getBushidoStartProgrammingTimeout();

    int getGeniusProgramDataBlockTimeout();

    int getPeripheralUpdateTime();

    int getTimeBetweenWrites();
}
