/*
 * Forwards each Cancel posted on the Otto bus to eventForThing, keyed by the DialogType for a
 * UnifiedDialog and by the dialog itself otherwise; unlike the affirm handler, the Cancel event
 * itself is not passed on.
 */
package tacx.android.core.condition.dialog;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Singleton;

import tacx.android.core.data.dialog.UnifiedDialog;
import tacx.android.core.event.dialog.Cancel;

@Singleton
public class CancelDialog extends BasePushCondition {
    @Inject
    public CancelDialog(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onCancel(Cancel cancel) {
        if (cancel.dialog instanceof UnifiedDialog) {
            eventForThing(((UnifiedDialog)cancel.dialog).getDialogType());
        } else
            eventForThing(cancel.dialog);
    }
}
