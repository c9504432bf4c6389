package tacx.unified.communication.firmware;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

import tacx.unified.Base64;

/**
 * The up-to-date check of FirmwareManagerImpl.onDownloadCompleted (whose dependencies do not all
 * compile yet): the MD5 of the saved update.json, Base64-encoded without line wrap (flag 2), is
 * looked for in the hash header of the download.
 */
public class FirmwareManifestHashTest {

    private static String calculatedString(String savedManifest) throws Exception {
        byte[] data = savedManifest.getBytes(StandardCharsets.UTF_8);
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(data, 0, data.length);
        return Base64.encodeToString(md.digest(), 2);
    }

    @Test
    public void savedManifestIsUpToDateOnlyWhenItsMd5IsInTheHashHeader() throws Exception {
        // MD5("abc") = 900150983cd24fb0d6963f7d28e17f72 (RFC 1321), in Base64 kAFQmDzST7DWlj99KOF/cg==
        String base64Md5Hash = "crc32c=NT3Yvg==,md5=kAFQmDzST7DWlj99KOF/cg==";

        assertTrue(base64Md5Hash.contains(calculatedString("abc")));
        assertFalse(base64Md5Hash.contains(calculatedString("abd")));
    }
}
