/*
 * A button shown as an icon resource instead of text; its title is always null.
 */
package tacx.unified.ui.base;

public class ImageButtonSpec extends ButtonSpec {
    private final String mIconResourceId;

    public ImageButtonSpec(ButtonAction action, boolean isEnabled, String iconResourceId) {
        super(action, isEnabled, null);
        mIconResourceId = iconResourceId;
    }

    public String getIconResourceId() {
        return mIconResourceId;
    }
}
