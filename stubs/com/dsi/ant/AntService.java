// Stand-in for the ANT radio service client: this build has no ANT radio, so binding fails.
package com.dsi.ant;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dsi.ant.channel.AntChannelProvider;

public class AntService {
    public AntService(IBinder binder) {
    }

    /** Returns false: there is no ANT radio service to bind to, so the connection is never called. */
    public static boolean bindService(Context context, ServiceConnection connection) {
        return false;
    }

    public AntChannelProvider getChannelProvider() {
        return new AntChannelProvider();
    }
}
