/*
 * Holds a single 32-bit size at byte 0, with no split by firmware type.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.LSBU32BIT;

public class FileSizeCollectionLegacy {

    @LSBU32BIT(0)
    public long size;

    public FileSizeCollectionLegacy() {
    }

    public FileSizeCollectionLegacy(long firmwareFileLength) {
        size = firmwareFileLength;
    }

}
