// Stand-in for the lormetra BLE library: the local Bluetooth LE adapter.
package lormetra.rs.le;

import java.util.List;
import java.util.UUID;

public interface LeDevice {
    boolean isBtEnabled();

    boolean checkBleHardwareAvailable();

    void enable();

    void disable();

    void startScanning();

    /** Reports only devices advertising all the given services. */
    void startScanning(UUID... serviceUuids);

    /** Reports devices that advertise all services of at least one of the lists. */
    void startScanning(List<List<UUID>> filters);

    void stopScanning();

    void setErrorLogger(ErrorLogger errorLogger);

    void addListener(LeDeviceListener listener);

    void removeListener(LeDeviceListener listener);
}
