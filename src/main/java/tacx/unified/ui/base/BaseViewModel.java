/*
 * Base view model that reaches its observer through an ObserverHolder, which holds it only weakly.
 */
package tacx.unified.ui.base;

public abstract class BaseViewModel<T extends BaseViewModelObservable> extends ViewModel implements HasObserver<T> {

    private ObserverHolder<T> mObserverHolder;

    /**
     * Create a ViewModel without observer. Must be set later!
     */
    public BaseViewModel() {
        this(null);
    }

    public BaseViewModel(final T viewModelObservable) {
        mObserverHolder = new ObserverHolder<>(viewModelObservable);
    }

    @Override
    public T getViewModelObservable() {
        return mObserverHolder.getViewModelObservable();
    }

    public void setViewModelObservable(final T viewModelObservable) {
        // Swaps in a new holder; unlike ViewViewModel.setObserver, nothing is sent to the new
        // observer.
        mObserverHolder = new ObserverHolder<>(viewModelObservable);
    }

}
