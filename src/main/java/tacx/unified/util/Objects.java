/*
 * Combines any number of values into one hash code: it starts at 1 and multiplies by 31 before
 * adding each value's hash, with null counting as 0.
 */
package tacx.unified.util;

public class Objects {
    public static int hashCode(Object... values) {
        int hashCode = 1;

        for (Object value : values) {
            hashCode = 31 * hashCode + (value != null ? value.hashCode() : 0);
        }

        return hashCode;
    }
}
