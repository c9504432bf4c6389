/*
 * Shows firmware download progress driven by Otto events. Each FirmwareDownloadDialogEvent
 * reconfigures the progress bar, the counter text, the skip button and the status text. The
 * event's close flag, or a FinishDownloadActivity event, ends the host activity. The four views
 * are bound from the fragment_download layout by the @View annotations.
 */
package tacx.android.utility.fragment;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.ui.base.BaseFragment;
import tacx.android.utility.R;
import tacx.android.utility.event.FinishDownloadActivity;
import tacx.unified.event.FirmwareDownloadDialogEvent;

@Layout(R.layout.fragment_download)
public class Download extends BaseFragment {

    @View
    ProgressBar progressbar;
    @View
    TextView progressText;
    @View
    Button buttonSkip;
    @View
    TextView statusText;

    /**
     * Finishes the whole host activity, not only this fragment, once the download flow reports it
     * is done.
     */
    @Subscribe
    public void FinishDownloadActivity(FinishDownloadActivity event) {
        getActivity().finish();
    }

    @Subscribe
    public void FirmwareDownloadDialogEvent(FirmwareDownloadDialogEvent event) {
        if (event.isShowProgress()) {
            // A total of zero gives no fraction to show, so the bar spins indeterminately and skip
            // stays available. For example, total 5 with downloaded 2 takes the else branch
            // instead: max 5, progress 2, text "2/5", and skip hidden.
            if (event.getTotalDownloads() == 0) {
                progressText.setVisibility(android.view.View.GONE);
                progressbar.setVisibility(android.view.View.VISIBLE);
                buttonSkip.setVisibility(android.view.View.VISIBLE);
                progressbar.setIndeterminate(true);
            } else {
                progressbar.setIndeterminate(false);
                progressbar.setMax(event.getTotalDownloads());
                progressbar.setProgress(event.getDownloaded());
                progressText.setVisibility(android.view.View.VISIBLE);
                progressbar.setVisibility(android.view.View.VISIBLE);
                buttonSkip.setVisibility(android.view.View.GONE);
                progressText.setText(event.getDownloaded() + "/" + event.getTotalDownloads());
            }
        } else {
            // Without progress, the skip button is the only control left beside the status text.
            progressText.setVisibility(android.view.View.GONE);
            progressbar.setVisibility(android.view.View.GONE);
            buttonSkip.setVisibility(android.view.View.VISIBLE);
        }
        // The status text is set in every branch, and before the close check, so the last message
        // is applied even when the activity then finishes.
        statusText.setText(event.getText());

        // If the dialog is finished and needs to be closed
        if (event.isCloseDialog()) {
            getActivity().finish();
        }
    }
}
