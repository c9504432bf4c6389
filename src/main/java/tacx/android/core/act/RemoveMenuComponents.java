/*
 * Removes each given menu component from the injected shared menu component collection, with one
 * call per argument, in the order given.
 */
package tacx.android.core.act;

import lormetra.rs.when.TypedAct;

import javax.inject.Inject;

import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.data.menu.MenuComponents;

public class RemoveMenuComponents extends TypedAct {

    @Inject
    MenuComponents menuComponents;

    public void act(MenuComponent... args) {
        for(MenuComponent menuComponent : args) {
            menuComponents.remove(menuComponent);
        }
    }
}
