/*
 * Builds and parses raw ANT message byte arrays. Outgoing payloads get a channel byte and a
 * message-ID byte in front, and optionally a trailing flag plus channel ID. Incoming messages
 * yield their 8-byte payload and 5 extended bytes. A helper also computes the sequence byte for
 * each packet of a multi-packet transfer.
 */
package tacx.unified.communication.ant;

import lormetra.rs.le.LeUtil;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;

public class ANTUtil {

    public static byte[] wrapDataMessage(final byte[] data, int channel, int messageID) {

        if (data == null) return null;

        // The two extra bytes are the header: channel at index 0, message ID at index 1, so 8
        // bytes of data give a 10-byte message.
        final byte[] bytes = new byte[data.length + 1 + 1];

        bytes[0] = (byte) channel;
        bytes[1] = (byte) messageID;

        System.arraycopy(data, 0, bytes, 2, data.length);

        return bytes;
    }

    public static byte[] wrapExtendedDataMessage(final byte[] data, int channel, int messageID, int deviceNumber, int deviceType, int transmissionType) {
        if (data == null) return null;

        // The five trailing bytes sit at fixed indices 10 to 14, which line up with 8 bytes of
        // data, giving a 15-byte message.
        final byte[] bytes = new byte[data.length + 1 + 1 + 5];

        bytes[0] = (byte) channel;
        bytes[1] = (byte) messageID;

        // Bit 7 of this flag is what getExtendedData checks before it trusts the channel ID bytes.
        bytes[10] = (byte) 0x80;

        // Device number is stored low byte first: 0x1234 becomes 0x34 then 0x12.
        bytes[11] = (byte) (deviceNumber & 0xff);
        bytes[12] = (byte) ((deviceNumber >> 8) & 0xff); // Device Number extended
        bytes[13] = (byte) deviceType;
        bytes[14] = (byte) transmissionType;


        System.arraycopy(data, 0, bytes, 2, data.length);

        return bytes;
    }


    /**
     * Returns bytes 10 to 14. If the message is shorter than 15 bytes or the flag bit is clear, it
     * reports to the crash reporter and returns the new array still at its default zeros instead
     * of throwing.
     */
    static byte[] getExtendedData(@Nonnull byte[] antMessage) {
        byte[] extendedData = new byte[5];
        if (antMessage.length < 15) {
            InstanceManager.crashReporterManager().log("last message " + LeUtil.bytesToHexString(antMessage));
            InstanceManager.crashReporterManager().report(new Exception("Extended Data missing in ant message"));
        }
        else if ((antMessage[10] & 0x80) == 0) {
            InstanceManager.crashReporterManager().log("last message " + LeUtil.bytesToHexString(antMessage));
            InstanceManager.crashReporterManager().report(new Exception("Channel ID Extended Data missing in ant message"));
        }
        else {
            System.arraycopy(antMessage, 10, extendedData, 0, 5);
        }
        return extendedData;
    }

    static byte[] getPayload(@Nonnull byte[] antMessage) {
        byte[] payload = new byte[8];
        // Copies bytes 2 to 9, skipping the channel and message-ID header; a message shorter than
        // 10 bytes throws.
        System.arraycopy(antMessage, 2, payload, 0, 8);
        return payload;

    }

    /**
     * The last-packet check comes first, so a single packet gets 0xc0. For 6 packets the result is
     * 0, 0x20, 0x40, 0x60, 0x20, 0xc0; packet 4 gives (4-1)%3 = 0, so 0x20.
     */
    public static byte getSequencNr(int packetNr, int numberOfPackages) {
        if (packetNr >= numberOfPackages) throw new IndexOutOfBoundsException();
        if (packetNr < 0) throw new IndexOutOfBoundsException();
        if (packetNr == numberOfPackages -1 )return (byte) 0xc0;
        if (packetNr == 0) return 0;
        int i = (packetNr - 1) % 3;
        switch (i) {
            case 0:
                return 0x20;
            case 1:
                return 0x40;
            case 2:
                return 0x60;
        }
        return 0x20; // unreachable


    }
}
