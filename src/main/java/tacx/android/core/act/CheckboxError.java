/*
 * Marks a checkbox in an activity with an empty error, which flags it without any message text;
 * nothing happens when the id matches no view.
 */
package tacx.android.core.act;

import android.app.Activity;
import android.widget.CheckBox;

import lormetra.rs.when.TypedAct;

public class CheckboxError extends TypedAct {

    int checkboxId;

    public CheckboxError(int checkboxId) {
        this.checkboxId = checkboxId;
    }

    public void act(Activity activity) {
        CheckBox checkBox = ((CheckBox) activity.findViewById(checkboxId));
        if (checkBox != null) {
            checkBox.setError("");
        }
    }
}
