// Stand-in for the ANT channel event callback.
package com.dsi.ant.channel;

import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

public interface IAntChannelEventHandler {
    void onReceiveMessage(MessageFromAntType type, AntMessageParcel parcel);
    void onChannelDeath();
}
