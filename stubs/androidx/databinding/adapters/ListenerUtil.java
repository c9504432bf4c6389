// Stand-in for the AndroidX data-binding adapters ListenerUtil: remembers the listener a binding
// adapter set on a view (in a view tag under the given resource id) and hands back the old one.
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {
    private ListenerUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T old = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return old;
    }
}
