/*
 * Test settings that replace the default timeouts, delays and iteration counts with fixed short
 * values so that tests finish quickly. Background search runs once with a timeout of 1, and the
 * Bluetooth connection and discovery delays drop to zero.
 */
package tacx.unified.communication.mock;

import tacx.unified.DefaultConfigurationValues;

public class TestConfigurationValues extends DefaultConfigurationValues {

    @Override
    public long getConnectingTimeout() {
        return 500L;
    }

    @Override
    public int getBushidoCalibrationTimeout() {
        return 1000;
    }

    @Override
    public int getPeripheralUpdateTime() {
        return 5000;
    }

    @Override
    public int getAntBackgroundSearchTimeout() {
        return 1;
    }

    @Override
    public int getAntBackgroundSearchIterations() {
        return 1;
    }

    @Override
    public int getBluetoothScanningTime() {
        return 1000;
    }

    @Override
    public int getTimeBetweenWrites() {
        return 500;
    }

    @Override
    public int getBluetoothConnectionDelay() {
        return 0;
    }

    @Override
    public int getBluetoothDiscoveryDelay() {
        return 0;
    }
}
