/*
 * logic() links the injected UnifiedDialogRequested condition to the injected ShowDialog act
 * through W.hen(...).then(...); CoreLogic in the module adds this instance to the logic list.
 */
package tacx.android.core.logic;

import lormetra.rs.when.W;
import lormetra.rs.when.logic.AbstractLogic;

import javax.inject.Inject;

import tacx.android.core.act.dialog.ShowDialog;
import tacx.android.core.condition.unified.UnifiedDialogRequested;

public class Core extends AbstractLogic {

    @Inject
    UnifiedDialogRequested unifiedDialogRequested;

    @Inject
    ShowDialog showDialog;

    @Override
    public void logic() {
        W.hen(unifiedDialogRequested).then(showDialog);
    }
}
