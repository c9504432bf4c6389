// Stand-in for the ANT adapter-wide library configuration (extra output per received message).
package com.dsi.ant.message;

public class LibConfig {
    private boolean rxTimestampOutput;
    private boolean channelIdOutput;
    private boolean rssiOutput;

    public void setEnableRxTimestampOutput(boolean enable) {
        rxTimestampOutput = enable;
    }

    public void setEnableChannelIdOutput(boolean enable) {
        channelIdOutput = enable;
    }

    public void setEnableRssiOutput(boolean enable) {
        rssiOutput = enable;
    }
}
