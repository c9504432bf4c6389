package tacx.unified.ui.base;

import tacx.unified.util.functional.Consumer;
import tacx.unified.util.functional.Optional;

/**
 * Object with access to a navigation instance. Allows safe access to navigation
 */
public interface HasNavigation<N extends BaseNavigation> {

    N getNavigation();

    default void notifyNavigation(Consumer<N> action) {
        // Null-safe: the action is skipped once the weakly held navigation has gone.
        Optional.ofNullable(getNavigation()).ifPresent(action);
    }
}
