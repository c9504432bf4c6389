/*
 * LeDevice implementation with no behaviour: it always reports Bluetooth as enabled and BLE
 * hardware as available, while every other method does nothing.
 */
package tacx.android.devices.bluetooth;

import lormetra.rs.le.ErrorLogger;
import lormetra.rs.le.LeDevice;
import lormetra.rs.le.LeDeviceListener;

import java.util.List;
import java.util.UUID;

public class FakeDevice implements LeDevice {
    @Override public boolean isBtEnabled() {
        return true;
    }

    @Override public boolean checkBleHardwareAvailable() {
        return true;
    }

    @Override public void enable() {

    }

    @Override public void disable() {

    }

    /**
     * Each startScanning overload ignores its filter and does nothing, so no scan runs and
     * listeners added through addListener are never called.
     */
    @Override public void startScanning() {

    }

    @Override public void startScanning(UUID... uuids) {

    }

    @Override public void startScanning(List<List<UUID>> list) {

    }

    @Override public void setErrorLogger(ErrorLogger errorLogger) {

    }

    @Override public void addListener(LeDeviceListener leDeviceListener) {

    }

    @Override public void removeListener(LeDeviceListener leDeviceListener) {

    }

    @Override public void stopScanning() {

    }
}
