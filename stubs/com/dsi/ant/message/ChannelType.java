// Stand-in for the ANT channel types, created from the raw channel type byte.
package com.dsi.ant.message;

public enum ChannelType {
    BIDIRECTIONAL_SLAVE(0x00),
    BIDIRECTIONAL_MASTER(0x10),
    SHARED_BIDIRECTIONAL_SLAVE(0x20),
    SHARED_BIDIRECTIONAL_MASTER(0x30),
    SLAVE_RECEIVE_ONLY(0x40),
    MASTER_TRANSMIT_ONLY(0x50);

    private final int rawValue;

    ChannelType(int rawValue) {
        this.rawValue = rawValue;
    }

    public static ChannelType create(int rawValue) {
        for (ChannelType type : values()) {
            if (type.rawValue == rawValue) {
                return type;
            }
        }
        throw new IllegalArgumentException("unknown ANT channel type " + rawValue);
    }
}
