/*
 * Holds only the dialog it refers to, so receivers can tell which dialog sent it.
 */
package tacx.android.core.event.dialog;

import tacx.android.core.ContentDialog;

public class Cancel {
	public final ContentDialog dialog;

	public Cancel(ContentDialog dialog) {
		this.dialog = dialog;
	}
}
