/*
 * Finds the Update entry among the drawer's MenuComponent items and compares its enabled state
 * before and after the fake Bluetooth timer has run on the main looper's clock.
 */
package tacx.android.devices.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tacx.android.core.MainActionBarActivity;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.utility.AppStart;
import tacx.android.utility.R;
import tacx.android.utility.TestTacxUtilityApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.FakeBluetooth.class)
public class FakeBluetoothTest {

    @Test
    public void fakeBrakeEventsReachTheBrakeGatedUpdateEntry() {
        MainActionBarActivity main = AppStart.main();
        ListView drawer = main.findViewById(R.id.navigation_drawer);
        MenuComponent update = null;
        // The loop keeps the last MenuComponent whose title id equals section_Update; other items
        // are passed over.
        for (int i = 0; i < drawer.getCount(); i++) {
            Object item = drawer.getItemAtPosition(i);
            if (item instanceof MenuComponent && ((MenuComponent) item).getTitle() == R.string.section_Update) update = (MenuComponent) item;
        }
        assertTrue(update.isEnabled());

        // The debug timer fires 100 times, every 500 ms, each time publishing "brake connected"
        // with a chance of 20 %. The entry follows the peripheral manager's brake, which the
        // fake events do not carry: it is switched off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(update.isEnabled());
    }
}
