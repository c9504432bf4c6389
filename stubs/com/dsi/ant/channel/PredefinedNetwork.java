// Stand-in for the ANT networks a channel can be acquired on.
package com.dsi.ant.channel;

public enum PredefinedNetwork {
    PUBLIC,
    ANT_PLUS
}
