/*
 * Loads a Nordic DFU zip package, given as a file path or a byte array, into memory as a map from
 * entry name to that entry's full bytes. It then reads manifest.json to learn which entries hold
 * the application and bootloader images and their .dat files. read() walks the stream with
 * getNextEntry and hands each entry to parse; the two share the zis stream and the readError flag.
 * readManifest then fills the four file-name fields. getData and getInitData look bytes up by
 * those names for a FirmwareType, and hasReadError reports whether construction failed.
 */
package tacx.unified.communication.firmware;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import tacx.unified.InstanceManager;
import tacx.unified.communication.datamessages.dfu.FirmwareType;

public class NordicZipReader {
    InputStream is = null;
    ZipInputStream zis = null;

    /**
     * Maps entry name to complete uncompressed bytes. It is rebuilt at the start of every read
     * call, so earlier entries are dropped.
     */
    private Map<String, byte[]> entries;

    /**
     * The four names come from manifest.json and stay null when the manifest has no matching
     * section; hasFirmwareType and both getters treat null as "not in this package".
     */
    private String application_bin_file = null;
    private String application_dat_file = null;
    private String bootloader_bin_file = null;
    private String bootloader_dat_file = null;


    /**
     * Set when any step of loading failed; both constructors store the negation of read's result
     * here.
     */
    private boolean readError;

    /**
     * Reads the current zip entry to its end. An IOException mid-entry is printed and sets
     * readError, so read() fails instead of using the truncated entry.
     */
    private void parse(ZipEntry ze) {

        final byte[] buffer = new byte[1024];
        int len;
        String filename = ze.getName();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            while ((len = zis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            readError = true;
        }
        byte[] bArray = bos.toByteArray();
        entries.put(filename, bArray);
    }

    public NordicZipReader(String filename) {
        try {
            // Opening the file can throw FileNotFoundException before read runs, so that case is
            // reported and flagged here; read reports its own failures.
            readError = !read(new FileInputStream(filename));
        } catch (FileNotFoundException e) {
            InstanceManager.crashReporterManager().report(e);
            readError = true;
        }
    }

    public NordicZipReader(byte[] bytes) {
        readError = !read(new ByteArrayInputStream(bytes));
    }

    /**
     * Returns true only when every entry was drained without error, at least one entry exists, and
     * manifest.json parses.
     */
    public boolean read(InputStream is) {
        entries = new HashMap<>();
        // Reset per call so a failure from an earlier read does not leak into this one; parse may
        // set it again during the loop below.
        readError = false;

        try {
            zis = new ZipInputStream(is);

            ZipEntry ze;
            // zis.read returns -1 at the end of the current entry, so each pass of this loop
            // stores exactly one entry.
            while ((ze = zis.getNextEntry()) != null) {
                parse(ze);
            }

            zis.close();
            if (readError) {
                return false;
            }
        } catch (FileNotFoundException e) {
            InstanceManager.crashReporterManager().report(e);
            return false;
        } catch (IOException e) {
            InstanceManager.crashReporterManager().report(e);
            return false;
        }

        // Input without any zip local entry headers yields no entries and stops here.
        if (entries.size() == 0) {
            InstanceManager.crashReporterManager().report("manifest.json");
            return false;
        }

        return readManifest();
    }

    /**
     * Expects {"manifest": {...}}, where "application" and "bootloader" are each optional but,
     * when present, must have string bin_file and dat_file. A missing "manifest" key or a missing
     * name inside a present section throws JSONException, and the method returns false.
     */
    private boolean readManifest() {
        byte[] manifest_bytes = entries.get("manifest.json");

        if (manifest_bytes == null) {
            InstanceManager.crashReporterManager().report("No manifest.json");
            return false;
        }

        try {
            String manifest_str = new String(manifest_bytes, "UTF-8");
            JSONObject jsonObject =  new JSONObject(manifest_str);
            jsonObject = jsonObject.getJSONObject("manifest");
            if (jsonObject.has("application")) {
                JSONObject application = jsonObject.getJSONObject("application");
                application_bin_file = application.getString("bin_file");
                application_dat_file = application.getString("dat_file");
            }
            if (jsonObject.has("bootloader")) {
                JSONObject bootloader = jsonObject.getJSONObject("bootloader");
                bootloader_bin_file = bootloader.getString("bin_file");
                bootloader_dat_file = bootloader.getString("dat_file");
            }
        } catch (UnsupportedEncodingException e) {
            InstanceManager.crashReporterManager().report(e);
            return false;
        } catch (JSONException e) {
            InstanceManager.crashReporterManager().report(e);
            return false;
        }
        return true;
    }

    /**
     * Presence is judged by the bin file name alone; any type other than application or bootloader
     * gives false.
     */
    public boolean hasFirmwareType(FirmwareType type) {
        switch (type) {
            case DFU_FIRMWARE_TYPE_APPLICATION:
                return application_bin_file != null;
            case DFU_FIRMWARE_TYPE_BOOTLOADER:
                return bootloader_bin_file != null;
            default:
                return false;
        }
    }

    /**
     * Looks up the image entry named by the manifest. It returns null when the section was absent,
     * when the named entry is not in the zip (HashMap.get), or for any other type.
     */
    public byte[] getData(FirmwareType firmwareType) {
        if (application_bin_file != null && firmwareType.equals(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION)) {
            return entries.get(application_bin_file);
        }
        if (bootloader_bin_file != null && firmwareType.equals(FirmwareType.DFU_FIRMWARE_TYPE_BOOTLOADER)) {
            return entries.get(bootloader_bin_file);
        }
        return null;
    }

    /**
     * Same lookup as getData, but for the .dat entry of the chosen section.
     */
    public byte[] getInitData(FirmwareType firmwareType) {
        if (application_dat_file != null && firmwareType.equals(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION)) {
            return entries.get(application_dat_file);
        }
        if (bootloader_dat_file != null && firmwareType.equals(FirmwareType.DFU_FIRMWARE_TYPE_BOOTLOADER)) {
            return entries.get(bootloader_dat_file);
        }
        return null;
    }

    public boolean hasReadError() {
        return readError;
    }
}
