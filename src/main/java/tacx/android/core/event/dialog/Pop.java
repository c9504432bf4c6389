/*
 * Single-field holder for a content dialog, carrying no other data.
 */
package tacx.android.core.event.dialog;

import tacx.android.core.ContentDialog;

public class Pop {

    public final ContentDialog dialog;

    public Pop(ContentDialog dialog) {
        this.dialog = dialog;
    }

}
