package tacx.unified.ui.base;

/**
 * Base model for a View, this represents a View that can be rendered as it's own component.
 * This view can be enabled or disabled, and it can be made visible or invisible.
 * <p>
 * Example: ViewViewModels can be buttons, text, groups or whole layouts.
 */
public abstract class ViewViewModel<O extends ViewViewModelObserver> extends ViewModel implements HasObserver<O> {

    // Observer for state changes
    private ObserverHolder<O> mObserverHolder = ObserverHolder.empty();
    /**
     * Every view model starts enabled; ButtonSpec relies on this when it calls disable().
     */
    private boolean mIsEnabled = true;
    private boolean mIsVisible;

    protected ViewViewModel(boolean isVisible) {
        mIsVisible = isVisible;
    }

    protected ViewViewModel() {
        this(true);
    }

    abstract public String getBackgroundResourceId();

    public void disable() {
        // An unchanged state returns early, so observers only see real changes.
        if (!isEnabled()) {
            return;
        }
        mIsEnabled = false;

        notifyState();
    }

    public void enable() {
        if (isEnabled()) {
            return;
        }
        mIsEnabled = true;

        notifyState();
    }

    @Override
    public O getViewModelObservable() {
        return mObserverHolder.getViewModelObservable();
    }

    public void hide() {
        if (!isVisible()) {
            return;
        }
        mIsVisible = false;

        notifyVisibility();
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setObserver(O observer) {
        mObserverHolder = new ObserverHolder<>(observer);

        // If this ViewViewModel is started, the new observer gets an initial state callback
        if (isStarted()) {
            notifyState();
            notifyVisibility();
        }
    }

    public void show() {
        if (isVisible()) {
            return;
        }
        mIsVisible = true;

        notifyVisibility();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Pushes current state and visibility, since changes made before start were not visible to
        // anyone.
        notifyState();
        notifyVisibility();
    }

    private void notifyState() {
        notifyObserver(observer -> observer.onStateChanged(isEnabled()));
    }

    private void notifyVisibility() {
        notifyObserver(observer -> observer.onVisibilityChanged(isVisible()));
    }
}
