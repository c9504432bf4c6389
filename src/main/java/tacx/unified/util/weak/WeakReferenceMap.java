/*
 * Maps keys strongly to values held weakly, in insertion order, and runs callbacks on a key's
 * value while that value is still alive. Every reference stored here is registered with the queue,
 * so each operation that drains the queue first drops entries whose values were collected. Keys
 * stay strongly reachable until they are removed.
 */
package tacx.unified.util.weak;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import tacx.unified.util.functional.Consumer;
import tacx.unified.util.functional.Optional;

public class WeakReferenceMap<K, V> {
    private final Map<K, WeakReference<V>> mItems = new LinkedHashMap<>();
    private final ReferenceQueue<V> mReferenceQueue;

    public WeakReferenceMap() {
        mReferenceQueue = new ReferenceQueue<>();
    }

    WeakReferenceMap(ReferenceQueue<V> referenceQueue) {
        mReferenceQueue = referenceQueue;
    }

    /**
     * Replaces any earlier reference for the key; if that old reference is enqueued later, it
     * matches no map value and the drain ignores it.
     */
    public WeakReference<V> put(@Nonnull K key, @Nonnull V value) {
        WeakReference<V> weakReference = new WeakReference<>(value, mReferenceQueue);
        mItems.put(key, weakReference);
        return weakReference;
    }

    /**
     * Stores the value as put does, then always passes it to the consumer, whether or not the key
     * already existed.
     */
    public void putAndNotify(@Nonnull K key, @Nonnull V value, Consumer<V> consumer) {
        WeakReference<V> weakReference = new WeakReference<>(value, mReferenceQueue);
        mItems.put(key, weakReference);
        consumer.accept(value);
    }

    /**
     * Removes every key whose live value equals value, calling afterRemove with each removed key
     * in insertion order; a null afterRemove skips that callback.
     */
    public void removeByValue(@Nonnull V value, Consumer<K> afterRemove) {
        cleanupDeadReferences();

        for (Iterator<K> iterator = mItems.keySet().iterator(); iterator.hasNext(); ) {
            K k = iterator.next();
            // Each stored reference is non-null, but its referent may already be cleared, and such
            // entries are left for the queue drain.
            V existingValue = mItems.get(k).get();

            if (existingValue != null) {
                if (existingValue.equals(value)) {
                    // Removing through the key iterator avoids ConcurrentModificationException
                    // from the LinkedHashMap during the loop.
                    iterator.remove();
                    if (afterRemove != null) {
                        afterRemove.accept(k);
                    }
                }
            }
        }
    }

    public void removeByValue(@Nonnull V value) {
        removeByValue(value, null);
    }

    public void remove(@Nonnull K key) {
        mItems.remove(key);
        // Draining after removal also drops any other entries whose values were collected.
        cleanupDeadReferences();
    }

    /**
     * Returns true whenever the key has an entry, even if its value was collected but not yet
     * drained, in which case the consumer is skipped; false means the key has no entry.
     */
    public boolean notify(@Nonnull K key, Consumer<V> consumer) {
        cleanupDeadReferences();
        WeakReference<V> weakReference = mItems.get(key);
        if (weakReference == null) {
            return false;
        }
        Optional.ofNullable(weakReference.get()).ifPresent(consumer);
        return true;
    }

    public void clear() {
        // The queue is not cleared, and references enqueued later match no value, so the next
        // drain discards them.
        mItems.clear();
    }

    private void cleanupDeadReferences() {
        Reference<? extends V> holderRef;
        while ((holderRef = mReferenceQueue.poll()) != null) {
            // values().remove drops the entry holding that exact reference, because WeakReference
            // compares by identity; after the value for key A is collected and enqueued, the next
            // drain removes A.
            mItems.values().remove(holderRef);
        }
    }
}
