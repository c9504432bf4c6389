/*
 * Places a run of menu components in sequence directly after a fixed anchor component, which comes
 * through assisted injection, and hands each move to the injected menu helper.
 */
package tacx.android.core.act;

import com.google.inject.assistedinject.Assisted;

import lormetra.rs.when.TypedAct;

import javax.inject.Inject;

import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.data.menu.MenuUtils;

public class AddOrMoveMenuComponentsAfter extends TypedAct {

    private final MenuComponent menuComponentAbove;
    private final MenuUtils menuUtils;

    @Inject
    public AddOrMoveMenuComponentsAfter(MenuUtils menuUtils, @Assisted MenuComponent menuComponentAbove) {
        this.menuComponentAbove = menuComponentAbove;
        this.menuUtils = menuUtils;
    }

    public void act(MenuComponent... args) {
        MenuComponent lastProtocol = menuComponentAbove;

        // Each placed component becomes the anchor for the next one, so arguments A, B, C end up
        // ordered as anchor, A, B, C.
        for(MenuComponent menuComponent : args) {
            menuUtils.addOrMoveAfter(menuComponent,lastProtocol);
            lastProtocol = menuComponent;
        }
    }
}
