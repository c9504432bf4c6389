package tacx.unified.ui.base;

import java.lang.ref.WeakReference;

/**
 * Default implementation for getting access to a Navigation instance. Used to get a Navigation
 * instance through composition without having to write the boilerplate again
 */
public class NavigationHolder<N extends BaseNavigation> implements HasNavigation<N> {

    /**
     * Weak reference, so holding navigation here never keeps a screen alive.
     */
    private WeakReference<N> mNavigation;

    public static <O extends BaseNavigation> NavigationHolder<O> empty() {
        // Holds null; getNavigation always returns null for this instance.
        return new NavigationHolder<>(null);
    }

    public NavigationHolder(N navigation) {
        mNavigation = new WeakReference<>(navigation);
    }

    @Override
    public N getNavigation() {
        return mNavigation.get();
    }

}
