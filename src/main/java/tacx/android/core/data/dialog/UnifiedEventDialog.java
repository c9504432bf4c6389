/*
 * A UnifiedDialog built from a DialogEvent: the event's type goes to the superclass, then the
 * event's title and message are set, which UnifiedDialog's getters use in place of the type's
 * texts when they are not null.
 */
package tacx.android.core.data.dialog;

import com.google.inject.assistedinject.Assisted;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import tacx.unified.communication.dialogs.DialogEvent;

public class UnifiedEventDialog extends UnifiedDialog {
    @Inject
    public UnifiedEventDialog(Bus bus, @Assisted DialogEvent dialogEvent) {
        super(bus, dialogEvent.getType());

        setTitleText(dialogEvent.getTitle());
        setMainText(dialogEvent.getMessage());

        // Buttons follow the event's options instead of the dialog type's
        setupTheButtons(dialogEvent.getOptions());
    }
}
