/*
 * Robolectric tests that start the app's main screen through AppStart and check what the user sees
 * there. The first test collects the navigation drawer's menu titles and the toolbar title, then
 * opens the Dashboard section with no device connected and follows the dialog that appears until
 * it closes. The second sends a dialog event through the shared dialog manager and checks that the
 * dialog is built from that event's texts and buttons. Dismissal and event delivery are only
 * checked after the main looper is idled, because work posted to it does not run until then.
 */
package tacx.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tacx.android.core.data.menu.MenuComponent;
import tacx.android.utility.AppStart;
import tacx.android.utility.R;
import tacx.unified.InstanceManager;
import tacx.unified.communication.dialogs.DialogAnswerType;
import tacx.unified.communication.dialogs.DialogEvent;
import tacx.unified.communication.dialogs.DialogType;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startSkipsToTheMainScreenWhoseGatedSectionsLeadToDevices() {
        MainActionBarActivity main = AppStart.main();
        ListView drawer = main.findViewById(R.id.navigation_drawer);
        List<String> entries = new ArrayList<>();
        // Only rows that are MenuComponent items are collected, so other drawer rows are skipped
        // and the list keeps the menu titles in drawer order.
        for (int i = 0; i < drawer.getCount(); i++) {
            if (drawer.getItemAtPosition(i) instanceof MenuComponent) {
                // The title is a string resource id, so it is resolved through getString before
                // comparison.
                entries.add(main.getString(((MenuComponent) drawer.getItemAtPosition(i)).getTitle()));
            }
        }
        // Calibration and device settings show only while a trainer that has them is connected.
        assertEquals(List.of("Trainer Utility", "Devices", "Dashboard", "Update", "End user licence agreement"), entries);
        // After start the toolbar already shows Devices rather than the first drawer entry.
        assertEquals("Devices", main.tacxToolbar.getTitle().toString());

        AppStart.open(main, R.string.section_Dashboard);
        // getLatestDialog returns the dialog shown most recently, so this read has to follow the
        // open call directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No device connected", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.button_positive)).getText().toString());
        dialog.findViewById(R.id.button_positive).performClick();
        // The click's follow-up work is posted to the main looper, so it must be idled before the
        // dialog can be seen as closed.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The title is unchanged, so dismissing the dialog leaves the user on Devices instead of
        // the Dashboard.
        assertEquals("Devices", main.tacxToolbar.getTitle().toString());
    }

    @Test
    public void aDialogEventShowsItsOwnTextsAndButtons() {
        AppStart.main();
        // The event carries a single NEUTRAL answer labelled "Later" and no positive answer.
        InstanceManager.dialogManager().sendShowEvent(new DialogEvent(DialogType.BRAKE_NOT_CONNECTED, "Firmware",
                "Ready to update.", new AbstractMap.SimpleEntry<>(DialogAnswerType.NEUTRAL, "Later")));
        // Delivering the show event goes through the main looper, so no dialog exists until it is
        // idled.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Firmware", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Ready to update.", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("Later", ((TextView) dialog.findViewById(R.id.button_neutral)).getText().toString());
        // A button the event does not name is hidden with GONE rather than shown with empty text.
        assertEquals(View.GONE, dialog.findViewById(R.id.button_positive).getVisibility());
    }
}
