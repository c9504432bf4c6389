/*
 * Describes the page 0x30 basic resistance command. It carries one resistance byte at position 7,
 * after six reserved bytes that default to 0xff.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class BasicResistance {

    @Page(0x30)
    public int page = 0x30;

    //reserved
    @U8BIT(1)
    public int reserved1 = 0xff;

    @U8BIT(2)
    public int reserved2 = 0xff;

    @U8BIT(3)
    public int reserved3 = 0xff;

    @U8BIT(4)
    public int reserved4 = 0xff;

    @U8BIT(5)
    public int reserved5 = 0xff;

    @U8BIT(6)
    public int reserved6 = 0xff;

    /**
     * as a percentage with 0.5 resolution, from 0..100%
     * 0x00 => 0%
     * 0xc8 => 100%
     * 0xFF => invalid
     */
    @U8BIT(7)
    public int totalResistance;

    public BasicResistance() {

    }
    
    /**
     * Stores the raw byte without scaling, so the caller passes half-percent steps: 50% is passed
     * as 100.
     */
    public BasicResistance(int resistance) {
    	totalResistance = resistance;
    }

}
