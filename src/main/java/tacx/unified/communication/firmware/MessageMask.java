/*
 * Holds an 8-byte message and mask, and tests whether data equals the message on every bit the
 * mask selects.
 */
package tacx.unified.communication.firmware;

public class MessageMask{
    byte[] message;
    byte[] mask;

    public byte[] getMask() {
        return mask;
    }

    public byte[] getMessage(){
        return message;
    }

    public MessageMask(byte[] message, byte[] mask ) {
        this.message = message;
        this.mask = mask;
    }

    /**
     * The first length bytes are fully compared and the rest are ignored; e.g. length 2 checks
     * only bytes 0 and 1, and a length over 8 throws.
     */
    public MessageMask(byte[] message, int length) {
        mask = new byte[8];
        this.message = message;
        for (int i = 0; i < length; i++) {
            mask[i] = (byte) 0xff;
        }
    }


    public boolean matchesMessage(byte[] data) {
        // Exactly 8 bytes are compared, so message, mask and data each need at least 8.
        for(int i=0;i<8;i++){
            int b1 = message[i] & mask[i];
            int b2 = data[i] & mask[i];
            if(b1 != b2){
                return false;
            }
        }
        return true;

    }

}
