/*
 * Single-method check on a string value, given Resources to build a message; RegexValidator
 * returns null for valid input and a resource string otherwise.
 */
package tacx.android.core.util;

import android.content.res.Resources;

public interface Validator {

    String validate(Resources resources, String value);

}
