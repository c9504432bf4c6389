package tacx.unified.ui.base;

import tacx.unified.util.functional.Consumer;
import tacx.unified.util.functional.Optional;

/**
 * Object with access to a view model observable. Allows safe access to the view model observer
 */
public interface HasObserver<O extends BaseViewModelObservable> {

    O getViewModelObservable();

    default void notifyObserver(Consumer<O> action) {
        // Null-safe: the action is skipped when no observer is set or it has been collected.
        Optional.ofNullable(getViewModelObservable()).ifPresent(action);
    }
}
