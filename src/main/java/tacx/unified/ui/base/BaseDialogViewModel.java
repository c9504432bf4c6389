/*
 * Base for dialog view models that hold a title, message, icon id, button orientation and a list
 * of button specs for the view to render. Titles, messages and button labels passed as keys are
 * resolved through the resource manager when they are set. The button list is pushed to the
 * observer when the model starts, and again on each replacement while it is started. Title,
 * message, icon and orientation are only read through getters. Dismissal goes through the
 * navigation's discard callback.
 */
package tacx.unified.ui.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tacx.unified.settings.ResourceManager;

/**
 * This dialog can display a message and a list of buttons with a title and icon.
 * Subclass and add buttons to your Dialog.
 */
public abstract class BaseDialogViewModel<N extends BaseDialogNavigation, O extends DialogViewModelObservable> extends BaseNavigationViewModel<N, O> {

    public static enum ButtonType {
        NEGATIVE_DISCARD,
        NEGATIVE_CONFIRM,
        POSITIVE_DISCARD,
        POSITIVE_CONFIRM,
        SECONDARY_TEXT,
    }

    public static enum ButtonOrientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Re-declares the shared button action inside the dialog class, so subclasses can refer to it
     * as ButtonAction without the package qualifier.
     */
    public static abstract class ButtonAction<O> extends tacx.unified.ui.base.ButtonSpec.ButtonAction<O> {
        protected ButtonAction(O viewModel) {
            super(viewModel);
        }
    }

    public static class ButtonSpec extends tacx.unified.ui.base.ButtonSpec {
        private final ButtonType mType;

        public ButtonSpec(tacx.unified.ui.base.ButtonSpec.ButtonAction buttonAction,
                          String titleKey,
                          ButtonType type,
                          boolean isEnabled,
                          ResourceManager resourceManager) {
            // The title key is looked up once here, so the spec keeps the resolved text; no title
            // colour is set.
            super(buttonAction, isEnabled, resourceManager.getStringByKey(titleKey));
            mType = type;
        }

        public ButtonType getType() {
            return mType;
        }

    }

    // View properties
    private String mDialogIconId;
    private String mDialogTitle;
    private String mDialogMessage;
    /**
     * Starts empty, so a dialog started without buttons still sends its observer an empty list.
     */
    private List<ButtonSpec> mButtonSpecList = new ArrayList<>();
    private ButtonOrientation mButtonOrientation = ButtonOrientation.HORIZONTAL;

    // Components
    protected final ResourceManager mResourceManager;

    protected BaseDialogViewModel(N navigation, O viewModelObservable, ResourceManager resourceManager) {
        super(navigation, viewModelObservable);
        mResourceManager = resourceManager;
    }

    public String getDialogMessage() {
        return mDialogMessage;
    }

    public String getDialogTitle() {
        return mDialogTitle;
    }

    public String getIconId() {
        return mDialogIconId;
    }

    public ButtonOrientation getButtonOrientation() {
        return mButtonOrientation;
    }

    @Override
    public O getViewModelObservable() {
        return super.getViewModelObservable();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sends the list that was set before start, because setButtonSpecList only notifies while
        // started.
        notifyButtonSpecList();
    }

    protected void discard() {
        // Does nothing if the navigation was null or has been garbage collected, since
        // NavigationHolder keeps only a weak reference.
        notifyNavigation(BaseDialogNavigation::discard);
    }

    protected void setButtonSpecList(List<ButtonSpec> buttonSpecList) {
        // The list is wrapped, not copied, so later changes to the caller's list still show
        // through the list the observer receives.
        mButtonSpecList = Collections.unmodifiableList(buttonSpecList);
        notifyButtonSpecList();
    }

    protected void setDialogMessageResource(String dialogMessageKey) {
        mDialogMessage = mResourceManager.getStringByKey(dialogMessageKey);
    }

    protected void setDialogTitleResource(String dialogTitleKey) {
        mDialogTitle = mResourceManager.getStringByKey(dialogTitleKey);
    }

    protected void setDialogMessage(String dialogMessage) {
        mDialogMessage = dialogMessage;
    }

    protected void setDialogIconResource(String dialogIconId) {
        mDialogIconId = dialogIconId;
    }


    protected void setButtonOrientation(ButtonOrientation buttonOrientation) {
        mButtonOrientation = buttonOrientation;
    }

    protected void setDialogTitle(String dialogTitle) {
        this.mDialogTitle = dialogTitle;
    }

    private void notifyButtonSpecList() {
        if (isStarted()) {
            notifyObserver(observer -> observer.onButtonSpecListChanged(mButtonSpecList));
        }
    }

}
