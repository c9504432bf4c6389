/*
 * Builds the set-network-key command (ID 70): the network number at byte 1 and an eight-byte key
 * at bytes 2 to 9, giving a length of 9.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class SetNetworkKey {
    public int length = 9;

    @Page(70)
    int messageID;

    @U8BIT(1)
    int networkNumber;

    @U8BIT(2)
    int key0;

    @U8BIT(3)
    int key1;

    @U8BIT(4)
    int key2;

    @U8BIT(5)
    int key3;

    @U8BIT(6)
    int key4;

    @U8BIT(7)
    int key5;

    @U8BIT(8)
    int key6;

    @U8BIT(9)
    int key7;

    public SetNetworkKey(int network, byte[] networkKey) {
        messageID = AntDefinedConstants.Config.SET_NETWORK_KEY;
        networkNumber = network;
        // A null or non-8-byte key throws before any index is read, so the copies below can never
        // go out of bounds.
        if (networkKey == null || networkKey.length != 8)
            throw new RuntimeException("invalid key length");
        // Java bytes are signed, so a key byte above 0x7F is stored here as a negative int, e.g.
        // 0xFF becomes -1.
        key0 = networkKey[0];
        key1 = networkKey[1];
        key2 = networkKey[2];
        key3 = networkKey[3];
        key4 = networkKey[4];
        key5 = networkKey[5];
        key6 = networkKey[6];
        key7 = networkKey[7];
    }
}
