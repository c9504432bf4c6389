/*
 * The two startup destinations: the root screen or the connection screen.
 */
package tacx.unified.utility.ui.startup;

import tacx.unified.ui.base.BaseNavigation;

public interface UtilityStartupViewModelNavigation extends BaseNavigation {
    void openRoot();

    void openConnection();
}
