// Stand-in for the lormetra BLE library: result of a GATT operation.
package lormetra.rs.le;

public enum LeGattStatus {
    SUCCESS, FAILURE
}
