/*
 * Settings-list entry for firmware updates. It asks the firmware manager whether the first
 * connected peripheral has an update available, and only in that case does it forward a press to
 * its navigation. The short constructor takes both managers from the global instance managers,
 * while the long constructor accepts them directly.
 */
package tacx.unified.utility.ui.setting;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.utility.UtilityInstanceManager;
import tacx.unified.utility.firmware.FirmwareManager;

public class SettingsListFwUpdateViewModel extends BaseDeviceSettingsViewModel<SettingsListFwUpdateViewModelObservable, SettingsListFwUpdateViewModelNavigation> {

    private final PeripheralManager mPeripheralManager;
    private final FirmwareManager mFirmwareManager;

    public SettingsListFwUpdateViewModel(SettingsListFwUpdateViewModelObservable observable,
                                         SettingsListFwUpdateViewModelNavigation navigation) {
        // Collaborators come from the shared singletons here; use the other constructor to supply
        // different managers.
        this(observable, navigation,
                InstanceManager.peripheralManager(),
                UtilityInstanceManager.getInstance().firmwareManager());
    }

    public SettingsListFwUpdateViewModel(SettingsListFwUpdateViewModelObservable observable,
                                         SettingsListFwUpdateViewModelNavigation navigation,
                                         @Nonnull PeripheralManager peripheralManager,
                                         FirmwareManager firmwareManager) {
        super(observable, navigation);

        mPeripheralManager = peripheralManager;
        mFirmwareManager = firmwareManager;
    }

    /**
     * Whether the first connected peripheral has a firmware update available
     */
    public boolean canUpdateFirmware() {
        // With no connected peripheral the null check short-circuits, so the firmware manager is
        // never asked and the result is false.
        final Peripheral peripheral = mPeripheralManager.getFirstConnectedPeripheral();
        return peripheral != null && mFirmwareManager.updateAvailable(peripheral);
    }

    public void onFwUpdatePressed() {
        // This guard lets navigation fire only when an update exists, so a press with nothing to
        // install is silently ignored.
        if (!canUpdateFirmware()) {
            return;
        }

        final SettingsListFwUpdateViewModelNavigation navigation = getNavigation();
        // Navigation may be null, and in that case the request is dropped.
        if (navigation != null) navigation.onFirmwareUpdateRequested();
    }

    @Override
    public SettingGroup getType() {
        return SettingGroup.FIRMWARE_UPDATE;
    }
}
