/*
 * Requests a switch to a menu section together with a replacement mode; the one-argument
 * constructor picks NORMAL.
 */
package tacx.android.core.event;

import tacx.android.core.data.menu.SectionComponent;

public class ChangeToSection {

    public final SectionComponent menuComponent;
    public final ReplacementMode replacementMode;

    public ChangeToSection(SectionComponent menuComponent) {
        this(menuComponent, ReplacementMode.NORMAL);
    }

    public ChangeToSection(SectionComponent menuComponent, ReplacementMode replacementMode) {
        this.menuComponent = menuComponent;
        this.replacementMode = replacementMode;
    }

    /**
     * The modes carry no behavior here; whoever receives the event decides what each one means.
     */
    public enum ReplacementMode {
        NORMAL,
        FORCE_REPLACE,
        ALLOW_DUPLICATE,
        BACK
    }

}
