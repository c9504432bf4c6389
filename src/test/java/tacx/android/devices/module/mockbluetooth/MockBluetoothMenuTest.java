/*
 * Checks that the first toolbar menu entry of the MockBluetooth session lists the session's
 * scripts in a fixed order, ending with Default Session, and that choosing one plays it. The test
 * reaches the main screen through AppStart.main, taps and awaits the trainer's card through
 * Trainers.connect, starts the script through Trainers.play, and then polls the card's speed text
 * until the last value arrives.
 */
package tacx.android.devices.module.mockbluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.SubMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tacx.android.core.MainActionBarActivity;
import tacx.android.utility.AppStart;
import tacx.android.utility.R;
import tacx.android.utility.TestTacxUtilityApplication;
import tacx.android.utility.Trainers;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.MockBluetooth.class)
public class MockBluetoothMenuTest {

    @Test
    public void mockMenuListsTheSessionsSourcesAndPlaysTheChosenOne() {
        MainActionBarActivity main = AppStart.main();
        Menu menu = shadowOf(main).getOptionsMenu();
        // The mock menu must be the first options item, so adding an entry ahead of it breaks both
        // the title check and the list of titles.
        SubMenu mock = menu.getItem(0).getSubMenu();
        assertEquals("Mock BT", menu.getItem(0).getTitle().toString());
        List<String> titles = new ArrayList<>();
        // The titles are read in submenu index order, so the expected list also fixes the order in
        // which the session's scripts appear.
        for (int i = 0; i < mock.size(); i++) titles.add(mock.getItem(i).getTitle().toString());
        assertEquals(List.of("announce serial on bushido", "speed events on bushido", "HR events on Hr 0", "events on bushido",
                "events on vortex", "events on flow", "events on genius", "events on neo", "Default Session"), titles);

        // the connected Vortex's speed pages play, down to the last one, 1.0 km/h
        Trainers.connect(main, "Tacx Vortex 06004");
        Trainers.play(main, "events on vortex");
        // Trainers.waitFor moves the main looper on in 100 ms steps for at most 15 s, so this
        // holds only once the final speed page is shown, not at an earlier speed.
        Trainers.waitFor("last speed", () -> "1.0".equals(
                ((TextView) Trainers.card(main, "Tacx Vortex 06004").findViewById(R.id.speed_text)).getText().toString()));
    }
}
