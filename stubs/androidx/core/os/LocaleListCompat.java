// Stand-in for AndroidX LocaleListCompat: wraps the framework LocaleList.
package androidx.core.os;

import android.os.LocaleList;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class LocaleListCompat {
    private final LocaleList locales;

    LocaleListCompat(LocaleList locales) {
        this.locales = locales;
    }

    @Nullable
    public Locale get(int index) {
        return locales.get(index);
    }
}
