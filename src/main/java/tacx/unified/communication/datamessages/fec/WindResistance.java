/*
 * Describes wind resistance page 0x32: four reserved bytes, then wind resistance coefficient, wind
 * speed and drafting factor bytes, each defaulting to 0xff.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class WindResistance {

    @Page(0x32)
    int page;

    //first four bytes reserved
    @U8BIT(1)
    public int reserved1 = 0xff;

    @U8BIT(2)
    public int reserved2 = 0xff;

    @U8BIT(3)
    public int reserved3 = 0xff;

    @U8BIT(4)
    public int reserved4 = 0xff;

    @U8BIT(5)
    public int windResistanceCoefficient = 0xff;


    @U8BIT(6)
    public int windSpeed = 0xff;

    @U8BIT(7)
    public int draftingFactor = 0xff;



    /**
     * A speed of -10 is stored as 117, and 0 as 127.
     */
    public void setWindSpeed(int speed) {
        // Stored offset by 127, the same coding getWindSpeed applies.
        this.windSpeed = speed + 127;
    }

    public int getWindSpeed(int w) {
        return w + 127;
    }
}
