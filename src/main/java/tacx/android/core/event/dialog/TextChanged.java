/*
 * Carries a dialog plus either an integer or a string; each constructor sets the unused one to 0
 * or null.
 */
package tacx.android.core.event.dialog;

import tacx.android.core.ContentDialog;

public class TextChanged {

    public final int intText;
    public final String stringText;
    public final ContentDialog dialog;

    public TextChanged(int intText, ContentDialog dialog) {
        this.intText = intText;
        // A null stringText marks the integer form; intText cannot mark the string form, since 0
        // is also a valid integer.
        stringText = null;
        this.dialog = dialog;
    }

    public TextChanged(String stringText, ContentDialog dialog) {
        this.stringText = stringText;
        intText = 0;
        this.dialog = dialog;
    }
}
