/*
 * Turns each Affirm posted on the Otto bus into a condition event, keyed by the dialog's
 * DialogType when the dialog is a UnifiedDialog and by the dialog object itself otherwise.
 */
package tacx.android.core.condition.dialog;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import tacx.android.core.data.dialog.UnifiedDialog;
import tacx.android.core.event.dialog.Affirm;

public class AffirmDialog extends BasePushCondition {

    @Inject
    public AffirmDialog(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onAffirm(Affirm affirm) {
        if (affirm.dialog instanceof UnifiedDialog) {
            eventForThing(((UnifiedDialog)affirm.dialog).getDialogType(), affirm);
        } else
            eventForThing(affirm.dialog, affirm);
    }
}
