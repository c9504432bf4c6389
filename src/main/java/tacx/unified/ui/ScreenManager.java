package tacx.unified.ui;

/**
 * Interface that monitors the {@link Screen} status and acts accordingly.
 */
public interface ScreenManager {

    /**
     * Returns whether the {@link Screen} is in the foreground.
     *
     * @return true if in foreground; false otherwise
     */
    boolean isForeground();

    /**
     * Set the {@link Screen} to be in the foreground.
     */
    void setForeground(boolean foreground);
}
