/*
 * Describes the state of a firmware download dialog: a text key, the downloaded and total counts,
 * and flags to show progress, close the dialog or offer a skip option. The skip flag is not passed
 * in. The constructor derives it from the total and the progress flag.
 */
package tacx.unified.event;

/**
 * Used to send events to show an informative Dialog on the Downloading status of the firmware
 */
public class FirmwareDownloadDialogEvent extends BaseEvent {

    final String textKey;

    final int totalDownloads;

    final int downloaded;

    final boolean showProgress;

    final boolean closeDialog;

    final boolean showSkip;

    public int getDownloaded() {
        return downloaded;
    }

    public int getTotalDownloads() {
        return totalDownloads;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public boolean isCloseDialog() {
        return closeDialog;
    }

    public boolean isShowSkip() {
        return showSkip;
    }


    public FirmwareDownloadDialogEvent(final String text, final int downloaded, final int totalDownloads, final boolean showProgress, final boolean closeDialog) {
        this.textKey = text;
        this.totalDownloads = totalDownloads;
        this.downloaded = downloaded;
        this.showProgress = showProgress;
        this.closeDialog = closeDialog;

        // Skip is offered only when progress is shown and the total is 0. For example, total 0
        // with showProgress true gives true, and total 3 with showProgress true gives false.
        if ((totalDownloads == 0) && showProgress) {
            showSkip = true;
        } else {
            showSkip = false;
        }
    }

    public String getTextKey() {
        return textKey;
    }

    public String getText() {
        // Resolves textKey through the shared resource manager on each call.
        return getStringByKey(textKey);
    }

    @Override
    public String toString() {
        return "title " + " text" + textKey;
    }

}
