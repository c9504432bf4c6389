package tacx.unified.ui.base;

/**
 * Extension of {@link BaseViewModel} with a navigation instance to be notified when new pages
 * should be shown
 */
public class BaseNavigationViewModel<N extends BaseNavigation, O extends BaseViewModelObservable>
        extends BaseViewModel<O>
        implements HasNavigation<N> {

    /**
     * Replaced as a whole on setNavigation; the navigation itself is only weakly referenced.
     */
    private NavigationHolder<N> mNavigationHolder;

    public BaseNavigationViewModel(final N navigation) {
        // A null observable is allowed; it can be set later through setViewModelObservable.
        this(navigation, null);
    }

    public BaseNavigationViewModel(final N navigation, final O viewModelObservable) {
        super(viewModelObservable);
        setNavigation(navigation);
    }

    @Override
    public N getNavigation() {
        return mNavigationHolder.getNavigation();
    }

    public void setNavigation(N navigation) {
        mNavigationHolder = new NavigationHolder<>(navigation);
    }
}
