/*
 * Declares firmware-update behaviour as rules in logic(): clicks, dialog answers, brake connection
 * changes and activity states each trigger injected actions. Three holders created inside logic()
 * carry values from one rule to another. This lets the answer to the firmware dialog that was
 * shown start the update, and lets a later cancel act on the peripheral the update was started
 * for. The other rules keep firmware events, the update menu entry, dashboard blinking and menu
 * state in step.
 */
package tacx.android.utility.logic;

import lormetra.rs.when.DefaultConditionThing;
import lormetra.rs.when.W;
import lormetra.rs.when.act.Replace;
import lormetra.rs.when.logic.AbstractLogic;
import lormetra.rs.when.robo.condition.Active;
import lormetra.rs.when.robo.condition.Clicked;
import lormetra.rs.when.robo.condition.NotActive;
import lormetra.rs.when.robo.condition.NotPostActive;
import lormetra.rs.when.robo.condition.PostActive;

import javax.inject.Inject;

import tacx.android.core.ContentDialog;
import tacx.android.core.MainActionBarActivity;
import tacx.android.core.SubActivity;
import tacx.android.core.act.ChangeSection;
import tacx.android.core.act.FinishActivity;
import tacx.android.core.act.GotoAppInPlayStore;
import tacx.android.core.act.RequestPermission;
import tacx.android.core.act.StartActivity;
import tacx.android.core.act.UpdateCapabilityMenu;
import tacx.android.core.act.dialog.ShowDialog;
import tacx.android.core.condition.DataReceived;
import tacx.android.core.condition.NoDataReceived;
import tacx.android.core.condition.OkDialog;
import tacx.android.core.condition.WantPermission;
import tacx.android.core.condition.dialog.AffirmDialog;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.devices.annotation.Brake;
import tacx.android.devices.condition.BrakeConnectionEventChanged;
import tacx.android.devices.condition.unified.PeripheralManagerCondition;
import tacx.android.devices.data.ConnectionState;
import tacx.android.devices.data.CurrentPeripheral;
import tacx.android.utility.R;
import tacx.android.utility.act.CancelFirmwareUpdate;
import tacx.android.utility.act.FinishDownloadActivity;
import tacx.android.utility.act.GetChangesFirmware;
import tacx.android.utility.act.HandleCompleteOk;
import tacx.android.utility.act.HideMenu;
import tacx.android.utility.act.LoadFirmware;
import tacx.android.utility.act.LoadFirmwareFromUri;
import tacx.android.utility.act.MenuActive;
import tacx.android.utility.act.PublishFirmwareEvent;
import tacx.android.utility.act.PublishFirmwareVersionEvent;
import tacx.android.utility.act.ShowWarning;
import tacx.android.utility.act.SkipDownloadingFirmware;
import tacx.android.utility.act.StartBlinking;
import tacx.android.utility.act.StartDownloadingFirmware;
import tacx.android.utility.act.StopBlinking;
import tacx.android.utility.act.UpdateFirmware;
import tacx.android.utility.annotation.Changes;
import tacx.android.utility.annotation.Download;
import tacx.android.utility.annotation.Update;
import tacx.android.utility.condition.ActivityStartedOnce;
import tacx.android.utility.condition.AllVersionsDiscovered;
import tacx.android.utility.condition.FirmwareDialogRequested;
import tacx.android.utility.condition.FirmwareManagerChanged;
import tacx.android.utility.condition.FirmwareUpdateAvailable;
import tacx.android.utility.condition.InDFUMode;
import tacx.android.utility.condition.MenuOptionsAvailable;
import tacx.android.utility.condition.UpdateRequiredDialogRequested;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.utility.firmware.FirmwareManager;

public class Firmware extends AbstractLogic {
    @Inject
    Active active;
    @Inject
    NotActive notActive;
    @Inject
    FirmwareManager firmwareManager;
    @Inject
    GotoAppInPlayStore GotoAppInPlayStore;
    @Inject
    FirmwareManagerChanged firmwareManagerChanged;
    @Inject
    PeripheralManagerCondition peripheralChanged;
    @Inject
    FirmwareUpdateAvailable firmwareUpdateAvailable;
    /**
     * The brake peripheral is the argument for fetching changes and for starting an update, and it
     * is copied into the updateBrake holder when an update starts.
     */
    @Inject
    @Brake
    CurrentPeripheral brake;
    @Inject
    BrakeConnectionEventChanged brakeConnectionState;
    @Inject
    RequestPermission requestPermission;
    @Inject
    WantPermission wantPermission;
    @Inject
    FirmwareDialogRequested firmwareDialogRequested;
    @Inject
    UpdateRequiredDialogRequested updateRequiredDialogRequested;
    @Inject
    ShowDialog showDialog;
    /**
     * There are two separate dialog conditions: ok (AffirmDialog) drives the update and Play Store
     * rules, while okDialog (OkDialog) on the same firmware dialog runs handleCompleteOk.
     */
    @Inject
    AffirmDialog ok;
    @Inject
    OkDialog okDialog;
    @Inject
    HandleCompleteOk handleCompleteOk;
    @Inject
    UpdateFirmware updateFirmware;
    @Inject
    MenuActive menuActive;
    @Inject
    MenuOptionsAvailable menuOptionsAvailable;
    @Inject
    HideMenu enableMenu;
    @Inject
    DataReceived dataReceived;
    @Inject
    NoDataReceived noDataReceived;
    @Inject
    LoadFirmware loadFirmware;
    @Inject
    LoadFirmwareFromUri loadFirmwareFromUri;
    @Inject
    InDFUMode inDFUMode;
    @Inject
    PostActive postActive;
    @Inject
    NotPostActive notPostActive;
    @Inject
    Clicked clicked;
    @com.google.inject.Inject
    @Download
    MenuComponent download;
    @com.google.inject.Inject
    @Changes
    MenuComponent changes;
    @com.google.inject.Inject
    @Update
    MenuComponent updateMenuComponent;
    @com.google.inject.Inject
    SkipDownloadingFirmware skipDownloadingFirmware;
    @com.google.inject.Inject
    StartDownloadingFirmware startDownloadingFirmware;
    @com.google.inject.Inject
    FinishDownloadActivity finishDownloadActivity;
    @com.google.inject.Inject
    StartActivity startActivity;
    @com.google.inject.Inject
    ChangeSection changeSection;
    @Inject
    CancelFirmwareUpdate cancelFirmwareUpdate;
    @Inject
    FinishActivity finishActivity;
    @Inject
    StartBlinking startBlinking;
    @Inject
    StopBlinking stopBlinking;
    @Inject
    ActivityStartedOnce activityStartedOnce;
    @Inject
    AllVersionsDiscovered allVersionsDiscovered;
    @Inject
    PublishFirmwareEvent publishFirmwareEvent;
    @Inject
    PublishFirmwareVersionEvent publishFirmwareVersionEvent;
    @com.google.inject.Inject
    GetChangesFirmware getChangesFirmware;
    @com.google.inject.Inject
    UpdateCapabilityMenu updateCapabilityMenu;
    @Inject
    ShowWarning showWarning;

    @Override
    public void logic() {
        W.hen(this.wantPermission).then(this.requestPermission);

        // These holders are local to logic(), so each call builds new ones. Every rule below must
        // reference these same three objects for a value stored by one rule to reach another.
        final DefaultConditionThing updateBrake = new DefaultConditionThing("updateBrake");
        final DefaultConditionThing lastDialog = new DefaultConditionThing("lastDialog");
        final DefaultConditionThing updateDialog = new DefaultConditionThing("updateDialog");

        // Each Replace is tied to one holder and typed to the value it stores: a Peripheral for
        // updateBrake, and a ContentDialog for lastDialog or updateDialog.
        final Replace<Peripheral> replaceBrake = new Replace<Peripheral>(updateBrake, Peripheral.class);
        final Replace<ContentDialog> replaceLastDialog = new Replace<ContentDialog>(lastDialog, ContentDialog.class);
        final Replace<ContentDialog> replaceUpdateDialog = new Replace<ContentDialog>(updateDialog, ContentDialog.class);

        // A firmware-manager change publishes both the firmware and the version event, whereas a
        // peripheral change below publishes only the version event.
        W.hen(firmwareManagerChanged).then(publishFirmwareEvent).and(publishFirmwareVersionEvent);

        W.hen(peripheralChanged).then(publishFirmwareVersionEvent);

        // One click chains three actions: open SubActivity, switch it to the @Download section,
        // then start downloading.
        W.hen(R.id.check_update).is(clicked)
                .then(startActivity).withOnly(SubActivity.class).and(changeSection).withOnly(download)
                .and(startDownloadingFirmware);
        W.hen(R.id.button_skip).is(clicked).then(skipDownloadingFirmware).and(finishDownloadActivity);
        W.hen(R.id.what_new).is(clicked).then(startActivity).withOnly(SubActivity.class).and(changeSection).withOnly(changes);
        // what_new has two rules for the same click: the one above opens the changes section, and
        // this one fetches the changes for the brake peripheral.
        W.hen(R.id.what_new).is(clicked).then(getChangesFirmware).with(brake);

        // The update button itself only shows a warning; the update is started by the lastDialog
        // rule once that dialog is affirmed.
        W.hen(R.id.update).is(clicked).then(showWarning);
        // Cancel receives updateBrake, the peripheral stored when the update began, not the brake
        // field.
        W.hen(R.id.cancel).is(clicked).then(cancelFirmwareUpdate).with(updateBrake);

        // The dialog that is shown is kept in lastDialog, so the next two rules react to how that
        // particular dialog is answered.
        W.hen(firmwareDialogRequested).then(showDialog).and(replaceLastDialog);
        // Affirming starts the update for the brake, stores that peripheral in updateBrake for a
        // later cancel, and publishes a firmware event.
        W.hen(lastDialog).is(ok).then(updateFirmware).with(brake).and(replaceBrake).with(brake).and(publishFirmwareEvent);
        W.hen(lastDialog).is(okDialog).then(handleCompleteOk);
        // The update-required dialog has its own holder, so affirming it opens the Play Store and
        // finishes the activity instead of starting a firmware update.
        W.hen(updateRequiredDialogRequested).then(showDialog).and(replaceUpdateDialog);
        W.hen(updateDialog).is(ok).then(GotoAppInPlayStore).and(finishActivity);

        // Both connection transitions run the same refresh of the UPDATABLE capability on the
        // @Update entry, which Menu provides as a singleton.
        W.hen(ConnectionState.DISCONNECTED).is(brakeConnectionState).then(updateCapabilityMenu).withOnly(updateMenuComponent, Capability.UPDATABLE);
        W.hen(ConnectionState.CONNECTED).is(brakeConnectionState).then(updateCapabilityMenu).withOnly(updateMenuComponent, Capability.UPDATABLE);
        // Incoming data loads firmware from its URI; with no data the firmware is loaded, and the
        // download section is opened and started, as with check_update.
        W.hen(dataReceived).then(loadFirmwareFromUri);
        W.hen(noDataReceived).then(loadFirmware).and(startActivity).with(SubActivity.class).and(changeSection).withOnly(download).and(startDownloadingFirmware);

        // Blinking follows the dashboard fragment: it starts while that fragment is active and
        // stops when it is not.
        W.hen(tacx.android.utility.fragment.Dashboard.class).is(active).then(startBlinking);
        W.hen(tacx.android.utility.fragment.Dashboard.class).is(notActive).then(stopBlinking);

        W.hen(menuOptionsAvailable).then(enableMenu);

        // menuActive gets true once MainActionBarActivity is post-active and false when it is not.
        W.hen(MainActionBarActivity.class).is(postActive).then(menuActive).withOnly(true);
        W.hen(MainActionBarActivity.class).is(notPostActive).then(menuActive).withOnly(false);
    }
}
