/*
 * Groups numeric constants per product as nested classes under one interface. They include DFU
 * type codes, Magnum command codes and result indices, and block size, burst size, hardware type
 * and memory locations for Bushido, Genius and Vortex. The nested classes share no state; each is
 * only a namespace for its constants.
 */
package tacx.unified.communication.firmware;

public interface TacxFirmwareConstants {

    class Satori {
        public static final int DFU_TYPE = 0x24;
    }

    class Flow {
        public static final int DFU_TYPE = 0x04;
    }

    class Flux {
        public static final int DFU_TYPE = 0x03;
    }

    class Flux2 {
        public static final int DFU_TYPE = 0x02;
    }

    class Magnum {
        public static final int UPDATE = 0xAC;
        public static final int DFU_COMMUNICATION = 0xAA;
        public static final int DFU_EXT = 0xAB;
        /**
         * These result values are small indices 0–2, separate from the command codes above.
         */
        public static final int DFU_RESULT = 0;
        public static final int DFU_EXT_RESULT = 1;
        public static final int DFU_COMMUNICATION_RESULT = 2;
    }

    class Bushido {
        /**
         * The literal is an int and is sign-extended into the long, so the stored value is
         * 0xFFFFFFFFF0003000L, not 0xF0003000L. The same holds for every memory location in this
         * interface.
         */
        public static final long FIRMWARE_MEMORY_DESTINATION_LOCATION = 0xF0003000;
        public static final long FIRMWARE_MEMORY_SOURCE_LOCATION = 0xF0010000;
        public static final int BLOCK_SIZE = 512;
        public static final int BURST_DATA_SIZE = 7;
        public static final int HARDWARE_TYPE = 0x41;
        public static final int DFU_TYPE = 0x51;

    }

    class Vortex {
        /**
         * A separate field from VortexFirmware.BLOCKSIZE, which has the same value of 256;
         * changing one does not change the other.
         */
        public static final int BLOCK_SIZE = 256;
        public static final int BURST_DATA_SIZE = 16;
        public static final int DFU_TYPE = 0x50;
    }

    class Genius {
        public static final long FIRMWARE_MEMORY_DESTINATION_LOCATION = 0xF0003000;
        /**
         * Source and destination hold the same value for Genius, unlike Bushido.
         */
        public static final long FIRMWARE_MEMORY_SOURCE_LOCATION = 0xF0003000;
        public static final int BLOCK_SIZE = 80;
        public static final int BURST_DATA_SIZE = 8;
        public static final int HARDWARE_TYPE = 0x81;
        public static final int DFU_TYPE = 0x53;

    }

    class NEO {
        public static final int DFU_COMMUNICATION = 0xA1;
        public static final int DFU_DSP_APPLICATION = 0xA2;
        public static final int DFU_DSP_BOOTLOADER = 0xA3;

    }
}
