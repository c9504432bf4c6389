/*
 * Opens the virtual gears detail screen for a chosen gear type. The type is packed into the launch
 * extras, and the base navigation resolves the screen tag to an activity class through
 * getActivityByTag.
 */
package tacx.android.utility.ui.setting;

import android.app.Activity;

import tacx.android.core.navigation.AbstractNavigation;
import tacx.android.core.navigation.BaseNavigation;
import tacx.android.core.navigation.NavigationOptions;
import tacx.android.utility.ui.virtualgear.VirtualGearsActivity;
import tacx.unified.utility.ui.setting.VirtualGearSettingViewModelNavigation;
import tacx.unified.virtualgear.GearType;

public class VirtualGearSettingNavigation extends BaseNavigation implements VirtualGearSettingViewModelNavigation {

    @Override
    public void onVirtualGearsDetailOpened(GearType title) {
        // The gear type travels as the activity's extras, and VirtualGearsActivity reads it back
        // under the same key when it builds its view model.
        final NavigationOptions options = new NavigationOptions.Builder()
            .extras(VirtualGearsActivity.getBundle(title))
            .build();
        this.open(VirtualGearsActivity.TAG, AbstractNavigation.Type.ACTIVITY, options);
    }

    @Override
    protected Class<? extends Activity> getActivityByTag(final String tag) {
        switch (tag) {
            case VirtualGearsActivity.TAG: return VirtualGearsActivity.class;
            // Any tag other than the virtual gears one maps to no activity class.
            default: return null;
        }
    }

}
