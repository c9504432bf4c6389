package tacx.unified.ui.base;

import java.lang.ref.WeakReference;

/**
 * Default implementation for getting access to an Observer instance. Used to get an Observer
 * instance through composition without having to write the boilerplate again
 */
public class ObserverHolder<O extends BaseViewModelObservable> implements HasObserver<O> {
    /**
     * Weak reference; getViewModelObservable returns null once the observer is collected.
     */
    private final WeakReference<O> mObserver;

    public static <N extends BaseViewModelObservable> ObserverHolder<N> empty() {
        // Holds null, so every notifyObserver call on it does nothing.
        return new ObserverHolder<>(null);
    }

    public ObserverHolder(O observer) {
        mObserver = new WeakReference<>(observer);
    }

    @Override
    public O getViewModelObservable() {
        return mObserver.get();
    }
}
