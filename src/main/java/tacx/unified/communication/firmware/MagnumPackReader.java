/*
 * Unzips a firmware pack held in memory into a map from entry name to bytes, then sorts the
 * entries into firmware types by matching their names against regular expressions. Major, minor
 * and build numbers come from the name, and the pack version and changes text come from packData.
 * The constructor does all reading and matching, so isValid works on its result. isValid opens the
 * pack-file entry with NordicZipReader and reads a 68-byte header followed by 12-byte records, one
 * per listed file. Each record's version must agree with a matched entry. Read errors are printed,
 * and whatever was read before the error is kept.
 */
package tacx.unified.communication.firmware;

import lormetra.rs.antbytes.AntBytesImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tacx.unified.communication.datamessages.dfu.FirmwareType;
import tacx.unified.communication.peripherals.PeripheralType;

public class MagnumPackReader {

    private Map<String, byte[]> entries;
    /**
     * Set only when an entry matches the PACK_FILE pattern; while it is null, isValid returns
     * false.
     */
    private byte[] packFile;

    /**
     * handle all files as a stream
     */
    private ZipInputStream zis = null;
    public HashMap<Version.Type, MagnumPackReader.Data> firmwareList = new HashMap<>();

    /**
     * all known patterns
     */
    private HashMap<Version.Type, String> patterns = new HashMap<>();
    /**
     * Filled by parsePackHeaderFile; it maps the trimmed record names to firmware types.
     */
    HashMap<String, Version.Type> knownFiles = new HashMap<>();
    /**
     * Must be set before findFiles runs, which reads its changes text and pack version.
     */
    FirmwareReader.Data packData;

    /**
     * Reads the current zip entry's bytes in full from zis. A read error is printed, and the entry
     * is not stored.
     */
    private void parse(ZipEntry ze) {
        byte[] buffer = new byte[1024];
        String name = ze.getName();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len;
        try {
            // ZipInputStream.read returns -1 at the end of the current entry, not of the whole
            // archive.
            while ((len = zis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        byte[] b = baos.toByteArray();
        entries.put(name, b);
    }

    public MagnumPackReader(byte[] data, FirmwareReader.Data packData) {
        // Groups 1 to 3 hold major, minor and build; the pack pattern has a single number group.
        this.patterns.put(Version.Type.DFU_NORDIC_BOOTLOADER, ".*bootcopy_v([0-9]*)\\.([0-9]*)\\.([0-9]*)\\.zip");
        this.patterns.put(Version.Type.DFU_NORDIC_APPLICATION, ".*magnum_user_v([0-9]*)\\.([0-9]*)\\.([0-9]*)\\.zip");
        this.patterns.put(Version.Type.MOTOR_APPLICATION, ".*magnum_moto_v([0-9]+)\\.([0-9]+)\\.([0-9]+)\\.bin.zip");
        this.patterns.put(Version.Type.SENSOR_APPLICATION, ".*magnum_sens_v([0-9]*)\\.([0-9]*)\\.([0-9]*)\\.bin.zip");
        this.patterns.put(Version.Type.MAIN_APPLICATION, ".*magnum_main_v([0-9]*)\\.([0-9]*)\\.([0-9]*)\\.bin.zip");
        this.patterns.put(Version.Type.PACK_FILE, ".*magnum_pack_([0-9]*)\\.bin.zip");

        try {
            // Assigned before reading, because findFiles depends on it. E.g. the entry
            // "magnum_main_v1.2.3.bin.zip" becomes MAIN_APPLICATION version 1.2.3 with the pack
            // number taken from packData.
            this.packData = packData;
            read(new ByteArrayInputStream(data));
            firmwareList = findFiles(entries);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void read(InputStream is) throws IOException {
        // Each call starts a new map, so entries from an earlier read are dropped.
        entries = new HashMap<>();

        ZipEntry ze;
        try {
            zis = new ZipInputStream(is);
            while ((ze = zis.getNextEntry()) != null) {
                parse(ze);
            }
            zis.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public boolean isValid() {
        if (packFile == null)
            return false;

        NordicZipReader zipReader = new NordicZipReader(packFile);
        // The pack header is the application image inside the pack file's own Nordic zip.
        byte[] headerData = zipReader.getData(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION);
        return parsePackHeaderFile(headerData);
    }

    /**
     * Match the zip entries against the known patterns and collect their data
     *
     * @param entries the entries from a zipfile
     * @return all known data by firmware type
     */
    private HashMap<Version.Type, MagnumPackReader.Data> findFiles(Map<String, byte[]> entries) {
        HashMap<Version.Type, MagnumPackReader.Data> list = new HashMap<Version.Type, MagnumPackReader.Data>();
        for (String key : entries.keySet()) {
            // we dont want the MACOSX files
            if (key.startsWith("__MACOSX"))
                continue;

            // Every pattern is tried on every name; find() with the leading .* also matches names
            // inside folders.
            for (Map.Entry<Version.Type, String> e : patterns.entrySet()) {
                Pattern pattern = Pattern.compile(e.getValue());
                Matcher matcher = pattern.matcher(key);

                if (!matcher.find()) continue;

                // Besides going into the list, the pack entry's bytes are kept in packFile for
                // isValid, and it gets packData's changes text.
                if (e.getKey().equals(Version.Type.PACK_FILE)) {
                    Data packfile = new Data();

                    packfile.changes = packData.changes;
                    packfile.version = new Version(
                            Integer.parseInt(matcher.group(1)),
                            Version.Type.PACK_FILE);

                    packfile.data = entries.get(key);
                    this.packFile = packfile.data;
                    list.put(Version.Type.PACK_FILE, packfile);
                    continue;
                }

                int mayor = Integer.parseInt(matcher.group(1));
                int minor = Integer.parseInt(matcher.group(2));
                int build = Integer.parseInt(matcher.group(3));

                Version version = new Version(mayor, minor, build, packData.version.pack, e.getKey());
                Data data = new Data();
                data.version = version;
                data.data = entries.get(key);
                // If two entries match the same type, the later one in HashMap order replaces the
                // earlier, and that order is not defined.
                list.put(e.getKey(), data);
            }
        }
        return list;
    }

    public boolean parsePackHeaderFile(byte[] data) {
        knownFiles.put("USER", Version.Type.DFU_NORDIC_APPLICATION);
        knownFiles.put("MOTO", Version.Type.MOTOR_APPLICATION);
        knownFiles.put("SENS", Version.Type.SENSOR_APPLICATION);
        knownFiles.put("MAIN", Version.Type.MAIN_APPLICATION);

        byte[] buffer = new byte[68];
        // Data shorter than 68 bytes makes System.arraycopy throw an IndexOutOfBoundsException.
        System.arraycopy(data, 0, buffer, 0, buffer.length);

        AntBytesImpl antBytes = new AntBytesImpl();
        PackHeaderFile packHeaderFile = antBytes.instanceFromAntBytes(PackHeaderFile.class, buffer);

        if (packHeaderFile.getName().trim().equals("PACK") == false) {
            return false;
        }

        for (int i = 0; i < packHeaderFile.number_of_files; i++) {
            buffer = new byte[12];
            // Records follow the header back to back, e.g. record 0 is bytes 68–79 and record 1 is
            // bytes 80–91.
            int offset = 68 + i * 12;
            System.arraycopy(data, offset, buffer, 0, buffer.length);

            // The first record that fails makes the whole pack invalid.
            if (parsePackFile(buffer) == false) {
                return false;
            }
        }
        return true;
    }

    private boolean parsePackFile(byte[] data) {
        AntBytesImpl antBytes = new AntBytesImpl();
        PackFile packFile = antBytes.instanceFromAntBytes(PackFile.class, data);

        Version.Type type = knownFiles.get(packFile.getName().trim());

        // A name not in knownFiles, or a type with no matched zip entry, fails validation.
        if (type == null) {
            return false;
        }

        MagnumPackReader.Data packFileData = firmwareList.get(type);

        if (packFileData == null) {
            return false;
        }

        if(packFileData.version.mayor == packFile.major
                && packFileData.version.minor == packFile.minor
                && packFileData.version.build == packFile.build) {
            return true;
        }

        // A USER record whose version differs from the application entry is still accepted if it
        // matches the bootloader entry's version.
        if(type.equals(Version.Type.DFU_NORDIC_APPLICATION)) {
            packFileData = firmwareList.get(Version.Type.DFU_NORDIC_BOOTLOADER);
            if (packFileData == null) {
                return false;
            }
            return packFileData.version.mayor == packFile.major
                    && packFileData.version.minor == packFile.minor
                    && packFileData.version.build == packFile.build;
        }

        return false;
    }

    /**
     * Used by findfiles to collect all info about the firmware files
     **/
    public class Data {
        /**
         * version number of firmware file
         **/
        public Version version = null;

        /**
         * type of peripheral
         **/
        public PeripheralType peripheralType = PeripheralType.MAGNUM;

        /**
         * changes at this version
         **/
        public String changes = "";

        /**
         * binary data
         **/
        public byte[] data = null;
    }
}
