/*
 * Holds communication and motor control version numbers for page 251, the page number NeoBike also
 * declares, placed at annotation positions 1 to 6.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class NeoVersion2 {

    @Page(251)
    int page;   // Set by interface, should contain 251

    @U8BIT(1) public int communicationMayor;
    @U8BIT(2) public int communicationMinor;
    @U8BIT(3) public int communicationBuild;
    @U8BIT(4) public int motorControlMayor;
    @U8BIT(5) public int motorControlMinor;
    @U8BIT(6) public int motorControlBuild;
}
