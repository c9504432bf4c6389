/*
 * Describes a pack header record bound by antbytes annotations. It holds 32-bit identification,
 * version, length and checksum words, an eight-byte target name, one-byte ids and counters for
 * target, pack, fragment, file type and hardware revision, and 32-bit file and fragment address,
 * length and CRC words. The annotations give each field's position apart from declaration order.
 */
package tacx.unified.communication.firmware;

import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

public class PackHeaderFile {
    @U32BIT(0)
    public int identification;
    @U32BIT(4)
    public int header_version;
    @U32BIT(8)
    public int length;

    @U8BIT(16)
    public int target_name1;
    @U8BIT(17)
    public int target_name2;
    @U8BIT(18)
    public int target_name3;
    @U8BIT(19)
    public int target_name4;
    @U8BIT(20)
    public int target_name5;
    @U8BIT(21)
    public int target_name6;
    @U8BIT(22)
    public int target_name7;
    @U8BIT(23)
    public int target_name8;

    @U8BIT(24)
    public int target_object_id;

    @U8BIT(25)
    public int pack_number1;

    @U8BIT(26)
    public int fragment_number;
    @U8BIT(27)
    public int number_of_fragments;

    @U8BIT(28)
    public int file_type;

    @U8BIT(29)
    public int hardware_revision;

    /**
     * Covers positions 30–31 so that file_version starts on a 32-bit boundary at 32.
     */
    @U16BIT(30)
    public int padding;

    @U32BIT(32)
    public int file_version;

    @U32BIT(36)
    public int file_start_address;
    @U32BIT(40)
    public int file_length;
    @U32BIT(44)
    public int file_crc;
    @U32BIT(48)
    public int fragment_length;
    @U32BIT(52)
    public int fragment_crc;
    @U32BIT(56)
    public int reserved1;
    @U32BIT(60)
    public int reserved2;
    /**
     * Declared after the later fields, but its annotation places it at 12, between length and the
     * target name.
     */
    @U32BIT(12)
    public int checksum;

    /**
     * These three single bytes sit after the 64-byte block of 32-bit-aligned fields.
     */
    @U8BIT(64)
    public int pack_number2;
    @U8BIT(65)
    public int number_of_files;
    @U8BIT(66)
    public int padding2;

    /**
     * Builds the same fixed 8-char string as PackFile.getName, one char per name byte, with zero
     * bytes kept.
     */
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
