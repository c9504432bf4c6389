/*
 * Opens the front virtual gears screen from the mock Neo bike's Device settings and turns the
 * teeth pager by one page. That page change must reach the bike as a NeoGear1 message, read back
 * with last, and the new value must be shown before a back press finishes the activity.
 */
package tacx.android.utility.ui.virtualgear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tacx.android.utility.AppStart;
import tacx.android.utility.TestTacxUtilityApplication;
import tacx.android.utility.ui.setting.NeoBikeSettings;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoGear1;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.MockBluetooth.class)
public class VirtualGearsTest {

    @Test
    public void aChangedSprocketIsSavedToTheTrainer() {
        NeoBikeSettings app = new NeoBikeSettings();
        ((View) app.find("Front").getParent()).performClick();
        VirtualGearsActivity gears = (VirtualGearsActivity) AppStart.started(app.main);
        assertEquals("FRONT", gears.getIntent().getStringExtra(VirtualGearsActivity.KEY_GEAR_TYPE));
        View screen = gears.getWindow().getDecorView();
        assertNotNull(NeoBikeSettings.find(screen, "Sprocket 1", true));
        ViewPager teeth = gears.getBinding().teeth;
        // The pager begins on the Off page for this sprocket.
        assertEquals("Off", teeth.getAdapter().getPageTitle(teeth.getCurrentItem()));

        teeth.setCurrentItem(teeth.getCurrentItem() + 1);
        // Lets the page change and the save it triggers run on the main looper before the sent
        // list is read.
        ShadowLooper.idleMainLooper();
        NeoGear1 saved = app.last(NeoGear1.class);
        // The sprocket that was off now has the smallest front teeth: three sprockets go out.
        assertEquals(3, saved.numberOfFrontSprockets);
        assertEquals(22, saved.frontGear1);
        assertNotNull(NeoBikeSettings.find(screen, "22", true));

        gears.onBackPressed();
        assertTrue(gears.isFinishing());
    }
}
