// Stand-in for lormetra.rs.antbytes.BitBytes: bit fields in byte arrays. input/output count bits from the MSB
// (bit 0 = 0x80 of byteIndex) and read big-endian; inputLSB counts from the LSB (bit 0 = 0x01 of byte 0), lowest bit
// first, so whole bytes read little-endian.
package lormetra.rs.antbytes;

public final class BitBytes {
    private BitBytes() {
    }

    public static long input(byte[] data, int bitOffset, int bitLength) {
        return input(data, 0, bitOffset, bitLength, false);
    }

    public static long input(byte[] data, int byteIndex, int startBit, int bitLength) {
        return input(data, byteIndex, startBit, bitLength, false);
    }

    public static long input(byte[] data, int byteIndex, int startBit, int bitLength, boolean signed) {
        long value = 0;
        for (int i = 0; i < bitLength; i++) {
            int bit = byteIndex * 8 + startBit + i;
            value = value << 1 | (data[bit >> 3] >> (7 - (bit & 7)) & 1);
        }
        return signed ? signed(value, bitLength) : value;
    }

    public static void output(byte[] data, int byteIndex, int startBit, long value, int bitLength) {
        for (int i = 0; i < bitLength; i++) {
            int bit = byteIndex * 8 + startBit + bitLength - 1 - i;
            put(data, bit >> 3, 7 - (bit & 7), value >> i & 1);
        }
    }

    public static long inputLSB(byte[] data, int bitOffset, int bitLength, boolean signed) {
        long value = 0;
        for (int i = 0; i < bitLength; i++) {
            int bit = bitOffset + i;
            value |= (long) (data[bit >> 3] >> (bit & 7) & 1) << i;
        }
        return signed ? signed(value, bitLength) : value;
    }

    static void outputLSB(byte[] data, int bitOffset, long value, int bitLength) {
        for (int i = 0; i < bitLength; i++) {
            int bit = bitOffset + i;
            put(data, bit >> 3, bit & 7, value >> i & 1);
        }
    }

    private static void put(byte[] data, int index, int shift, long bit) {
        data[index] = (byte) (bit != 0 ? data[index] | 1 << shift : data[index] & ~(1 << shift));
    }

    private static long signed(long value, int bitLength) {
        return bitLength < 64 && (value >> (bitLength - 1) & 1) != 0 ? value - (1L << bitLength) : value;
    }
}
