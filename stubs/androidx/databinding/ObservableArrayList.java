// Stand-in for the AndroidX data-binding runtime ObservableArrayList: an ArrayList that tells its
// list callbacks about the ranges that clear() removes and addAll() inserts.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Only clear() and addAll(Collection) notify callbacks in this stub; add, remove, set and addAll
 * at an index change the list silently, unlike AndroidX, which reports each of them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private final transient CallbackRegistry<OnListChangedCallback, ObservableList, Boolean> mCallbacks =
            new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, Boolean>() {
                @Override
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList sender, int count, Boolean inserted) {
                    if (inserted) {
                        callback.onItemRangeInserted(sender, sender.size() - count, count);
                    } else {
                        callback.onItemRangeRemoved(sender, 0, count);
                    }
                }
            });

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void clear() {
        int count = size();
        super.clear();
        if (count > 0) {
            mCallbacks.notifyCallbacks(this, count, false);
        }
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        int start = size();
        boolean changed = super.addAll(items);
        if (changed) {
            mCallbacks.notifyCallbacks(this, size() - start, true);
        }
        return changed;
    }
}
