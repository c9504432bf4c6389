/*
 * Two-constant enum for the parameter byte, sent through byteValue.
 */
package tacx.unified.communication.datamessages.dfu;

/**
 * Parameter of the Nordic DFU initialize request: the init packet starts, or it is complete.
 */
public enum InitializeParameter {

    DFU_INIT_START(0x00),

    DFU_INIT_COMPLETE(0x01);


    private int value;

    InitializeParameter(int value) {
        this.value = value;
    }

    /**
     * Gives 0x00 for start and 0x01 for complete.
     */
    public byte byteValue() {
        return (byte) value;
    }

}
