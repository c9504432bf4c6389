/*
 * Lets the virtual gears view model close its screen by finishing the attached activity, and does
 * nothing when no activity is attached.
 */
package tacx.android.utility.ui.virtualgear;

import tacx.android.core.navigation.BaseNavigation;
import tacx.unified.utility.ui.virtualgear.VirtualGearsViewModelNavigation;

public class VirtualGearsNavigation extends BaseNavigation implements VirtualGearsViewModelNavigation {

    @Override
    public void close() {
        if (this.activity != null) {
            this.activity.finish();
        }
    }

}
