package tacx.unified.communication.datamessages.fec;

/**
 * Utility class for the FitnessEquipmentController (FE-C)
 *
 */
public class FECUtil {


    /**
     * Wraps data in a FitnessEquipmentController (FE-C) ANT+ message
     * @param data datapayload
     * @param messageID the messageID
     * @param deviceNumberLSB the last byte of the deviceNumber of the ANT+ device to send this to
     * @return The wrapped data to transmit to the sports device with ANT+ device number deviceNumberLSB
     */
    public static byte[] wrapDataMessage(byte[] data,int messageID, int deviceNumberLSB) {
        // A null payload yields null rather than an exception.
        if (data == null)
            return null;
        // Adds 5 bytes: sync, length, message ID, device byte and trailing checksum, so 8 data
        // bytes give 13.
        byte[] ret = new byte[data.length + 5];
        ret[0] = (byte)0xa4; // Sync, always 0xa4

        // The length byte counts the data plus the device byte, so 8 data bytes give 9.
        ret[1] = (byte)(data.length + 1); // data length , + 1 for message/id

        ret[2] = (byte) messageID;
        ret[3] = (byte) deviceNumberLSB;

        System.arraycopy(data,0,ret,4,data.length);
        // Must come last, since the XOR covers every byte before the final slot, including the
        // header.
        ret[ret.length-1] = (byte) checksum(ret);
        return ret;
    }


    /**
     * calculates the checksum for the ANT+ message for all the bytes except the last one.
     * @param data the ANT+ message that needs the crc/checksum check
     * @return the checksum for the data
     */
    public static int checksum(byte[] data) {
        int checksum = 0;
        // XOR of sign-extended bytes; the result can be negative, and a byte cast keeps only the
        // low 8 bits.
        for (int i = 0; i<data.length-1; i++) {
            checksum ^= data[i];
        }
        return checksum;
    }

    public static byte[] unwrapDataMessage(byte[] payload) {
        // Inverts the length byte from wrapDataMessage: length 9 gives 8 data bytes copied from
        // offset 4. No bounds or checksum check is done here.
        int l = (0xff & payload[1]) -1;
        byte[] ret = new byte[l];
        System.arraycopy(payload,4,ret,0,l);
        return ret;
    }



    public static boolean check(byte[] arr) {
        int check = checksum(arr);
        // Valid only if the array length agrees with the length byte: 13 bytes need a length byte
        // of 9.
        int lengthFromArray = arr.length - 5;
        int lengthFromHeader = (0xff & arr[1]) -1;
        // Compares the int checksum with the sign-extended last byte, so they match only when both
        // sign-extend the same way.
        return (check == arr[arr.length-1]) && (lengthFromArray == lengthFromHeader);
    }
}
