// Stand-in for the lormetra BLE library: integer formats of characteristic values (little-endian).
package lormetra.rs.le;

public enum LeFormat {
    UINT8(1, false), UINT16(2, false), UINT32(4, false), SINT8(1, true), SINT16(2, true), SINT32(4, true);

    final int size;
    final boolean signed;

    LeFormat(int size, boolean signed) {
        this.size = size;
        this.signed = signed;
    }

    /** The value at offset, or null when the bytes do not reach that far. */
    public Integer read(byte[] value, int offset) {
        if (value == null || offset < 0 || offset + size > value.length) return null;
        long v = 0;
        for (int i = size - 1; i >= 0; i--) v = (v << 8) | (value[offset + i] & 0xFF);
        if (signed && size < 4 && (v & (1L << (size * 8 - 1))) != 0) v -= 1L << (size * 8);
        return (int) v;
    }
}
