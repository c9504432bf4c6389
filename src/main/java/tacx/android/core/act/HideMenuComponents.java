/*
 * Marks every given menu component as hidden; a call with no arguments changes nothing.
 */
package tacx.android.core.act;

import lormetra.rs.when.TypedAct;

import tacx.android.core.data.menu.MenuComponent;

public class HideMenuComponents extends TypedAct {

    public void act(MenuComponent... args) {
        for(MenuComponent menuComponent : args) {
            menuComponent.setHidden(true);
        }
    }
}
