/*
 * Describes one button: its click action, its title, optional title colour and background resource
 * ids, and the enabled and visible state it inherits from ViewViewModel.
 */
package tacx.unified.ui.base;

public class ButtonSpec extends ViewViewModel<ViewViewModelObserver> {

    // Action for the button, implemented by the view model, gets notified on click
    private final ButtonAction mAction;

    // Config properties
    private final String mTitle;
    private final String mTitleColorResId;
    private String mBackgroundResourceId;

    public ButtonSpec(ButtonAction action, boolean isEnabled, String title, String titleColorResId) {
        mAction = action;
        mTitle = title;
        mTitleColorResId = titleColorResId;
        // Enabled is the default, so true does nothing here; false flips the state while no
        // observer is set yet.
        if (isEnabled) {
            enable();
        } else {
            disable();
        }
    }

    public ButtonSpec(ButtonAction action, boolean isEnabled, String title) {
        this(action, isEnabled, title, null);
    }

    public ButtonAction getAction() {
        return mAction;
    }

    @Override
    public String getBackgroundResourceId() {
        return mBackgroundResourceId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setBackgroundResourceId(String backgroundResourceId) {
        this.mBackgroundResourceId = backgroundResourceId;
    }

    public String getTitleColorResourceId() {
        return mTitleColorResId;
    }

    /**
     * Runs on click and holds its owner only weakly through BaseInnerClass, so notifyOwner skips a
     * collected owner.
     */
    public static abstract class ButtonAction<O> extends BaseInnerClass<O> implements Runnable {
        protected ButtonAction(O owner) {
            super(owner);
        }
    }
}
