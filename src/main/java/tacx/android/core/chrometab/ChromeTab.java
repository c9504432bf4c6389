package tacx.android.core.chrometab;

/**
 * Interface describing commands to handle Google Chrome Tabs
 */
public interface ChromeTab {

    /**
     * Start the Chrome Tab
     */
    void openChromeTab();

}
