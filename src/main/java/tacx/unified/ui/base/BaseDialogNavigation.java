package tacx.unified.ui.base;

/**
 * An extension on {@link BaseNavigation} for Dialog navigation.
 */
public interface BaseDialogNavigation extends BaseNavigation {

    /**
     * Asks the navigation to close the dialog without a result.
     */
    public void discard();
}
