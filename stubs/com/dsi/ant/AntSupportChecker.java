// Stand-in for the ANT support checker: this build has no ANT radio.
package com.dsi.ant;

import android.content.Context;

/**
 * Ignores the binder, which the ANT library's AntService wraps to reach the radio service.
 */
public class AntSupportChecker {
    /**
     * Both checks always return false; the ANT library queries the device instead.
     */
    public static boolean hasAntAddOn(Context context) {
        return false;
    }

    public static boolean hasAntFeature(Context context) {
        return false;
    }
}
