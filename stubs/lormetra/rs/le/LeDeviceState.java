// Stand-in for the lormetra BLE library: adapter state.
package lormetra.rs.le;

public enum LeDeviceState {
    ON, OFF
}
