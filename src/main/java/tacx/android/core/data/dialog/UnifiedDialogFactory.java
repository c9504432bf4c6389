/*
 * Creates a UnifiedDialog from a DialogType or a UnifiedEventDialog from a DialogEvent, matching
 * the @Assisted argument of each constructor.
 */
package tacx.android.core.data.dialog;

import tacx.unified.communication.dialogs.DialogEvent;
import tacx.unified.communication.dialogs.DialogType;

public interface UnifiedDialogFactory {
    UnifiedDialog create(DialogType dialogType);
    UnifiedEventDialog create(DialogEvent dialogEvent);
}
