// Stand-in for the vendor country helper: the country of the device's current locale.
package com.garmin.android.framework.util;

import android.content.Context;

public final class CountryUtil {
    public static String getUserCountry(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
}
