/*
 * Contract for scanning for peripherals over one connection type: starting, stopping and blocking
 * scans, enabling the service, and reporting discoveries to DiscoveryServiceDelegate listeners.
 * Flags cover mock mode, restarting and auto-stopping scans, and Tacx-only or Tacx-ignoring scans,
 * and a PeripheralFactory can be supplied.
 */
package tacx.unified.communication;

import java.util.ArrayList;
import java.util.List;

import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralFactory;

public interface DiscoveryService {
    void startScanning ();
    void stopScanning ();

    void enable ();
    void disable ();

    boolean isScanning();

    ArrayList services ();
    boolean isMocked ();
    void setMocked (boolean mock);

    void addDelegate (DiscoveryServiceDelegate delegate);
    void removeDelegate (DiscoveryServiceDelegate delegate);

    void onDiscover (Peripheral peripheral);

    void checkEnabled ();

    ConnectionType getConnectionType();

    boolean isRestartScanning ();
    void setRestartScanning (boolean restart);

    boolean isAutoStopScanning ();
    void setAutoStopScanning(boolean doAutoStop);

    void setPeripheralFactory(PeripheralFactory peripheralFactory);
    void changeDevice (Object newDevice);
    void setScanTacxOnly (boolean newValue);

    void blockScanning (boolean block);

    /**
     * These take Class objects; the element types of the raw ArrayList returned by services() are
     * not fixed by this interface.
     */
    void registerClass(Class classReference);
    void unregisterClass(Class classReference);
    void registerClasses(List<Class> classes);
    boolean isClassConnected(Class classReference);

    void setIgnoreTacx(boolean value);
}
