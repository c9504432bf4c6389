// Stand-in for the ANT adapter's background scan state (passed to IAntAdapterEventHandler).
package com.dsi.ant.channel;

public class BackgroundScanState {
}
