/*
 * Robolectric tests, run with an application config that logs Bluetooth activity, that check that
 * pausing the main activity writes the logs into the app's external files folder. Each test starts
 * the main screen, pauses it through Instrumentation, idles the main looper so that the save runs,
 * and then reads the files. The second test fills the shared event sink with 1000 events before
 * pausing to check that the Bluetooth log keeps only the newest 1000 lines.
 */
package tacx.android.devices.act.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.EventSink;
import lormetra.rs.le.session.LeEventType;
import tacx.android.core.MainActionBarActivity;
import tacx.android.utility.AppStart;
import tacx.android.utility.TestTacxUtilityApplication;
import tacx.unified.InstanceManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.LogBluetooth.class)
public class SaveLogsTest {

    @Test
    public void leavingTheMainScreenSavesTheLogsToTheExternalFilesFolder() throws Exception {
        MainActionBarActivity main = AppStart.main();
        // Pausing the activity triggers the save, and the save only finishes once the main looper
        // is idled.
        new Instrumentation().callActivityOnPause(main);
        ShadowLooper.idleMainLooper();

        Map<String, String> logs = new TreeMap<>();
        for (File file : main.getExternalFilesDir(null).listFiles()) {
            // The "-digits.log" suffix is stripped so that each key is a stable log name, for
            // example "LeBlue-42.log" becomes "LeBlue". The TreeMap then sorts the keys
            // alphabetically for the assertion below.
            logs.put(file.getName().replaceAll("-\\d+\\.log$", ""), Files.readString(file.toPath()));
        }
        assertEquals("[ErrorLog, LeBlue, Unified]", logs.keySet().toString());
        // the Bluetooth LE and ANT calls the app made
        assertTrue(logs.get("LeBlue").contains("deviceIsBtEnabled"));
        assertTrue(logs.get("LeBlue").contains("deviceIsAntAvailable"));
        assertTrue(logs.get("Unified").contains("peripheralManagerListChanged"));
    }

    @Test
    public void theBluetoothLogKeepsTheLatestThousandEvents() throws Exception {
        MainActionBarActivity main = AppStart.main();
        EventSink sink = InstanceManager.logManager().getEventSink();
        for (int i = 0; i < 1000; i++) {
            // These 1000 events push the app's earlier Bluetooth calls out of the log, so none of
            // them should be left.
            sink.addEvent(new Event(LeEventType.end, i));
        }
        new Instrumentation().callActivityOnPause(main);
        ShadowLooper.idleMainLooper();

        File[] leBlue = main.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("LeBlue"));
        // Only the first file whose name starts with LeBlue is read.
        List<String> lines = Files.readAllLines(leBlue[0].toPath());
        assertEquals(1000, lines.size());
        assertFalse(lines.stream().anyMatch(line -> line.startsWith("deviceIsBtEnabled")));
    }
}
