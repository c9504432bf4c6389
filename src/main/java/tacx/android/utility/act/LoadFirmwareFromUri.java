/*
 * Action that reads all bytes at a Uri into memory and hands them to
 * FirmwareManager.loadFirmwareOnStartup. Content-scheme Uris are opened through the content
 * resolver; every other scheme is treated as a plain file path. An open or read failure is logged
 * to the crash reporter and the method returns without loading anything.
 */
package tacx.android.utility.act;

import android.content.Context;
import android.net.Uri;

import lormetra.rs.when.TypedAct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import tacx.unified.InstanceManager;
import tacx.unified.utility.firmware.FirmwareManager;

public class LoadFirmwareFromUri extends TypedAct {

    @Inject
    FirmwareManager firmwareManager;

    @Inject
    Context context;

    public void act(Uri uri) {
        InputStream in;

        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // The constant comes first, so a null scheme falls through to the file branch instead of
        // throwing.
        if ("content".equals(uri.getScheme())) {
            try {
                in = context.getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException fnf) {
                InstanceManager.crashReporterManager().logException(fnf);
                return;
            }
        } else {
            try {
                in = new FileInputStream(new File(uri.getPath()));
            } catch (FileNotFoundException fnf) {
                InstanceManager.crashReporterManager().logException(fnf);
                return;
            }
        }

        try {
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file, for example,
            // takes three writes of 1024, 1024 and 452 bytes.
            int len = in.read(buffer);
            while (len != -1) {
                outputStream.write(buffer, 0, len);
                len = in.read(buffer);
            }
        } catch (IOException ioe) {
            // Log the exception and finish
            InstanceManager.crashReporterManager().logException(ioe);
            return;
        }

        firmwareManager.loadFirmwareOnStartup(outputStream.toByteArray());
    }
}
