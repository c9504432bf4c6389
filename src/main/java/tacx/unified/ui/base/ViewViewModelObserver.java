package tacx.unified.ui.base;

/**
 * Base Observer for view view models: {@link ViewViewModel}
 */
public interface ViewViewModelObserver extends BaseViewModelObservable {

    /**
     * Called only on real changes and on start or observer attach, not on every enable call.
     */
    void onStateChanged(boolean enabled);

    void onVisibilityChanged(boolean visible);
}
