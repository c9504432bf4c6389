/*
 * Static helper whose check treats null and the empty text alike.
 */
package tacx.unified.util;

public final class TextUtils {

    private TextUtils() {
    }

    /**
     * True for null and for an empty text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
