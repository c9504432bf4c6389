/*
 * Clears the hidden flag on every given menu component, undoing HideMenuComponents; a call with no
 * arguments changes nothing.
 */
package tacx.android.core.act;

import lormetra.rs.when.TypedAct;

import javax.inject.Inject;

import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.data.menu.MenuComponents;

public class ShowMenuComponents extends TypedAct {

    @Inject
    MenuComponents menuComponents;

    public void act(MenuComponent... args) {
        for(MenuComponent menuComponent : args) {
            menuComponent.setHidden(false);
        }
    }
}
