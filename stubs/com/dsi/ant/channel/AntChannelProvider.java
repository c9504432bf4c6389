// Stand-in for the ANT channel provider: without an ANT radio no channel is available.
package com.dsi.ant.channel;

import android.content.Context;
import android.os.RemoteException;

public class AntChannelProvider {
    public int getNumChannelsAvailable(Capabilities capabilities) throws RemoteException {
        // Always 0, whereas the ANT library asks the radio service.
        return 0;
    }

    /** Returns null: no channel can be acquired without an ANT radio. */
    public AntChannel acquireChannel(Context context, PredefinedNetwork network, Capabilities capabilities) {
        return null;
    }
}
