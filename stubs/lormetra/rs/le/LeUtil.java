// Stand-in for the lormetra BLE library: byte and text helpers used for logs and session scripts.
package lormetra.rs.le;

public final class LeUtil {
    private LeUtil() {
    }

    /** Upper-case hex, two digits a byte; "" for null. */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /** Comma-separated unsigned decimals, e.g. "192,0,7"; "" for null. */
    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) for (byte b : bytes) sb.append(sb.length() > 0 ? "," : "").append(b & 0xFF);
        return sb.toString();
    }

    /** Inverse of bytesToString; takes signed or unsigned decimals ("-83" and "173" give the same byte). */
    public static byte[] stringToBytes(String text) {
        if (text.trim().isEmpty()) return new byte[0];
        String[] parts = text.split(",");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) bytes[i] = (byte) Integer.parseInt(parts[i].trim());
        return bytes;
    }

    public static String fourDigitString(int value) {
        return String.format("%04d", value);
    }

    /** The values followed by the numbers as decimal text. */
    public static String[] extend(String[] values, int... numbers) {
        int n = values == null ? 0 : values.length;
        String[] result = new String[n + numbers.length];
        if (n > 0) System.arraycopy(values, 0, result, 0, n);
        for (int i = 0; i < numbers.length; i++) result[n + i] = String.valueOf(numbers[i]);
        return result;
    }
}
