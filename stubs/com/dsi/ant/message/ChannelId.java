// Stand-in for an ANT channel id (device number, device type, transmission type).
package com.dsi.ant.message;

public class ChannelId {
    public final int deviceNumber;
    public final int deviceType;
    public final int transmissionType;

    public ChannelId(int deviceNumber, int deviceType, int transmissionType) {
        this.deviceNumber = deviceNumber;
        this.deviceType = deviceType;
        this.transmissionType = transmissionType;
    }
}
