/*
 * Flags a radio group as erroneous by setting an empty error on one of its radio buttons; a
 * missing group is ignored.
 */
package tacx.android.core.act;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import lormetra.rs.when.TypedAct;

public class RadioButtonError extends TypedAct {

    int radioId;

    public RadioButtonError(int radioId) {
        this.radioId = radioId;
    }

    public void act(Activity activity) {
        RadioGroup radioGroup = ((RadioGroup) activity.findViewById(radioId));
        if (radioGroup==null)
            return;

        // Scans from the last child back and stops at the first RadioButton, so with children
        // RadioButton, RadioButton, TextView the error lands on index 1.
        for (int i = radioGroup.getChildCount()-1; i >= 0; i--) {

            View rB = radioGroup.getChildAt(i);

            if (rB instanceof RadioButton) {
                ((RadioButton) rB).setError("");
                break;
            }
        }
    }
}
