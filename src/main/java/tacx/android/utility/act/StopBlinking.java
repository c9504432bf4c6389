/*
 * Action that tells the shared peripheral manager to stop blinking, pairing with StartBlinking.
 */
package tacx.android.utility.act;

import lormetra.rs.when.GeneralAct;

import tacx.unified.InstanceManager;

public class StopBlinking extends GeneralAct {

    @Override
    public void act() {
        InstanceManager.peripheralManager().stopBlinking();
    }
}
