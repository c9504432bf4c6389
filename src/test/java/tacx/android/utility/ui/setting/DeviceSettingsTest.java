/*
 * Drives the Device settings section through NeoBikeSettings, which starts the app, connects a
 * trainer and records what is sent to the mock bike. Each test acts on views, drains the main
 * looper so the UI catches up, and then checks either the screen or the newest TacxSetting the
 * bike received. The recorded list is emptied once the settings appear, so a null from last means
 * the action sent no such message.
 */
package tacx.android.utility.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tacx.android.utility.R;
import tacx.android.utility.TestTacxUtilityApplication;
import tacx.android.utility.Trainers;
import tacx.unified.communication.datamessages.fec.specific.TacxSetting;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.MockBluetooth.class)
public class DeviceSettingsTest {

    @Test
    public void aValidWeightReachesTheTrainerAnInvalidOneShowsTheRange() {
        NeoBikeSettings app = new NeoBikeSettings();
        // Waits until no shown view reads Loading…, so the edits below are not made before the
        // settings have arrived.
        Trainers.waitFor("loaded", () -> !app.shown("Loading…"));
        EditText bodyWeight = app.main.findViewById(R.id.text_setting_value);
        View save = app.find("Save");
        // Text that is no number and a number out of range show the same range error.
        for (String invalid : new String[] {"", "500"}) {
            bodyWeight.setText(invalid);
            // Runs what the text change queued on the main looper, so the error text and the Save
            // state are read after they are updated.
            ShadowLooper.idleMainLooper();
            TextView error = app.main.findViewById(R.id.textinput_error);
            assertEquals("Enter a value from 25.0 to 125.0.", error.getText().toString());
            assertFalse(save.isEnabled());
        }
        bodyWeight.setText("80");
        ShadowLooper.idleMainLooper();
        save.performClick();
        // The weight typed as text arrives in the bike's TacxSetting as the number 80, compared
        // with zero tolerance.
        assertEquals(80, app.last(TacxSetting.class).getUserWeight(), 0);
    }

    @Test
    public void factoryResetOnlyWhenConfirmed() {
        NeoBikeSettings app = new NeoBikeSettings();
        app.find("Factory reset").performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertNotNull(NeoBikeSettings.find(content, "Reset all trainer settings to their factory values?", true));
        NeoBikeSettings.find(content, "Cancel", true).performClick();
        ShadowLooper.idleMainLooper();
        // The list was cleared once the settings appeared, so null here means Cancel sent no
        // TacxSetting at all.
        assertNull(app.last(TacxSetting.class));

        app.find("Factory reset").performClick();
        ShadowLooper.idleMainLooper();
        NeoBikeSettings.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK", true).performClick();
        ShadowLooper.idleMainLooper();
        // After OK the message carries the values the test expects, 75 for user weight and 7.5 for
        // bike weight.
        assertEquals(75, app.last(TacxSetting.class).getUserWeight(), 0);
        assertEquals(7.5, app.last(TacxSetting.class).getBikeWeight(), 0);
    }

    @Test
    public void factoryResetAfterALongerWeightWasTyped() {
        NeoBikeSettings app = new NeoBikeSettings();
        Trainers.waitFor("loaded", () -> !app.shown("Loading…"));
        EditText bodyWeight = app.main.findViewById(R.id.text_setting_value);
        bodyWeight.setText("100.25");
        // Six is the length of 100.25, so the cursor sits after the last digit when the reset
        // replaces the text with the shorter value.
        bodyWeight.setSelection(6);
        ShadowLooper.idleMainLooper();
        app.find("Factory reset").performClick();
        ShadowLooper.idleMainLooper();
        NeoBikeSettings.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK", true).performClick();
        ShadowLooper.idleMainLooper();
        // Parsed as a double so the field may show either 75 or 75.0.
        assertEquals(75, Double.parseDouble(bodyWeight.getText().toString()), 0);
    }

    @Test
    public void alignmentShowsProgressThenResult() {
        // Not the Neo bike name, so no mock bike is added and the trainer is the session's own;
        // the constructor then waits for Align instead of Factory reset.
        NeoBikeSettings app = new NeoBikeSettings("Tacx Genius 02349");
        app.find("Align").performClick();
        Trainers.waitFor("aligning", () -> app.shown("Aligning…"));
        // The waits run in order: the progress text must appear first, then the result must show
        // while the progress text is gone.
        Trainers.waitFor("alignment result", () -> app.shown("Alignment done") && !app.shown("Aligning…"));
    }
}
