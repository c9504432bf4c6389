/*
 * Reports a dialog's confirmation with entered text, a numeric value or both; the two-argument
 * constructors set the missing one to an empty string or null.
 */
package tacx.android.core.event.dialog;

import tacx.android.core.ContentDialog;

public class Affirm {
	public final ContentDialog dialog;
	public final String editTextValue;
    public final Double value;

	public Affirm(ContentDialog dialog, String editTextValue) {
		this(dialog, editTextValue, null);
	}

    public Affirm(ContentDialog dialog, Double value) {
        this(dialog, "", value);
    }

    public Affirm(ContentDialog dialog, String editTextValue, Double value) {
		this.dialog = dialog;
		this.editTextValue = editTextValue;
        this.value = value;
    }
}
