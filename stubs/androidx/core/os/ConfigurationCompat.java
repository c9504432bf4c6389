// Stand-in for AndroidX ConfigurationCompat: the configuration's locale list.
package androidx.core.os;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

public final class ConfigurationCompat {
    @NonNull
    public static LocaleListCompat getLocales(@NonNull Configuration configuration) {
        return new LocaleListCompat(configuration.getLocales());
    }
}
