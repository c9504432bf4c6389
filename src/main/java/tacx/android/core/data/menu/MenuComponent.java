/*
 * Holds the state of one drawer entry: a title resource, an optional secondary text, and enabled
 * and hidden flags. It also has a layout field that subclasses can set. isHeader and type give the
 * base answers, false and 0, which subclasses override.
 */
package tacx.android.core.data.menu;

import androidx.annotation.StringRes;

/**
 * An entry of the navigation drawer: a title, an optional secondary text, and flags for whether it
 * is shown (hidden) and can be chosen (enabled).
 */
public class MenuComponent {

    /**
     * Neither read nor written here; visible to subclasses.
     */
    protected int layout;

    @StringRes
    protected int title;

    private String secondaryText;

    /**
     * Entries start enabled and shown.
     */
    private boolean enabled = true;

    private boolean hidden;

    @StringRes
    public int getTitle() {
        return title;
    }

    public void setTitle(@StringRes int title) {
        this.title = title;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * A plain entry is never a header.
     */
    public boolean isHeader() {
        return false;
    }

    /**
     * The row type for MenuComponentArrayAdapter: 0 for a plain component.
     */
    public int type() {
        return 0;
    }
}
