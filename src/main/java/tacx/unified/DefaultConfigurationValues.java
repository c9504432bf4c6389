/*
 * Supplies a fixed constant for every ConfigurationValues getter and keeps no state, so each call
 * returns the same value. A subclass can override single getters to change individual values. Only
 * the two connection timeouts are derived through TimeUnit; all the others are literal ints.
 */
package tacx.unified;

import java.util.concurrent.TimeUnit;

public class DefaultConfigurationValues implements ConfigurationValues {

    @Override
    public long getConnectingTimeout() {
        // TimeUnit.SECONDS.toMillis turns 30 into 30000, so callers receive milliseconds rather
        // than seconds.
        return TimeUnit.SECONDS.toMillis(30);
    }

    @Override
    public long getDisconnectingTimeout() {
        // Same conversion: 5 seconds becomes 5000 milliseconds.
        return TimeUnit.SECONDS.toMillis(5);
    }

    @Override
    public int getAntBackgroundSearchIterations() {
        return 3;
    }

    @Override
    public int getAntBackgroundSearchTimeout() {
        // Returned as a plain int with no unit conversion, unlike the two long timeouts above, so
        // the caller decides how to interpret it.
        return 1;
    }

    @Override
    public int getAntSearchTimeout() {
        return 4;
    }

    @Override
    public int getBluetoothConnectionDelay() {
        return 200;
    }

    @Override
    public int getBluetoothConnectionRetries() {
        return 3;
    }

    @Override
    public int getBluetoothDiscoveryDelay() {
        return 600;
    }

    @Override
    public int getBluetoothScanningPeriods() {
        return 4;
    }

    @Override
    public int getBluetoothScanningTime() {
        return 15000;
    }

    @Override
    public int getBluetoothScanningTimeout() {
        return 35000;
    }

    @Override
    public int getBluetoothScansWithScanningTimeout() {
        return 5;
    }

    @Override
    public int getBushidoCalibrationTimeout() {
        return 5000;
    }

    @Override
    public int getBushidoFirmwareEnterBootloaderTimeout() {
        return 500;
    }

    @Override
    public int getBushidoFirmwareRestartTimeout() {
        return 1000;
    }

    @Override
    public int getBushidoFirmwareStopProgrammingTimeout() {
        return 4000;
    }

    @Override
    public int getBushidoFirmwareWriteTimeout() {
        return 60000;
    }

    @Override
    public int getBushidoProgramDataBlockTimeout() {
        return 16000;
    }

    @Override
    public int getBushidoStartProgrammingTimeout() {
        return 1000;
    }

    @Override
    public int getGeniusProgramDataBlockTimeout() {
        return 8000;
    }

    @Override
    public int getPeripheralUpdateTime() {
        return 1000;
    }

    @Override
    public int getTimeBetweenWrites() {
        return 2000;
    }
}
