// Stand-in for the lormetra BLE library: the advertising data of a scanned device.
package lormetra.rs.le;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LeScanRecord {
    private final List<UUID> services = new ArrayList<>();
    private String localName;

    /** Parses the advertising structures [length][type][data...] up to the first zero length. */
    public LeScanRecord(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + len >= scanRecord.length) break;
            int type = scanRecord[i + 1] & 0xFF, start = i + 2, end = i + 1 + len;
            if (type == 0x02 || type == 0x03) uuids(scanRecord, start, end, 2);
            else if (type == 0x04 || type == 0x05) uuids(scanRecord, start, end, 4);
            else if (type == 0x06 || type == 0x07) uuids(scanRecord, start, end, 16);
            else if (type == 0x09 || (type == 0x08 && localName == null))
                localName = new String(scanRecord, start, end - start, StandardCharsets.UTF_8);
            i = end;
        }
    }

    private void uuids(byte[] data, int start, int end, int size) {
        for (int p = start; p + size <= end; p += size) {
            long msb = 0, lsb = 0;
            for (int k = size - 1; k >= 0; k--) {
                int b = data[p + k] & 0xFF;
                if (size < 16) msb = (msb << 8) | b;
                else if (k >= 8) msb = (msb << 8) | b;
                else lsb = (lsb << 8) | b;
            }
            services.add(size < 16 ? LeDefinedUUIDs.fromShort(msb) : new UUID(msb, lsb));
        }
    }

    /** The complete (or else shortened) local name; null when not advertised. */
    public String getLocalName() {
        return localName;
    }

    public boolean hasService(UUID uuid) {
        return services.contains(uuid);
    }
}
