// Stand-in for the lormetra BLE library: a GATT characteristic.
package lormetra.rs.le;

public interface LeGattCharacteristic {
    /** Writes the value, with response; completion comes through leCharacteristicWritten. */
    void setValue(byte[] value);

    void setValue(byte[] value, boolean withResponse);

    byte[] getValue();

    int getIntValue(LeFormat format, int offset);

    /** Reads the value; the result comes through leCharacteristicChanged. */
    void read();
}
