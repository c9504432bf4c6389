package tacx.unified.ui.base;

import java.lang.ref.WeakReference;

import tacx.unified.util.functional.Consumer;
import tacx.unified.util.functional.Optional;

/**
 * Object with access to owner. Allows safe access to owner
 * Since this is an inner class, the owner can be null
 */
public class BaseInnerClass<O> {

    /**
     * Held weakly, so this object does not keep its owner alive.
     */
    private final WeakReference<O> mOwner;

    public BaseInnerClass(O owner) {
        mOwner = new WeakReference<>(owner);
    }

    public O getOwner() {
        return mOwner.get();
    }

    /**
     * The action is silently skipped once the owner has been collected.
     */
    public void notifyOwner(Consumer<O> action) {
        Optional.ofNullable(getOwner()).ifPresent(action);
    }
}
