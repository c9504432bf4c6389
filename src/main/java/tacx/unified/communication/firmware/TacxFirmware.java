/*
 * Holds one firmware image with its version, peripheral type, change text and an ordering number.
 * It can compute a 16-bit CRC over the image bytes.
 */
package tacx.unified.communication.firmware;

import tacx.unified.communication.peripherals.PeripheralType;

public class TacxFirmware implements Firmware {
    Version version;
    byte[] data;
    private PeripheralType peripheralType;
    String changes = "";
    private int order = 0;

    @Override
    public String getChanges() {
        return changes;
    }

    @Override
    public void setChanges(String changes) {
        this.changes = changes;
    }

    /**
     * data must be set first; a subclass that leaves it null makes this throw
     * NullPointerException.
     */
    public int getFirmwareLength() {
        return data.length;
    }

    public int getRealCRC() {
        return calculateRealCRC(data);
    }

    // CRC-16 with polynomial 0x1021 and initial value 0xFFFF, MSB first
    public static int calculateRealCRC(byte[] data) {
        int crc = 0xFFFF;

        for (int j = 0; j < data.length; j++) {
            // The byte is sign-extended before shifting, and the mask drops the extra bits. For
            // the first byte 0x80 (-128): 0xFFFF ^ 0xFFFF8000 masked gives 0x7FFF. Empty input
            // returns 0xFFFF unchanged.
            crc = (crc ^ data[j] << 8) & 0xffff;
            for (int i = 0; i < 8; i++) {
                // One step per bit: shift left and, if bit 15 was set before the shift, XOR in the
                // polynomial, keeping 16 bits.
                crc = ((crc & 0x8000) != 0 ? (crc << 1 & 0xffff) ^ 0x1021 : crc << 1) & 0xffff;
            }
        }

        return crc;
    }


    @Override
    public Version getVersion() {
        return version;
    }

    @Override
    public void setVersion(Version version) {
        this.version = version;
    }

    @Override
    public PeripheralType getPeripheralType() {
        return peripheralType;
    }

    @Override
    public void setPeripheralType(PeripheralType peripheralType) {
        this.peripheralType = peripheralType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
