/*
 * Feeds a small Intel HEX text to TacxHexInputStream.convert and checks the flash image it
 * returns. It also checks that a record whose checksum no longer matches raises
 * HexFileValidationException.
 */
package nordic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TacxHexInputStreamTest {

    private static final String HEX = ":020000040000FA\n"
            + ":02000000FFFF00\n"        // inside the 4096-byte MBR area, left out
            + ":0410000001020304E2\n"
            + ":02100800AABB81\n"        // 4 bytes after the previous record ends
            + ":00000001FF\n";

    @Test
    public void convertsHexRecordsToTheFlashImageAfterTheMbr() throws Exception {
        byte[] image = TacxHexInputStream.convert(HEX.getBytes(StandardCharsets.US_ASCII));

        // The image begins with the first record that lies past the MBR area, and the 4-byte gap
        // before the last data record is filled with -1, that is 0xFF.
        assertArrayEquals(new byte[] {1, 2, 3, 4, -1, -1, -1, -1, (byte) 0xAA, (byte) 0xBB}, image);
    }

    @Test
    public void lineWithWrongChecksumIsRejected() {
        // Only one data byte changes while the checksum byte stays as it was, so the line's sum no
        // longer balances.
        String broken = HEX.replace(":02100800AABB81", ":02100800AABC81");

        assertThrows(HexFileValidationException.class,
                () -> TacxHexInputStream.convert(broken.getBytes(StandardCharsets.US_ASCII)));
    }
}
