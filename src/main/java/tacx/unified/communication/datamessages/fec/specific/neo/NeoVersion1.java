/*
 * Holds bootloader version numbers and two bootloader bytes for page 250, the same page number
 * NeoBikeVersion declares with a different field layout.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class NeoVersion1 {

    @SuppressWarnings("unused")
    @Page(250)
    int page;       // Set by interface, should contain 250

    @U8BIT(1) public int communicationBootloaderMayor;
    @U8BIT(2) public int communicationBootloaderMinor;
    @U8BIT(3) public int communicationBootloaderBuild;
    @U8BIT(6) public int bootloaderResult;
    @U8BIT(7) public int bootloaderAccessCode;

}
