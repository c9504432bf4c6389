/*
 * Turns the text of an Intel HEX file into a byte array that the stream then serves. All parsing
 * happens once, in the constructor: parse calls decodeLine for each record and readAddress for
 * address records. It keeps each data chunk with its absolute address and tracks the lowest start
 * and highest end. Only after the end record does it build the image.
 */
package nordic;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an Intel HEX file as the binary image it describes. Data below mbrSize (the master boot
 * record area) is left out; the image starts at the lowest remaining address, and gaps between
 * records are filled with 0xFF, the value of erased flash. The whole file is checked when the
 * stream is made: a malformed line, a wrong checksum, an unknown record type or a missing end
 * record throws HexFileValidationException.
 */
public class HexInputStream extends ByteArrayInputStream {

    public HexInputStream(byte[] hex, int mbrSize) throws HexFileValidationException {
        super(parse(new String(hex, java.nio.charset.StandardCharsets.US_ASCII), mbrSize));
    }

    private static byte[] parse(String hex, int mbrSize) throws HexFileValidationException {
        List<Long> addresses = new ArrayList<>();
        List<byte[]> chunks = new ArrayList<>();
        // Upper address bits set by the last segment or linear address record; each data record's
        // offset is added to it.
        long base = 0;
        // Lowest kept address; it starts at Long.MAX_VALUE so the first kept chunk sets it.
        long start = Long.MAX_VALUE;
        long end = 0;
        boolean ended = false;
        String[] lines = hex.split("\r?\n");
        // Lines after the end record are never read.
        for (int n = 0; n < lines.length && !ended; n++) {
            String line = lines[n].trim();
            if (line.isEmpty()) {
                continue;
            }
            // record holds the length, two offset bytes, the type, then the data, without the
            // checksum.
            byte[] record = decodeLine(line, n + 1);
            int length = record[0] & 0xFF;
            int offset = ((record[1] & 0xFF) << 8) | (record[2] & 0xFF);
            int type = record[3] & 0xFF;
            switch (type) {
                case 0x00: {
                    long address = base + offset;
                    // Bytes below mbrSize are cut from the front of the record. With mbrSize
                    // 0x1000, a 16-byte record at 0x0FF8 skips 8 bytes and keeps 8 from 0x1000. A
                    // record wholly below gets skip equal to length and is dropped.
                    int skip = (int) Math.max(0, Math.min(length, mbrSize - address));
                    if (skip < length) {
                        byte[] data = new byte[length - skip];
                        System.arraycopy(record, 4 + skip, data, 0, data.length);
                        addresses.add(address + skip);
                        chunks.add(data);
                        start = Math.min(start, address + skip);
                        // end is exclusive, one past the record's last byte.
                        end = Math.max(end, address + length);
                    }
                    break;
                }
                case 0x01:
                    ended = true;
                    break;
                case 0x02:
                    // Extended segment address: the 16-bit value times 16.
                    base = (long) readAddress(record, length, n + 1) << 4;
                    break;
                case 0x04:
                    // Extended linear address: the upper 16 bits of a 32-bit address.
                    base = (long) readAddress(record, length, n + 1) << 16;
                    break;
                case 0x03:
                case 0x05:
                    // start addresses do not belong to the image
                    break;
                default:
                    throw new HexFileValidationException("Line " + (n + 1) + ": unknown record type " + type);
            }
        }
        if (!ended) {
            throw new HexFileValidationException("No end of file record");
        }
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        // Example: chunks at 0x1000 (4 bytes) and 0x1010 (2 bytes) give an 18-byte image whose
        // bytes 4 to 15 stay 0xFF.
        byte[] image = new byte[(int) (end - start)];
        java.util.Arrays.fill(image, (byte) 0xFF);
        for (int i = 0; i < chunks.size(); i++) {
            // Chunks are copied in file order, so where two records overlap the later one wins.
            System.arraycopy(chunks.get(i), 0, image, (int) (addresses.get(i) - start), chunks.get(i).length);
        }
        return image;
    }

    /**
     * Decodes ":LLAAAATT<data>CC" into its bytes without the checksum, after checking the length
     * and the checksum.
     */
    private static byte[] decodeLine(String line, int lineNumber) throws HexFileValidationException {
        // The shortest record, ':' plus length, address, type and checksum, is 11 characters; an
        // even length would leave half a byte.
        if (line.charAt(0) != ':' || line.length() < 11 || line.length() % 2 == 0) {
            throw new HexFileValidationException("Line " + lineNumber + " is not a HEX record");
        }
        byte[] bytes = new byte[(line.length() - 1) / 2];
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(line.charAt(1 + 2 * i), 16);
            int low = Character.digit(line.charAt(2 + 2 * i), 16);
            if (high < 0 || low < 0) {
                throw new HexFileValidationException("Line " + lineNumber + " has a character that is not hexadecimal");
            }
            bytes[i] = (byte) (high << 4 | low);
            // Bytes are summed as signed values, but only the low 8 bits are checked, so the sign
            // does not change the result.
            sum += bytes[i];
        }
        // A record has length + 5 bytes: the length byte, two address bytes, the type and the
        // checksum.
        if ((bytes[0] & 0xFF) != bytes.length - 5) {
            throw new HexFileValidationException("Line " + lineNumber + ": length does not match the record");
        }
        // All bytes, checksum included, must sum to 0 modulo 256.
        if ((sum & 0xFF) != 0) {
            throw new HexFileValidationException("Line " + lineNumber + ": wrong checksum");
        }
        return java.util.Arrays.copyOf(bytes, bytes.length - 1);
    }

    private static int readAddress(byte[] record, int length, int lineNumber) throws HexFileValidationException {
        if (length != 2) {
            throw new HexFileValidationException("Line " + lineNumber + ": address record must hold 2 bytes");
        }
        // Big-endian value of the two data bytes.
        return ((record[4] & 0xFF) << 8) | (record[5] & 0xFF);
    }
}
