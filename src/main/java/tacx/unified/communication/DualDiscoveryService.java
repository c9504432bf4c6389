/*
 * Combines an ANT discovery service and a Bluetooth discovery service behind one DiscoveryService,
 * so callers drive both transports through a single object. Delegate and class registration, start
 * and stop of scanning, the restart and auto-stop flags, blocking, enable checks and the
 * peripheral factory are forwarded to both sides. Queries read from one side: Bluetooth answers
 * for services and restart scanning, and ANT answers for scanning, auto-stop and mocked state.
 * Only isClassConnected combines the two answers. changeDevice picks a side by the runtime type of
 * the device.
 */
package tacx.unified.communication;

import lormetra.rs.le.LeDevice;

import java.util.ArrayList;
import java.util.List;

import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.AntDiscoveryServiceImpl;
import tacx.unified.communication.bluetooth.BluetoothDiscoveryServiceImpl;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralFactory;

/**
 * <p>A Dual service for both BLE and ANT discovery.</p>
 */
public class DualDiscoveryService
        implements DiscoveryService {

    /**
     * Both sub-services are created in the constructor and kept for the object's life; the
     * forwarding methods rely on them being set.
     */
    AntDiscoveryServiceImpl antDiscoveryService;
    BluetoothDiscoveryServiceImpl bluetoothDiscoveryService;

    public DualDiscoveryService() {
        antDiscoveryService = new AntDiscoveryServiceImpl();
        bluetoothDiscoveryService = new BluetoothDiscoveryServiceImpl();
    }

    @Override
    public void addDelegate(DiscoveryServiceDelegate delegate) {
        antDiscoveryService.addDelegate(delegate);
        bluetoothDiscoveryService.addDelegate(delegate);
    }

    @Override
    public void removeDelegate(DiscoveryServiceDelegate delegate) {
        antDiscoveryService.removeDelegate(delegate);
        bluetoothDiscoveryService.removeDelegate(delegate);
    }

    @Override
    public void registerClass(Class c) {
        antDiscoveryService.registerClass(c);
        bluetoothDiscoveryService.registerClass(c);
    }

    @Override
    public void registerClasses(List<Class> c) {
        // Goes through registerClass so that each class reaches both sub-services; an empty list
        // changes nothing.
        for (Class clazz : c) {
            registerClass(clazz);
        }
    }

    @Override
    public void unregisterClass(Class c) {
        antDiscoveryService.unregisterClass(c);
        bluetoothDiscoveryService.unregisterClass(c);
    }

    @Override
    public void onDiscover(Peripheral peripheral) {

    }

    /**
     * When TRUE, then only TACX devices will be seen on the bluetooth network
     * @param tacx Whether we want to see ONLY TACX devices
     */
    @Override
    public void setScanTacxOnly(boolean tacx) {
        // Only the Bluetooth side takes this filter; ANT scanning is not filtered by it.
        bluetoothDiscoveryService.setScanTacxOnly(tacx);

    }

    /**
     * When TRUE, then all TACX devices will be ignored
     */
    @Override
    public void setIgnoreTacx(boolean ignore) {

        bluetoothDiscoveryService.setIgnoreTacx(ignore);
    }

    @Override
    public ArrayList services() {
        // The list comes from the Bluetooth side alone.
        return bluetoothDiscoveryService.services();
    }

    @Override
    public boolean isClassConnected(Class c) {
        // True if either transport reports the class connected; Bluetooth is asked first, and a
        // true result there means ANT is not asked.
        return bluetoothDiscoveryService.isClassConnected(c) || antDiscoveryService.isClassConnected(c);
    }

    @Override
    public void startScanning() {
        // ANT starts before Bluetooth, and stopScanning keeps the same order.
        antDiscoveryService.startScanning();
        bluetoothDiscoveryService.startScanning();
    }

    @Override
    public void stopScanning() {
        antDiscoveryService.stopScanning();
        bluetoothDiscoveryService.stopScanning();
    }

    @Override
    public boolean isRestartScanning() {
        // Reads the Bluetooth flag only; setRestartScanning writes both sides, so the two agree
        // when the flag is set through this class.
        return bluetoothDiscoveryService.isRestartScanning();
    }

    @Override
    public void setRestartScanning(boolean restartScanning) {
        antDiscoveryService.setRestartScanning(restartScanning);
        bluetoothDiscoveryService.setRestartScanning(restartScanning);
    }

    @Override
    public boolean isScanning() {
        // Reports the ANT side only; with Bluetooth scanning and ANT idle this returns false.
        return antDiscoveryService.isScanning();
    }

    @Override
    public boolean isAutoStopScanning() {
        return antDiscoveryService.isAutoStopScanning();
    }

    @Override
    public void setAutoStopScanning(boolean autoStopScanning) {
        antDiscoveryService.setAutoStopScanning(autoStopScanning);
        bluetoothDiscoveryService.setAutoStopScanning(autoStopScanning);
    }

    @Override
    public boolean isMocked() {
        // Mocking is read from and set on the ANT side only.
        return antDiscoveryService.isMocked();
    }

    @Override
    public void setMocked(boolean mocked) {
        antDiscoveryService.setMocked(mocked);
    }

    @Override
    public void changeDevice(Object device) {
        // An AntDevice goes to ANT and an LeDevice goes to Bluetooth; any other object, or null,
        // fails both instanceof checks and is ignored.
        if (device instanceof AntDevice) antDiscoveryService.changeDevice(device);
        else if (device instanceof LeDevice) bluetoothDiscoveryService.changeDevice(device);
    }

    @Override
    public ConnectionType getConnectionType() {
        // Always UNKNOWN; neither sub-service is asked for its type.
        return ConnectionType.UNKNOWN;
    }

    @Override
    public void blockScanning(boolean blocked) {
        antDiscoveryService.blockScanning(blocked);
        bluetoothDiscoveryService.blockScanning(blocked);
    }

    @Override
    public void disable() {
        // Only Bluetooth is disabled or enabled; checkEnabled, by contrast, is forwarded to both
        // sides.
        bluetoothDiscoveryService.disable();
    }

    @Override
    public void enable() {
        bluetoothDiscoveryService.enable();
    }

    @Override
    public void checkEnabled() {
        antDiscoveryService.checkEnabled();
        bluetoothDiscoveryService.checkEnabled();
    }

    @Override
    public void setPeripheralFactory(PeripheralFactory peripheralFactory) {
        antDiscoveryService.setPeripheralFactory(peripheralFactory);
        bluetoothDiscoveryService.setPeripheralFactory(peripheralFactory);
    }
}
