/*
 * UI-thread action that ignores its arguments and tells the shared peripheral manager to start
 * blinking; StopBlinking makes the matching stop call.
 */
package tacx.android.utility.act;

import lormetra.rs.when.robo.OnUiThread;
import lormetra.rs.when.robo.act.AndroidTypedAct;

import tacx.unified.InstanceManager;

public class StartBlinking extends AndroidTypedAct {

    @OnUiThread
    @Override
    public void act(Object... objects) {
        InstanceManager.peripheralManager().startBlinking();
    }
}
