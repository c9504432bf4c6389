/*
 * Publishes dialog requests on an Otto bus through the inherited PublishEvent. A ContentDialog is
 * wrapped in a Pop event, while a DialogEvent or DialogType is first turned into a dialog by the
 * injected factory. Every overload ends in the same varargs act.
 */
package tacx.android.core.act.dialog;

import com.google.inject.Inject;
import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.android.core.data.dialog.UnifiedDialogFactory;
import tacx.android.core.event.dialog.Pop;
import tacx.unified.communication.dialogs.DialogEvent;
import tacx.unified.communication.dialogs.DialogType;

@Singleton
public class ShowDialog extends PublishEvent {

    /**
     * Set by field injection after the constructor runs, so the DialogEvent and DialogType
     * overloads depend on injection having finished.
     */
    @Inject UnifiedDialogFactory dialogFactory;

    @Inject
    public ShowDialog(final Bus aBus) {
        super(aBus, true, true, new Class[] { Pop.class, ContentDialog.class });
    }

    /**
     * Passes arguments through unchanged; single typed arguments reach the specific overloads
     * below because Java prefers non-varargs matches.
     */
    @Override
    public void act(final Object... aArgs) {
        super.act(aArgs);
    }

    public void act(final ContentDialog aDialog) {
        super.act(new Pop(aDialog));
    }

    public void act(final DialogEvent aDialogEvent) {
        super.act(dialogFactory.create(aDialogEvent));
    }

    public void act(final DialogType aDialogType) {
        super.act(dialogFactory.create(aDialogType));
    }
}
