/*
 * Subscribes to Ok events and re-emits each one as a condition event keyed by a thing, with the Ok
 * event itself as the value.
 */
package tacx.android.core.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.data.dialog.UnifiedDialog;
import tacx.android.core.event.dialog.Ok;

/**
 * Fires when a dialog's neutral (OK) button is pressed, keyed like AffirmDialog: a UnifiedDialog by
 * its DialogType, any other dialog by the dialog itself.
 */
@Singleton
public class OkDialog extends BasePushCondition {

    @Inject
    public OkDialog(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onOk(Ok ok) {
        // Keying a UnifiedDialog by its type lets rules match every dialog of that type, not just
        // one instance.
        if (ok.dialog instanceof UnifiedDialog) {
            eventForThing(((UnifiedDialog) ok.dialog).getDialogType(), ok);
        } else
            eventForThing(ok.dialog, ok);
    }
}
