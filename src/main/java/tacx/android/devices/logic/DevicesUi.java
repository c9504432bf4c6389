/*
 * Wires the Devices screen's rules as declarative W.hen chains, all registered once in logic()
 * from injected conditions and actions. A swipe publishes START_SCANNING, the help card opens
 * DeviceHelp, and a peripheral card click toggles that peripheral. Requests for connected-device
 * sections go through only when the needed brake or heart-rate device is connected. Otherwise a
 * not-connected dialog appears, and affirming it jumps to the devices menu. Other chains show
 * location permission and service instructions, and their affirmation triggers the permission or
 * location request.
 */
package tacx.android.devices.logic;

import lormetra.rs.when.W;
import lormetra.rs.when.logic.AbstractLogic;
import lormetra.rs.when.robo.condition.Clicked;
import lormetra.rs.when.robo.condition.SwipeRefreshed;

import javax.inject.Inject;

import tacx.android.core.act.ChangeSection;
import tacx.android.core.act.RequestLocation;
import tacx.android.core.act.RequestPermission;
import tacx.android.core.act.StartActivity;
import tacx.android.core.act.dialog.ShowDialog;
import tacx.android.core.condition.LocationPermissionDenied;
import tacx.android.core.condition.LocationServiceIsNeeded;
import tacx.android.core.condition.OkDialog;
import tacx.android.core.condition.SectionRequested;
import tacx.android.core.condition.dialog.AffirmDialog;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.event.AppPermission;
import tacx.android.devices.R;
import tacx.android.devices.act.DoNotShowAgain;
import tacx.android.devices.act.PublishLeScanState;
import tacx.android.devices.act.SetPeripheralForVirtualTrainer;
import tacx.android.devices.act.ShowShowAgainDialog;
import tacx.android.devices.act.TogglePeripheral;
import tacx.android.devices.annotation.Devices;
import tacx.android.devices.condition.BrakeConnectionEventChanged;
import tacx.android.devices.condition.ConnectedDeviceSectionRequiresBrake;
import tacx.android.devices.condition.PeripheralViewClicked;
import tacx.android.devices.condition.SectionCanBeRequestedDirectlyWhenDeviceIsConnected;
import tacx.android.devices.condition.SectionIsConnectedDeviceSection;
import tacx.android.devices.condition.unified.BrakeConnected;
import tacx.android.devices.condition.unified.HrConnected;
import tacx.android.devices.data.DeviceRefreshAction;
import tacx.android.devices.data.dialog.DeviceHelp;
import tacx.android.devices.data.dialog.VirtualTrainerConnected;
import tacx.android.devices.event.LeScanState;
import tacx.unified.communication.dialogs.DialogType;

/**
 * Handles all the UI stuff for the ui of the Devices fragment
 */
public class DevicesUi extends AbstractLogic {

    // Dialog identifications
    final String SHOW_VIRTUAL_TRAINER = "show_virtual_trainer";

    @Inject
    Clicked clicked;

    @Inject
    SwipeRefreshed swipeRefreshed;

    @Inject
    ShowDialog showDialog;

    @Inject
    AffirmDialog affirmed;

    @Inject
    OkDialog ok;

    @Inject
    SetPeripheralForVirtualTrainer setPeripheralForVirtualTrainer;

    @Inject
    PublishLeScanState publishLeScanState;

    @com.google.inject.Inject
    TogglePeripheral togglePeripheral;

    @Inject
    ShowShowAgainDialog showShowAgainDialog;

    @Inject
    DoNotShowAgain doNotShowAgain;

    @Inject
    ConnectedDeviceSectionRequiresBrake requiresBrake;

    @Inject
    BrakeConnected brakeConnected;

    @Inject
    HrConnected hrConnected;

    @Inject
    SectionRequested sectionRequested;

    @Inject
    SectionIsConnectedDeviceSection sectionIsConnectedDeviceSection;

    @Inject
    ChangeSection changeSection;

    /**
     * Target section when the user affirms either not-connected dialog, so they land where devices
     * are connected.
     */
    @Inject
    @Devices
    MenuComponent devices;

    @com.google.inject.Inject
    PeripheralViewClicked peripheralViewClicked;

    @Inject
    SectionCanBeRequestedDirectlyWhenDeviceIsConnected sectionCanBeRequestedDirectlyWhenDeviceIsConnected;

    /**
     * Same singleton instance Guice builds everywhere, so its ok condition and the
     * do-not-show-again action refer to one dialog.
     */
    @Inject
    VirtualTrainerConnected virtualTrainerConnectedDialog;

    @Inject
    RequestLocation requestLocation;

    @Inject
    RequestPermission requestPermission;

    @com.google.inject.Inject
    BrakeConnectionEventChanged brakeConnectionState;

    @Inject
    LocationPermissionDenied locationPermissionDenied;

    @Inject
    LocationServiceIsNeeded locationServiceIsNeeded;

    @Inject
    StartActivity startActivity;

    @Inject
    DeviceHelp deviceHelp;

    @Override
    public void logic() {

        // Keyed by the same SCAN action Devices binds to its swipe container.
        W.hen(DeviceRefreshAction.SCAN)
            .is(swipeRefreshed)
            .then(publishLeScanState)
            .withOnly(LeScanState.START_SCANNING);

        // R.id.help_card_view clicks open the DeviceHelp singleton.
        W.hen(R.id.help_card_view)
            .is(clicked)
            .then(showDialog)
            .withOnly(deviceHelp);

        // First condition: the section requires a connected brake
        W.hen(sectionRequested)
            .and(sectionIsConnectedDeviceSection)
            .and(requiresBrake)
            .and(brakeConnected)
            .and(sectionCanBeRequestedDirectlyWhenDeviceIsConnected)
            .then(changeSection);

        // Brake required but not connected shows BRAKE_NOT_CONNECTED without checking the
        // direct-request flag. If the brake is connected but the flag is false, neither brake rule
        // fires and the section stays unchanged.
        W.hen(sectionRequested)
            .and(sectionIsConnectedDeviceSection)
            .and(requiresBrake)
            .and().not(brakeConnected)
            .then(showDialog)
            .withOnly(DialogType.BRAKE_NOT_CONNECTED);

        //second condition is when the section does not require a brake
        W.hen(sectionRequested)
            .and(sectionIsConnectedDeviceSection)
            .and().not(requiresBrake)
            .and(W.hen(hrConnected).or(brakeConnected))
            .and(sectionCanBeRequestedDirectlyWhenDeviceIsConnected)
            .then(changeSection);

        // Fires only when neither device is connected. Example: with only heart rate connected, a
        // section not needing the brake changes via the previous rule when its flag allows, while
        // a brake-requiring section gets BRAKE_NOT_CONNECTED instead.
        W.hen(sectionRequested)
            .and(sectionIsConnectedDeviceSection)
            .and().not(requiresBrake)
            .and().not(hrConnected).and().not(brakeConnected)
            .then(showDialog)
            .withOnly(DialogType.DEVICE_NOT_CONNECTED);

        // Any click on R.id.card_view that also meets the peripheral-view condition toggles that
        // peripheral.
        W.hen(R.id.card_view)
            .is(peripheralViewClicked)
            .then(togglePeripheral);

        // When dialog is confirmed do not show dialog again.

        W.hen(virtualTrainerConnectedDialog)
            .is(ok)
            .then(doNotShowAgain)
            .withOnly(virtualTrainerConnectedDialog, SHOW_VIRTUAL_TRAINER);

        // Affirming either not-connected dialog sends the user to the devices section.
        W.hen(DialogType.BRAKE_NOT_CONNECTED).or(DialogType.DEVICE_NOT_CONNECTED)
            .is(affirmed)
            .then(changeSection)
            .withOnly(devices);

        // These two instruction dialogs come from conditions rather than clicks. Their own affirm
        // rules follow below.
        W.hen(locationPermissionDenied)
            .then(showDialog)
            .withOnly(DialogType.LOCATION_PERMISSION_INSTRUCTIONS);

        W.hen(locationServiceIsNeeded)
            .then(showDialog)
            .withOnly(DialogType.LOCATION_SERVICE_INSTRUCTIONS);

        // Built once when the rules are registered. The AppPermission below carries no activity,
        // unlike the one Devices posts with its own.
        String[] permission = new String[]{
            "android.permission.ACCESS_FINE_LOCATION"
        };

        W.hen(DialogType.LOCATION_PERMISSION_INSTRUCTIONS)
            .is(affirmed)
            .then(requestPermission)
            .withOnly(new AppPermission(null, permission));

        // Affirming the service instructions asks for location services to be turned on.
        W.hen(DialogType.LOCATION_SERVICE_INSTRUCTIONS)
            .is(affirmed)
            .then(requestLocation);
    }
}
