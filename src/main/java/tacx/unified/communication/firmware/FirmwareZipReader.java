/*
 * Unpacks a firmware update zip into a temp folder under the firmware directory. read loads every
 * zip entry into the entries map through parse, parses update.json with FirmwareReader to learn
 * the listed files, then writes update.json and each listed file into the folder. parse depends on
 * zis being positioned by read, and the byte-array overloads wrap read, returning the folder on
 * success or null.
 */
package tacx.unified.communication.firmware;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;

import tacx.unified.InstanceManager;

public class FirmwareZipReader {

    /**
     * Used only to carry a message into crash reports.
     */
    class FirmwareZipReaderException extends Exception
    {
        public FirmwareZipReaderException(String message) {
            super(message);
        }
    }

    /**
     * getLatestFirmware skips a folder with this name when looking for the newest firmware.
     */
    public static String TEMP_FIRMWARE = "tempFirmware";

    /**
     * Set on every read and returned by the byte-array overload on success.
     */
    public File tempFirmwareDir;
    InputStream is = null;
    /**
     * Assigned in read; parse consumes the current entry from it, so parse only works between
     * getNextEntry calls.
     */
    ZipInputStream zis = null;
    /**
     * Reads the current zip entry fully into memory; a read error is printed, and the entry is
     * not stored.
     */
    void parse(ZipEntry ze) {
        byte[] buffer = new byte[1024];
        String filen = ze.getName();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len;
        try
        {
            while ((len = zis.read(buffer)) != -1)
            {
                bos.write(buffer , 0 , len);
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            return;
        }

        byte[] data = bos.toByteArray();
        // A duplicate entry name replaces the bytes stored earlier.
        entries.put(filen, data);
    }
    /**
     * Keys are raw zip entry paths, so "dir/fw.bin" does not match a manifest name "fw.bin".
     */
    private Map<String, byte[]> entries;

    /**
     * Unpacks an update zip into a temp folder below the firmware directory. It returns false only
     * when update.json is missing or unreadable; files listed there but absent are reported, and
     * writing them then throws an IOException.
     */
    public boolean read(InputStream inputStream, String tempDirString) throws IOException {

        File firmwareDir = InstanceManager.resourceManager().getFirmwareDirectory();
        tempFirmwareDir = new File(firmwareDir, tempDirString);
        // mkdir's result is not checked; if the folder cannot be made, the later writes throw.
        if(!tempFirmwareDir.exists()) {
            tempFirmwareDir.mkdir();
        }


        // A fresh map on each call, so entries from an earlier read are dropped.
        entries = new HashMap<>();

        try
        {
            zis = new ZipInputStream(inputStream);
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null)
            {
               parse(ze);
            }
            zis.close();
        }
        catch (FileNotFoundException e)
        {
            // Zip read errors are only reported; processing continues with the entries parsed so
            // far.
            InstanceManager.crashReporterManager().report(e);
        }
        catch (IOException e)
        {
            InstanceManager.crashReporterManager().report(e);
        }

        // null means update.json was absent, or it failed to decode or parse.
        ArrayList<FirmwareReader.Data> files = readUpdateFile();

        if(files == null) {
            InstanceManager.crashReporterManager().report(new FirmwareZipReaderException("No json file"));
            return false;
        }

        for(FirmwareReader.Data data : files) {
            boolean found = false;

            // The key is built as filename + "." + extension, so unlike getFullFilename an empty
            // extension gives "fw.", not "fw".
            if (entries.containsKey(data.filename + "." + data.extension)) {
                found = true;
            }

            if(!found) {
                InstanceManager.crashReporterManager().report(new FirmwareZipReaderException("missing file:" + data.filename + "." + data.extension));
            }
        }

        FirmwareReader.writeBytesToFile(new File(tempFirmwareDir, "update.json" ), entries.get("update.json"));

        for(FirmwareReader.Data data : files) {

            // A missing entry yields null, and the IOException from writing it ends read before
            // later files are written.
            byte[] filedata1 = entries.get(data.filename + "." + data.extension);
            File targetFile = new File( tempFirmwareDir, data.filename + "." + data.extension);
            // Canonical paths resolve ".." segments, so a listed name that lands outside the temp
            // folder is reported and skipped.
            if (!isInsideDirectory(tempFirmwareDir, targetFile)) {
                InstanceManager.crashReporterManager().report(new FirmwareZipReaderException("invalid file:" + data.filename + "." + data.extension));
                continue;
            }
            FirmwareReader.writeBytesToFile(targetFile, filedata1);
        }

        return true;
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // The trailing separator keeps a sibling such as "tempFirmware2" from passing as inside
        // "tempFirmware".
        String basePath = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns the folder only when read returns true, and null on false or an IOException.
     */
    public File read(byte[] data, String tempDirString)
    {
        try {
            boolean success = read(new ByteArrayInputStream(data), tempDirString);
            if(success) {
                //tempFirmwareDir is valid
                return tempFirmwareDir;
            }

        } catch (IOException e) {
            InstanceManager.crashReporterManager().report(e);
            return null;
        }

        return null;
    }

    public File read(byte[] data)
    {
       return read(data, TEMP_FIRMWARE);
    }

    private ArrayList<FirmwareReader.Data> readUpdateFile()
    {
        byte[] dat = entries.get("update.json");
        if(dat == null)
            return null;

        try
        {
            String json = new String(dat, "UTF-8");

            FirmwareReader firmwareReader = new FirmwareReader();
            // Filtering is off, so files with "tacx" in their names are kept.
            firmwareReader.readUpdate(json, false);
            return firmwareReader.firmwareList;
        }
        catch (UnsupportedEncodingException e)
        {
            InstanceManager.crashReporterManager().report(e);
        }
        catch (JSONException e)
        {
            InstanceManager.crashReporterManager().report(e);
        }

        return null;
    }
}
