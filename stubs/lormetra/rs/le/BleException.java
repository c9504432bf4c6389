// Stand-in for the lormetra BLE library: Bluetooth LE is not available on this device.
package lormetra.rs.le;

public class BleException extends Exception {
    public BleException(String message) {
        super(message);
    }
}
