// Stand-in for the lormetra BLE library: where the library reports its errors.
package lormetra.rs.le;

public interface ErrorLogger {
    /** priority: an android.util.Log level. */
    void log(int priority, String tag, String message);

    void logException(Exception e);
}
