/*
 * Contract for placing a menu component, returning a follow-up step built from it.
 */
package tacx.android.core.provider;

import tacx.android.core.act.AddOrMoveMenuComponentsAfter;
import tacx.android.core.data.menu.MenuComponent;

public interface AddOrMoveMenuComponents {
    AddOrMoveMenuComponentsAfter after(MenuComponent menuComponent);
}
