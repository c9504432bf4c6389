/*
 * Stands in for a GATT characteristic that keeps no state: writes and reads do nothing, getValue
 * returns an empty array and getIntValue returns 0.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeFormat;
import lormetra.rs.le.LeGattCharacteristic;

public class MockCharacteristic implements LeGattCharacteristic {

    @Override
    public
    void setValue(byte[] value, boolean withResponse) {

    }

    @Override
    public
    void setValue(byte[] value ) {

    }

    @Override
    public
    byte[] getValue() {
        return new byte[0];
    }

    @Override
    public
    int getIntValue(LeFormat valueFormat, int offset) {
        return 0;
    }

    @Override
    public
    void read() {

    }
}
