/*
 * Keeps items through weak references, so listing them here does not keep them alive, and hands
 * each live item to a callback on request. Items are matched with equals on their current
 * referents. Collected entries are pruned either by polling a reference queue or by scanning for
 * cleared references. The copy-on-write set lets the loops here remove entries while they iterate
 * over a snapshot.
 */
package tacx.unified.util.weak;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nonnull;

import tacx.unified.util.functional.Consumer;
import tacx.unified.util.functional.Optional;

public class WeakReferenceList<T> {
    private final Set<WeakReference<T>> mItems = new CopyOnWriteArraySet<>();
    private final ReferenceQueue<T> mReferenceQueue;

    public WeakReferenceList() {
        mReferenceQueue = new ReferenceQueue<>();
    }

    /**
     * Package-private constructor that uses the given queue instead of creating one.
     */
    WeakReferenceList(ReferenceQueue<T> referenceQueue) {
        mReferenceQueue = referenceQueue;
    }

    /**
     * WeakReference compares by identity, so adding the same item twice stores two entries; unlike
     * the notify variants, no contains check is made, and the returned reference is the one
     * stored.
     */
    public WeakReference<T> add(@Nonnull T item) {
        WeakReference<T> weakReference = new WeakReference<>(item, mReferenceQueue);
        mItems.add(weakReference);
        return weakReference;
    }

    /**
     * An equal live item suppresses both the insertion and the callback; otherwise the consumer
     * runs once with the new item, and the new reference is not registered with the queue.
     */
    public void addAndNotify(@Nonnull T item, Consumer<T> consumer) {
        if (contains(item)) {
            return;
        }
        mItems.add(new WeakReference<T>(item));
        consumer.accept(item);
    }

    /**
     * The consumer runs only when the new item is the sole entry after pruning; with one live item
     * and one collected item, adding another leaves two entries and no callback, but with only a
     * collected item it fires.
     */
    public void addAndNotifyIfFirst(@Nonnull T item, Consumer<T> consumer) {
        if (contains(item)) {
            return;
        }
        mItems.add(new WeakReference<T>(item));
        // References whose items were already collected are dropped first, so the size counts
        // only live items.
        for (WeakReference<T> weakReference : mItems) {
            if (weakReference.get() == null) {
                mItems.remove(weakReference);
            }
        }
        if (mItems.size() == 1) {
            consumer.accept(item);
        }
    }

    /**
     * Linear scan with equals; cleared references are skipped here, not removed.
     */
    public boolean contains(@Nonnull T item) {
        for (WeakReference<T> weakReference : mItems) {
            T c = weakReference.get();
            if (c != null && c.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every live entry equal to item is removed, so duplicates stored by add all go.
     */
    public void remove(@Nonnull T item) {
        cleanupDeadReferences();
        for (WeakReference<T> weakReference : mItems) {
            T existing = weakReference.get();
            if (existing != null && existing.equals(item)) {
                mItems.remove(weakReference);
            }
        }
    }

    /**
     * Draining the queue does not catch every cleared reference, so each referent is null-checked
     * before the consumer runs.
     */
    public void notify(Consumer<T> consumer) {
        cleanupDeadReferences();
        for (WeakReference<T> weakReference : mItems) {
            Optional.ofNullable(weakReference.get()).ifPresent(consumer);
        }
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * Removes each reference the collector has enqueued; only references created by add carry this
     * queue.
     */
    private void cleanupDeadReferences() {
        Reference<? extends T> holderRef;
        while ((holderRef = mReferenceQueue.poll()) != null) {
            mItems.remove(holderRef);
        }
    }
}
