/*
 * Holds only the dialog it refers to, so receivers can tell which dialog sent it.
 */
package tacx.android.core.event.dialog;

import tacx.android.core.ContentDialog;

public class Ok {

    public final ContentDialog dialog;

    public Ok(ContentDialog dialog) {
        this.dialog = dialog;
    }
}
