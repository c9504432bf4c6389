/*
 * Validates the text of an input field and shows the validator's result as its error, preferring
 * the enclosing text-input layout when a view with that id exists.
 */
package tacx.android.core.act;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import lormetra.rs.when.TypedAct;

import tacx.android.core.util.Validator;

public class EditTextError extends TypedAct {

    int inputFieldId;
    int errorFieldId;
    Validator validator;

    public EditTextError(int inputFieldId, int errorFieldId, Validator validator) {
        this.inputFieldId = inputFieldId;
        this.errorFieldId = errorFieldId;
        this.validator = validator;
    }

    public void act(Activity activity) {
        EditText inputField = ((EditText) activity.findViewById(inputFieldId));
        // The input field must exist, because its text is read without a null check.
        String result = validator.validate(activity.getResources(), inputField.getText().toString());
        TextInputLayout errorField = (TextInputLayout) activity.findViewById(errorFieldId);
        if (errorField != null) {
            errorField.setError(result);
        } else {
            // Without the layout, the error is set on the input field itself.
            inputField.setError(result);
        }
    }
}
