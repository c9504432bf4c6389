package tacx.android.utility.act;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.unified.event.FirmwareChangesEvent;
import tacx.unified.event.FirmwareDialogEvent;
import tacx.unified.event.FirmwareDownloadDialogEvent;
import tacx.unified.event.FirmwareManagerState;
import tacx.unified.event.FirmwareManagerStateEvent;
import tacx.unified.event.FirmwareUpdateError;
import tacx.unified.event.FirmwareUpdateProgressEvent;
import tacx.unified.event.FirmwareUpdateStateEvent;
import tacx.unified.event.UtilityAppUpgradeRequired;

@Singleton
public class PublishFirmwareEvent extends PublishEvent {

    @Inject
    public PublishFirmwareEvent(Bus bus) {
        // Only the listed event classes have their last value kept for getLastValue.
        super(bus, true, true, new Class[]{FirmwareManagerStateEvent.class, FirmwareUpdateError.class,
                FirmwareUpdateProgressEvent.class, FirmwareUpdateStateEvent.class, FirmwareDialogEvent.class,
                FirmwareDownloadDialogEvent.class, FirmwareChangesEvent.class, UtilityAppUpgradeRequired.class});
    }

    /**
     * Checks the last {@link FirmwareManagerStateEvent}.
     *
     * @return the last {@code FirmwareManagerStateEvent} or a {@code DISCOVERING} state when not present.
     */
    @Produce
    public FirmwareManagerStateEvent lastStatus() {
        // New subscribers get the last state at once; before any state event they see DISCOVERING
        // with a null second argument.
        return getLastValue(FirmwareManagerStateEvent.class, new FirmwareManagerStateEvent(FirmwareManagerState.DISCOVERING, null));
    }

    /**
     * Checks the last {@link FirmwareDownloadDialogEvent}.
     *
     * @return the last {@code FirmwareDownloadDialogEvent} or a
     * {@code searching} state when not present.
     */
    @Produce
    public FirmwareDownloadDialogEvent lastDownloadDialogEvent() {
        // Default shown before any download dialog event: the searching key with zero counts and
        // both flags false.
        FirmwareDownloadDialogEvent defaultEvent = new FirmwareDownloadDialogEvent("firmware_download_searching", 0, 0, false, false);
        return getLastValue(FirmwareDownloadDialogEvent.class, defaultEvent);
    }

    /**
     * Checks the last {@link FirmwareChangesEvent}.
     *
     * @return the last {@code FirmwareChangesEvent} or a {@code ""} state when not present.
     */
    @Produce
    public FirmwareChangesEvent lastFirmwareChangesEvent() {
        // Before any changes event, subscribers receive a null peripheral with an empty text.
        return getLastValue(FirmwareChangesEvent.class, new FirmwareChangesEvent(null, ""));
    }

    @Override
    protected void post(Object event) {
        // Only delegates to the parent post.
        super.post(event);
    }
}
