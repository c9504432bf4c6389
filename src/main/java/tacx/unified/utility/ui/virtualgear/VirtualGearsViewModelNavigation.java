/*
 * Navigation callback that dismisses the gear detail screen.
 */
package tacx.unified.utility.ui.virtualgear;

import tacx.unified.ui.base.BaseNavigation;

public interface VirtualGearsViewModelNavigation extends BaseNavigation {
    void close();
}
