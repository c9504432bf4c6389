/*
 * Marks a dialog's checkbox state and then publishes that dialog through the inherited ShowDialog
 * path, skipping the call when no dialog is given.
 */
package tacx.android.core.act.dialog;

import com.google.inject.Inject;
import com.squareup.otto.Bus;

import tacx.android.core.ContentDialog;

public class ShowCheckboxDialog extends ShowDialog {

    @Inject
    public ShowCheckboxDialog(final Bus aBus) {
        super(aBus);
    }

    public void act(final ContentDialog aContentDialog, final Boolean aCheckBoxValue) {
        // A null dialog publishes nothing.
        if (aContentDialog != null) {
            aContentDialog.setIsChecked(aCheckBoxValue);
            act(aContentDialog);
        }
    }
}
