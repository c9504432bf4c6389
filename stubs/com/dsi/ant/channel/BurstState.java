// Stand-in for the ANT adapter's burst state (passed to IAntAdapterEventHandler).
package com.dsi.ant.channel;

public class BurstState {
}
