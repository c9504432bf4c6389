package tacx.unified.ui.base;

import java.util.List;

/**
 * Base Observer for dialog view-models: {@link BaseDialogViewModel}
 */
public interface DialogViewModelObservable extends BaseViewModelObservable {

    /**
     * Gets the unmodifiable list held by the dialog; it is only sent while the view model is
     * started.
     */
    void onButtonSpecListChanged(List<BaseDialogViewModel.ButtonSpec> buttonSpecList);
}
