/*
 * Adapts FirmwareManager delegate callbacks into condition pushes. The instance adds itself as a
 * delegate when injected, and only firmwareManagerEvent triggers a push.
 */
package tacx.android.utility.condition;

import com.google.inject.Inject;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Singleton;

import tacx.unified.communication.firmware.FirmwareUpdater;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.utility.firmware.FirmwareManager;
import tacx.unified.utility.firmware.FirmwareManagerDelegate;

@Singleton
public class FirmwareManagerChanged extends BasePushCondition implements FirmwareManagerDelegate {

    @Inject
    FirmwareManagerChanged(FirmwareManager firmwareManager) {
        // Registering in the constructor means callbacks can arrive as soon as injection finishes.
        firmwareManager.addDelegate(this);
    }

    @Override
    public void firmwareManagerEvent(FirmwareManager manager, BaseEvent event) {
        // Every event is forwarded unchanged, with no filtering by type or manager.
        event(event);
    }

    /**
     * The starting and update-completed callbacks are accepted but push nothing.
     */
    @Override
    public void firmwareManagerStarting(FirmwareManager manager, FirmwareUpdater firmwareUpdater) {

    }

    @Override
    public void firmwareManagerUpdateCompleted(FirmwareManager manager, Peripheral peripheral) {

    }
}
