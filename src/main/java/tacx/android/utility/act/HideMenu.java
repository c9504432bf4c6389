/*
 * Singleton action run on the UI thread that shows or hides one of three injected menu components,
 * chosen by a MenuOptions value, and then refreshes the menu through UpdateMenu. The components
 * are told apart only by their qualifier annotations.
 */
package tacx.android.utility.act;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import lormetra.rs.when.robo.OnUiThread;
import lormetra.rs.when.robo.act.AndroidTypedAct;

import tacx.android.calibration.annotation.Calibration;
import tacx.android.core.act.UpdateMenu;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.utility.annotation.DeveloperSettings;
import tacx.android.utility.annotation.DeviceSettings;
import tacx.android.utility.condition.MenuOptionsAvailable;

@Singleton
public class HideMenu extends AndroidTypedAct {

    @Inject
    @DeveloperSettings
    MenuComponent developerSettingsMenuComponent;

    @Inject
    @DeviceSettings
    MenuComponent deviceSettingsMenuComponent;

    @Inject
    @Calibration
    MenuComponent calibrationMenuComponent;

    @javax.inject.Inject
    UpdateMenu updateMenu;

    @OnUiThread
    public void act(Boolean isVisibleOdd, MenuOptionsAvailable.MenuOptions menuOptions) {
        switch (menuOptions) {
            case DEVICE_SETTINGS:
                deviceSettingsMenuComponent.setHidden(!isVisibleOdd);
                break;
            case CALIBRATION:
                calibrationMenuComponent.setHidden(!isVisibleOdd);
                break;
            case DEVELOPER_SETTINGS:
                developerSettingsMenuComponent.setHidden(!isVisibleOdd);
                break;
            // Any other option changes no component, but the menu update below still runs.
            default:
                break; // No operations for other items
        }
        // Runs after the switch so the refreshed menu reflects the new hidden state.
        updateMenu.act();
    }
}
