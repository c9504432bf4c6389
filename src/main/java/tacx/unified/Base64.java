/*
 * Uses the JDK encoder for the chosen alphabet and padding, then wraps the result into lines
 * unless flag 2 is set. Flag bits other than these four have no effect.
 */
package tacx.unified;

/**
 * Base64 encoding in plain Java, with the flag bits of android.util.Base64: 1 no padding,
 * 2 no line wrap, 4 CRLF line ends, 8 URL-safe alphabet. Without flag 2 the output is split into
 * lines of 76 characters, each ended by a line break.
 */
public final class Base64 {
    private static final int NO_PADDING = 1;
    private static final int NO_WRAP = 2;
    private static final int CRLF = 4;
    private static final int URL_SAFE = 8;
    private static final int LINE_LENGTH = 76;

    private Base64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        // URL-safe uses '-' and '_' instead of '+' and '/'.
        java.util.Base64.Encoder encoder = (flags & URL_SAFE) != 0 ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
        if ((flags & NO_PADDING) != 0) {
            encoder = encoder.withoutPadding();
        }
        // The JDK encoder never wraps, so wrapping is done below.
        String encoded = encoder.encodeToString(input);
        // With no-wrap the CRLF flag has no effect, because no line ends are added.
        if ((flags & NO_WRAP) != 0) {
            return encoded;
        }
        // Flag 4 picks CRLF; otherwise each line ends in a single LF.
        String lineEnd = (flags & CRLF) != 0 ? "\r\n" : "\n";
        StringBuilder wrapped = new StringBuilder();
        // 100 bytes encode to 136 characters, giving a line of 76 and one of 60, each followed by
        // a line end. Empty input gives an empty string with no line end.
        for (int i = 0; i < encoded.length(); i += LINE_LENGTH) {
            wrapped.append(encoded, i, Math.min(encoded.length(), i + LINE_LENGTH)).append(lineEnd);
        }
        return wrapped.toString();
    }
}
