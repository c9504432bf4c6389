/*
 * Validates a string by matching it against a pattern and, on failure, returns the message from
 * the string resource held in id. A null return means the value passed.
 */
package tacx.android.core.util;

import android.content.res.Resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexValidator implements Validator {

    int id;

    Pattern regExpr;

    public RegexValidator(int id, Pattern regExpr) {
        this.id = id;
        this.regExpr = regExpr;
    }

    public RegexValidator(int id,  String regExpr) {
        this(id, Pattern.compile(regExpr));
    }

    @Override
    public String validate(Resources resources, String value) {
        Matcher matcher = regExpr.matcher(value);
        // matches() requires the whole string to match, so the pattern "b" rejects "abc".
        if (!matcher.matches()) {
            return resources.getString(id);
        }
        return null;
    }

}
