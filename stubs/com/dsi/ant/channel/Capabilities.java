// Stand-in for the ANT channel capabilities asked for when acquiring a channel.
package com.dsi.ant.channel;

public class Capabilities {
    private boolean backgroundScanning;

    public void setBackgroundScanning(boolean backgroundScanning) {
        this.backgroundScanning = backgroundScanning;
    }
}
