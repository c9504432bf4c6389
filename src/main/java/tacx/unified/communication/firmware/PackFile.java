/*
 * Describes a binary record whose fields are bound by antbytes annotations, each giving a position
 * and a width. It holds an eight-byte target name, a 16-bit build number with its low byte first,
 * and single-byte minor and major numbers. getName turns the eight name bytes into text.
 */
package tacx.unified.communication.firmware;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.U8BIT;

public class PackFile {
    @LSBU16BIT(8)
    public int build;

    @U8BIT(11)
    public int major;
    @U8BIT(10)
    public int minor;

    @U8BIT(0)
    public int target_name1;
    @U8BIT(1)
    public int target_name2;
    @U8BIT(2)
    public int target_name3;
    @U8BIT(3)
    public int target_name4;
    @U8BIT(4)
    public int target_name5;
    @U8BIT(5)
    public int target_name6;
    @U8BIT(6)
    public int target_name7;
    @U8BIT(7)
    public int target_name8;


    public String getName() {
        char[] chars = new char[8];
        chars[0] = (char) target_name1;
        chars[1] = (char) target_name2;
        chars[2] = (char) target_name3;
        chars[3] = (char) target_name4;
        chars[4] = (char) target_name5;
        chars[5] = (char) target_name6;
        chars[6] = (char) target_name7;
        chars[7] = (char) target_name8;

        String name = "";
        for (char c : chars) {
            name += c;
        }

        return name;
    }
}
