/*
 * UI-thread action that starts the injected MenuOptionsAvailable condition when the flag is true
 * and stops it otherwise; a null flag throws on unboxing.
 */
package tacx.android.utility.act;

import lormetra.rs.when.robo.OnUiThread;
import lormetra.rs.when.robo.act.AndroidTypedAct;

import javax.inject.Inject;

import tacx.android.utility.condition.MenuOptionsAvailable;

public class MenuActive extends AndroidTypedAct {

    @Inject
    MenuOptionsAvailable developerSettings;

    @OnUiThread
    public void act(Boolean isClicked) {
        if (isClicked) {
            developerSettings.start();
        } else {
            developerSettings.stop();
        }
    }
}
