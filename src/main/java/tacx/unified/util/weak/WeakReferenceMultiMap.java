/*
 * Groups many weakly held values under each key, keeping one WeakReferenceList per key that is
 * created on the first put for that key. Removals and callbacks are delegated to that key's list.
 * A key's list stays in the map after all its values are removed or collected, until remove(key)
 * or clear.
 */
package tacx.unified.util.weak;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nonnull;

import tacx.unified.util.functional.CollectionUtils;
import tacx.unified.util.functional.Consumer;

public class WeakReferenceMultiMap<K, V> {
    private final Map<K, WeakReferenceList<V>> mItems = new HashMap<>();

    public void put(@Nonnull K key, @Nonnull V value) {
        // The new list is built with its own queue, and add performs no duplicate check, so
        // putting an equal value twice stores it twice.
        CollectionUtils.computeIfAbsent(mItems, key, r -> new WeakReferenceList<V>()).add(value);
    }

    public void putAndNotifyIfFirstForKey(@Nonnull K key, @Nonnull V value, Consumer<V> consumer) {
        // The callback fires only when the value becomes the key's single live entry, so the first
        // registration under a new key always triggers it.
        CollectionUtils.computeIfAbsent(mItems, key, r -> new WeakReferenceList<V>()).addAndNotifyIfFirst(value, consumer);
    }

    public void remove(@Nonnull K key, @Nonnull V value) {
        WeakReferenceList<V> weakReferenceList = mItems.get(key);

        if (weakReferenceList == null) {
            return;
        }

        weakReferenceList.remove(value);
    }

    public void remove(@Nonnull K key) {
        mItems.remove(key);
    }

    /**
     * Removes equal values from every key's list, and lists left empty stay in the map.
     */
    public void removeByValue(@Nonnull V value) {
        for (K key : mItems.keySet()) {
            remove(key, value);
        }
    }

    public void notify(@Nonnull K key, Consumer<V> consumer) {
        WeakReferenceList<V> weakReferenceList = mItems.get(key);

        // An unknown key is ignored without calling the consumer.
        if (weakReferenceList == null) {
            return;
        }

        weakReferenceList.notify(consumer);
    }

    public Set<K> keySet() {
        // Returns a copy, so callers can iterate it while keys are added or removed here.
        return new CopyOnWriteArraySet<>(mItems.keySet());
    }

    public void clear() {
        mItems.clear();
    }
}
