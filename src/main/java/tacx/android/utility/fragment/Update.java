/*
 * Drives the firmware update screen from Otto events. Each FirmwareManagerStateEvent decides which
 * of the progress bar, buttons, status line, subtitle and version group are visible. Progress
 * events and state-text events update the bar and the status line in place. The last state event
 * is cached so that onResume can replay it and redraw the screen. Version text from the injected
 * FirmwareVersions is refreshed on resume, on each VersionEvent, and after each handled state
 * change.
 */
package tacx.android.utility.fragment;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.ui.base.BaseFragment;
import tacx.android.utility.data.FirmwareVersions;
import tacx.unified.event.FirmwareManagerStateEvent;
import tacx.unified.event.FirmwareUpdateProgressEvent;
import tacx.unified.event.FirmwareUpdateStateEvent;
import tacx.unified.event.VersionEvent;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

@Layout
public class Update extends BaseFragment {

    public static final String TAG = "update_firmware_fragment";

    @View
    TextView subtitle;

    @View
    TextView currentVersion;

    @View
    TextView latestVersion;

    @View
    ProgressBar progress;

    @View
    Button update;

    @View
    Button cancel;

    @View
    TextView status;

    @View
    Button checkUpdate;

    @View
    Button whatNew;

    @View
    ViewGroup versions;

    @Inject
    FirmwareVersions firmwareVersions;

    /**
     * Holds the most recent state event, or null before any has arrived. onResume passes it back
     * to firmwareUpdateStatus, which returns early on null.
     */
    FirmwareManagerStateEvent lastUpdateStatus;

    @Override
    public void onResume() {
        super.onResume();
        updateVersions();
        // Replays the cached state so the visibility matches the last known state after resuming.
        // With no event yet, only the version text set just above changes.
        firmwareUpdateStatus(lastUpdateStatus);

    }


    /**
     * Rewrites both version lines from FirmwareVersions on each call, so it can run any number of
     * times.
     */
    void updateVersions() {
        latestVersion.setText(this.firmwareVersions.getLatestVersionsText());
        currentVersion.setText(this.firmwareVersions.getCurrentVersionsText());
    }

    @Subscribe
    public void versionUpdate(VersionEvent event) {
        updateVersions();
    }

    @Subscribe
    public void firmwareUpdateStatus(FirmwareManagerStateEvent event) {
        // The event is cached before the null checks. A null or stateless event therefore replaces
        // the previous one, and the next onResume redraws nothing.
        lastUpdateStatus = event;

        if (lastUpdateStatus ==null || lastUpdateStatus.firmwareManagerState==null) {
            return;
        }

        // Each case sets visibility explicitly for the views it lists, so the result does not
        // depend on the previous state. UPDATE_AVAILABLE and STUCK_IN_DFU change only the
        // subtitle's text and leave its visibility as before.
        switch (lastUpdateStatus.firmwareManagerState) {
            // While a device is being found, only the subtitle with the state's text is shown.
            case DISCOVERED:
            case DISCOVERING:
                progress.setVisibility(GONE);
                status.setVisibility(GONE);
                update.setVisibility(GONE);
                cancel.setVisibility(GONE);
                whatNew.setVisibility(GONE);
                checkUpdate.setVisibility(GONE);
                versions.setVisibility(GONE);
                subtitle.setText(lastUpdateStatus.firmwareManagerState.getText());
                subtitle.setVisibility(VISIBLE);
                break;

            // With nothing to install, the versions and the check-for-update button are offered.
            case UP_TO_DATE:
                progress.setVisibility(GONE);
                status.setVisibility(GONE);
                update.setVisibility(GONE);
                cancel.setVisibility(GONE);
                whatNew.setVisibility(GONE);
                checkUpdate.setVisibility(VISIBLE);
                versions.setVisibility(VISIBLE);
                subtitle.setText(lastUpdateStatus.firmwareManagerState.getText());
                subtitle.setVisibility(VISIBLE);
                break;

            case UPDATE_AVAILABLE:
            case STUCK_IN_DFU:
                progress.setVisibility(GONE);
                status.setVisibility(GONE);
                update.setVisibility(VISIBLE);
                cancel.setVisibility(GONE);
                whatNew.setVisibility(VISIBLE);
                // The event's developerMode flag decides whether a re-check is offered while an
                // update is pending.
                if (event.developerMode) {
                    checkUpdate.setVisibility(VISIBLE);
                } else {
                    checkUpdate.setVisibility(GONE);
                }
                versions.setVisibility(VISIBLE);
                subtitle.setText(lastUpdateStatus.firmwareManagerState.getText());
                break;

            // During an update, the bar, the status line and the cancel button are shown. The
            // subtitle is hidden and its text is left unchanged.
            case STARTED:
                progress.setVisibility(VISIBLE);
                status.setVisibility(VISIBLE);
                update.setVisibility(GONE);
                cancel.setVisibility(VISIBLE);
                versions.setVisibility(GONE);
                subtitle.setVisibility(GONE);
                whatNew.setVisibility(GONE);
                checkUpdate.setVisibility(GONE);
                break;

            case COMPLETED:
                progress.setVisibility(GONE);
                status.setVisibility(GONE);
                update.setVisibility(GONE);
                cancel.setVisibility(GONE);
                whatNew.setVisibility(GONE);
                checkUpdate.setVisibility(GONE);
                versions.setVisibility(VISIBLE);
                subtitle.setVisibility(VISIBLE);
                subtitle.setText(lastUpdateStatus.firmwareManagerState.getText());
                break;

            // Differs from COMPLETED only by keeping the status line visible, so the last
            // FirmwareUpdateStateEvent text stays readable.
            case CANCELED:
                progress.setVisibility(GONE);
                status.setVisibility(VISIBLE);
                update.setVisibility(GONE);
                cancel.setVisibility(GONE);
                whatNew.setVisibility(GONE);
                checkUpdate.setVisibility(GONE);
                versions.setVisibility(VISIBLE);
                subtitle.setVisibility(VISIBLE);
                subtitle.setText(lastUpdateStatus.firmwareManagerState.getText());
                break;

            // Also shows the progress bar and status line, leaving the bar at whatever value the
            // last progress event set.
            case ERROR:
                progress.setVisibility(VISIBLE);
                status.setVisibility(VISIBLE);
                update.setVisibility(GONE);
                cancel.setVisibility(GONE);
                whatNew.setVisibility(GONE);
                checkUpdate.setVisibility(GONE);
                versions.setVisibility(VISIBLE);
                subtitle.setVisibility(VISIBLE);
                subtitle.setText(lastUpdateStatus.firmwareManagerState.getText());
                break;
            // Any state not listed throws, so adding a value to the firmware manager state enum
            // requires a case here.
            default:
                throw new RuntimeException("new state for firmware updates this app needs to implements");
        }
        // Runs only after a handled state, because the null check returns and the default case
        // throws before reaching it.
        updateVersions();
    }

    @Subscribe
    public void setProgress(FirmwareUpdateProgressEvent event) {
        // The cast to int drops any fraction. The bar keeps its layout or default maximum, because
        // this class never sets one.
        progress.setProgress((int) event.progress);
    }

    @Subscribe
    public void setFirmwareUpdateState(FirmwareUpdateStateEvent event) {
        // Changes only the text; whether the status line is visible is decided by the last state
        // event.
        status.setText(event.getText());
    }


}
