/*
 * Parses a JSON firmware manifest into a list of Data entries plus top-level flags and
 * minimum-version strings, all held in public fields. readUpdate clears the list, reads the
 * optional top-level keys, then hands each "peripherals" entry to readPeripheral. readPeripheral
 * gathers the peripheral types for that entry and calls readFirmware once per firmware for each
 * type other than UNKNOWN, and readFirmware appends one Data per call. The instance methods also
 * locate folders under the resource manager's firmware directory: the "download" folder, a folder
 * named by a timestamp, and the newest timestamp folder. Static helpers read one zip entry into
 * memory, write bytes to a file and copy a file.
 */
package tacx.unified.communication.firmware;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.PeripheralType;

public class FirmwareReader {

    /**
     * Class that holds one read update entry from the json.
     */
    public static class Data {
        public String filename;
        public String extension;
        public Version version;
        public PeripheralType peripheralType;
        public String changes;
        /**
         * readFirmware leaves this null; it fills only the manifest fields.
         */
        public byte[] data;

        private final static String EXTENSION_SEPARATOR = ".";

        public Data() {
            filename = "";
            extension = "";
            version = null;
            peripheralType = null;
            changes = "";
            data = null;
        }

        public Data(String filename, String extension, Version version, PeripheralType peripheralType, String changes, byte[] data) {
            this.filename = filename;
            this.extension = extension;
            this.version = version;
            this.peripheralType = peripheralType;
            this.changes = changes;
            this.data = data;
        }

        /**
         * For example, filename "fw" with extension "bin" gives "fw.bin", and an empty extension
         * gives just "fw"; extension must not be null.
         */
        public String getFullFilename() {
            if (extension.isEmpty()) {
                return filename;
            } else {
                return filename + EXTENSION_SEPARATOR + extension;
            }
        }
    }

    /**
     * Holds entries from every peripheral of the last readUpdate call, in the order they were
     * read.
     */
    public ArrayList<Data> firmwareList = new ArrayList<>();
    /**
     * These five fields are not reset by readUpdate, so a key missing from a later manifest keeps
     * the value from an earlier one.
     */
    public boolean developerMode = false;
    public boolean allowDowngradeWhenVersionIsDifferent = false;
    public String androidMinVersion = "";
    public String iosMinVersion = "";
    public String minVersionText = "";
    /**
     * Set on each readUpdate call and read by readFirmware.
     */
    private boolean filterTacxFiles;

    private final String TACX = "tacx";
    private final String DOWNLOAD_DIRECTORY = "download";

    public FirmwareReader() {
    }

    /**
     * Reads the update data from the json file string
     * @param jsonstring data that will be converted to Json
     * @throws JSONException passing on errors that occur while parsing the json
     */
    public void readUpdate(String jsonstring, boolean filterTacxFiles) throws JSONException {
        // Stored before parsing because readFirmware reads the field rather than taking it as an
        // argument.
        this.filterTacxFiles = filterTacxFiles;

        // If parsing throws partway through, the list keeps the entries added before the error.
        firmwareList.clear();
        JSONObject jsonObject = new JSONObject(jsonstring);
        if (jsonObject.has("androidMinVersion")) {
            androidMinVersion = jsonObject.getString("androidMinVersion");
        }
        if (jsonObject.has("iosMinVersion")) {
            iosMinVersion = jsonObject.getString("iosMinVersion");
        }
        if (jsonObject.has("minVersionText")) {
            minVersionText = jsonObject.getString("minVersionText");
        }
        if (jsonObject.has("developerMode")) {
            developerMode = jsonObject.getBoolean("developerMode");
        }
        if (jsonObject.has("allowDowngradeWhenVersionIsDifferent")) {
            allowDowngradeWhenVersionIsDifferent = jsonObject.getBoolean("allowDowngradeWhenVersionIsDifferent");
        }

        // "peripherals" is required; getJSONArray throws JSONException when it is absent.
        JSONArray peripherals = jsonObject.getJSONArray("peripherals");
        for (int i = 0; i < peripherals.length(); i++) {
            JSONObject peripheral = peripherals.getJSONObject(i);
            readPeripheral(peripheral);
        }
    }

    private void readPeripheral(JSONObject peripheralObject) throws JSONException {
        // A set means a type named by both "name" and "type" is read once, not twice; HashSet
        // order is unspecified, so entries from different types have no fixed order.
        Set<PeripheralType> peripheralTypes = new HashSet<>();
        if(peripheralObject.has("name")) {
             peripheralTypes.addAll(PeripheralType.getByLegacyClass(peripheralObject.getString("name")));
        }
        if(peripheralObject.has("type")) {
            // valueOf throws IllegalArgumentException, not JSONException, for an unknown type
            // string; such a type is skipped.
            try {
                peripheralTypes.add(PeripheralType.valueOf(peripheralObject.getString("type").toUpperCase()));
            } catch (IllegalArgumentException e) {
                // Type not known to this app version.
            }
        }

        // Each type gets its own copy of every firmware; for example, two types with three
        // firmwares produce six entries.
        for(PeripheralType type : peripheralTypes) {
            if(type.equals(PeripheralType.UNKNOWN)) {
                continue;
            }

            // Read inside the loop, so an entry whose types are all UNKNOWN or unmatched needs no
            // "firmwares" array.
            JSONArray firmwares = peripheralObject.getJSONArray("firmwares");
            for (int i = 0; i < firmwares.length(); i++) {
                JSONObject firmwareObject = firmwares.getJSONObject(i);
                readFirmware(firmwareObject, type);
            }
        }
    }

    private void readFirmware(JSONObject firmwareObject, PeripheralType peripheralType) throws JSONException {
        String filename = firmwareObject.getString("filename");
        String extension = firmwareObject.getString("extension");

        // Case-insensitive substring match on the filename only; for example, "TacxNeo_fw" is
        // skipped when filtering is on.
        if (filterTacxFiles && filename.toLowerCase().contains(TACX))
            return;

        Version version;
        // type is only assigned and used in the branch without a pack number.
        Version.Type type;

        // A firmware is identified either by a pack number or by a version string with a version type.
        if (firmwareObject.has("pack_number")) {
            // MAGNUM reads the pack number as an int and other types read it as a string; both
            // build a PACK_ZIP version.
            if (PeripheralType.MAGNUM.equals(peripheralType)){
                int pack_number = firmwareObject.getInt("pack_number");
                version = new Version(pack_number, Version.Type.PACK_ZIP);
            } else {
                String pack_number = firmwareObject.getString("pack_number");
                version = new Version(pack_number, Version.Type.PACK_ZIP);
            }

        }
        else {
            // No pack number: use the version string, something like 1.01.5
            String versionString = firmwareObject.getString("version");
            // Required when there is no pack number; getString throws JSONException if it is
            // missing.
            String versionTypeString = firmwareObject.getString("versionType");
            type = Version.Type.getType(versionTypeString);
            version = new Version(versionString, type);
        }

        String changes = "";
        if (firmwareObject.has("changes")) {
            changes = firmwareObject.getString("changes");
        }

        Data data = new Data();
        data.peripheralType = peripheralType;
        data.filename = filename;
        data.extension = extension;
        data.version = version;
        data.changes = changes;
        firmwareList.add(data);
    }

    /**
     * Get directory where download firmware file are stored
     * @return File with the directory
     */
    public File getDownloadDirectory() {
        // Matches any entry named "download" by name alone; when none exists it tries to create
        // one and returns null if mkdir fails.
        File[] allFolders;
        File firmwareDir = InstanceManager.resourceManager().getFirmwareDirectory();

        allFolders = firmwareDir.listFiles();
        for (File file : allFolders) {
            if (file.getName().equals(DOWNLOAD_DIRECTORY)) {
                return file;
            }
        }

        File returnFile = new File(firmwareDir, DOWNLOAD_DIRECTORY);
        if (returnFile.mkdir()) {
            return returnFile;
        } else {
            return null;
        }
    }

    /**
     * The folder name is the decimal timestamp, so 42 maps to "42"; an existing folder is returned
     * as is, otherwise it is created, or null is returned if creation fails.
     */
    public File getFirmwareDirectory(final long firmwareTimeStamp) {
        File returnFile;
        File firmwareDir = InstanceManager.resourceManager().getFirmwareDirectory();
        returnFile = new File(firmwareDir, firmwareTimeStamp + "");

        if (returnFile.exists()) {
            return returnFile;
        }

        if (returnFile.mkdir()) {
            return returnFile;
        } else {
            return null;
        }
    }

    /**
     * Returns the entry with the largest numeric name, skipping the download and temp folders;
     * with "5", "12" and "abc" it returns "12", and it returns null when no name is a non-negative
     * number.
     */
    public File getLatestFirmware() {
        File firmwareDirectory = InstanceManager.resourceManager().getFirmwareDirectory();

        if (firmwareDirectory == null) {
            return null;
        }

        File newestFile = null;
        long newestTimestamp = -1;
        for (File file : firmwareDirectory.listFiles()) {
            if (file.getName().equals(DOWNLOAD_DIRECTORY) || file.getName().equals(FirmwareZipReader.TEMP_FIRMWARE)) {
                continue;
            }

            // Non-numeric names give -1, and since the comparison is strict against a start of -1,
            // they are never chosen.
            long timestamp = parseTimestamp(file.getName());
            if ( (timestamp > newestTimestamp) ) {
                newestFile = file;
                newestTimestamp = timestamp;
            }
        }

        return newestFile;
    }

    private static long parseTimestamp(String timescamp) {
        // Note: The firmware directory in Android can contain directories other than timestamps.
        // If the directory name does not represent a valid long value return -1L.
        long result;
        try {
            result = Long.parseLong(timescamp);
        } catch (NumberFormatException e) {
            result = -1L;
        }
        return result;
    }

    /**
     * Returns the bytes of the first entry with an exactly matching name, or an empty array when
     * none matches; the zip streams are closed before returning.
     */
    public static byte[] readBytesFromZipFile(File firmwareFile, String filename) throws IOException {
        ByteArrayOutputStream fis = new ByteArrayOutputStream();
        InputStream fsis = new FileInputStream(firmwareFile);
        BufferedInputStream br = new BufferedInputStream(fsis);
        ZipInputStream zs = new ZipInputStream(br);
        try {
            ZipEntry entry;
            // The break stops at the first match; later entries with the same name are ignored.
            while ((entry = zs.getNextEntry()) != null) {
                if (entry.getName().equals(filename)) {
                    byte[] data = new byte[8192];
                    int count;
                    // read returns -1 at the end of the current entry, not the end of the archive.
                    while ((count = zs.read(data)) != -1) {
                        fis.write(data, 0, count);
                    }
                    fis.close();
                    break;
                }
            }
        } finally {
            zs.close();
        }
        return fis.toByteArray();
    }

    /**
     * Errors while writing or flushing are reported and passed on as IOException; errors on close
     * are only reported.
     */
    public static void writeBytesToFile(File file, byte[] data) throws IOException {
        BufferedOutputStream bos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bos = new BufferedOutputStream(fileOutputStream);
            bos.write(data);
            bos.flush();

        } catch (Exception e) {
            InstanceManager.crashReporterManager().report(e);
            // Non-IO exceptions, such as a null data array, are wrapped so the method only
            // declares IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    InstanceManager.crashReporterManager().report(e);
                }
            }
        }
    }

    /**
     * Overwrites the destination and copies in 1024-byte chunks; both streams are closed in the
     * finally block.
     */
    public static void copyFile(File source, File destination) throws IOException {
        InputStream inStream = null;
        OutputStream outStream = null;

        try {
            inStream = new FileInputStream(source);
            outStream = new FileOutputStream(destination);

            byte[] buffer = new byte[1024];

            int length;
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        }
        finally {
            if (inStream != null) {
                inStream.close();
            }
            if (outStream != null) {
                outStream.close();
            }
        }
    }
}
