/*
 * Navigation callback that opens the gear detail screen for the chosen front or cassette gear
 * type.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.virtualgear.GearType;

public interface VirtualGearSettingViewModelNavigation extends BaseNavigation {

    void onVirtualGearsDetailOpened(GearType gearType);
}
