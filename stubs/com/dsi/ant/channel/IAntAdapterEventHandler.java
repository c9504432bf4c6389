// Stand-in for the ANT adapter event callback.
package com.dsi.ant.channel;

import com.dsi.ant.message.LibConfig;

public interface IAntAdapterEventHandler {
    void onBackgroundScanStateChange(BackgroundScanState state);
    void onBurstStateChange(BurstState state);
    void onLibConfigChange(LibConfig config);
}
