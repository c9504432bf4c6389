/*
 * Tests the dashboard section against the mock Bluetooth sessions. Each test starts from the main
 * screen, connects a scripted trainer, plays a script from the mock menu, and checks what the
 * dashboard shows or what the app writes to the trainer. Readings are awaited with
 * Trainers.waitFor because scripts run on their own threads. Writes are checked through fecTx,
 * which reads by reflection the characteristic the mock device keeps, and hex turns its value into
 * a string.
 */
package tacx.android.utility.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import lormetra.rs.le.LeGattCharacteristic;
import lormetra.rs.le.LeGattService;
import lormetra.rs.le.LeUtil;

import tacx.android.core.MainActionBarActivity;
import tacx.android.utility.AppStart;
import tacx.android.utility.R;
import tacx.android.utility.TestTacxUtilityApplication;
import tacx.android.utility.Trainers;
import tacx.unified.InstanceManager;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralType;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.MockBluetooth.class)
public class DashboardTest {

    /**
     * Rebuilt by start before each test, so no views carry over between tests.
     */
    MainActionBarActivity main;

    @Before
    public void start() {
        // Each test gets a fresh app start, using the application class that the class-level or
        // method-level @Config names.
        main = AppStart.main();
    }

    @Test
    public void showsTheReadingsTheTrainerSends() {
        Trainers.connect(main, "Tacx Neo 00013");
        Trainers.play(main, "events on neo");
        AppStart.open(main, R.string.section_Dashboard);
        // The dashboard's device card shows the trainer that was connected before the section
        // opened.
        assertEquals("Tacx Neo 00013", text(main.findViewById(R.id.device).findViewById(R.id.device_item_name)));
        View power = main.findViewById(R.id.measurer_unit_1);
        // "--" stands until the first reading arrives. Because the script may still be playing,
        // the next check accepts any power value the script sends, not only its last.
        Trainers.waitFor("power", () -> !text(power.findViewById(R.id.text_measurement)).equals("--"));
        assertTrue(List.of("100", "110", "120", "130", "125", "135", "140").contains(text(power.findViewById(R.id.text_measurement))));
        // The power unit must be enabled once readings arrive.
        assertTrue(power.isEnabled());
    }

    @Test
    public void tappingTheTrainersCardOnTheDashboardDisconnectsIt() {
        Trainers.connect(main, "Tacx Vortex 06004");
        AppStart.open(main, R.string.section_Dashboard);
        ViewGroup card = main.findViewById(R.id.device);
        // The connected trainer has exactly one card, which is removed when tapped; the peripheral
        // manager then holds no brake peripheral.
        assertEquals(1, card.getChildCount());
        card.getChildAt(0).performClick();
        Trainers.waitFor("no trainer shown", () -> card.getChildCount() == 0);
        assertNull(InstanceManager.peripheralManager().brakePeripheral());
    }

    @Test
    public void roadFeelOnANeoNotYetIdentifiedSendsNoNeoCommand() throws Exception {
        Trainers.connect(main, "Tacx Neo 00013");
        AppStart.open(main, R.string.section_Dashboard);
        // The brake peripheral is taken before the tap, and waiting on its write queue makes every
        // write caused by the tap reach the mock device before its value is read.
        PeripheralImpl neo = (PeripheralImpl) InstanceManager.peripheralManager().brakePeripheral();
        main.findViewById(R.id.switch_road_feel).performClick();
        Trainers.waitFor("writes done", () -> ((BluetoothRemoteDeviceWrapper) neo.getRemoteDeviceWrapper()).queueIsEmpty());
        // The road feel list shows even before identification; fecTx holds only the last written
        // value, so the next check covers the last write only, which must not contain FC000000.
        assertEquals(View.VISIBLE, main.findViewById(R.id.road_feel_spinner).getVisibility());
        assertFalse(hex(fecTx()).contains("FC000000"));
    }

    @Test
    @Config(application = TestTacxUtilityApplication.MockDashboard.class)
    public void anIntensityChangeOnTheNeoIsWrittenToTheTrainer() throws Exception {
        Trainers.connect(main, "Tacx Neo 00013");
        Trainers.play(main, "identify neo");
        // The road feel tap needs the trainer already identified as PeripheralType.NEO; before
        // that, as the previous test shows, no such command is written.
        Trainers.waitFor("identified", () -> InstanceManager.peripheralManager().brakePeripheral().getPeripheralType() == PeripheralType.NEO);
        AppStart.open(main, R.string.section_Dashboard);
        main.findViewById(R.id.switch_road_feel).performClick();
        // The characteristic object is fetched once and polled; its value changes as writes
        // arrive.
        LeGattCharacteristic tx = fecTx();
        // FE-C page 252 (Neo training): road surface 1 (concrete plates) at 100 % intensity
        Trainers.waitFor("road feel on", () -> hex(tx).contains("FC00000000016400"));
        SeekBar intensity = main.findViewById(R.id.intensity_bar);
        // Progress runs in steps of 10 %: progress 5 is written as 0x32, which is 50, and shown as
        // 50%, while the later progress 6 means 60 %.
        intensity.setProgress(5);
        // setProgress alone does not call onStopTrackingTouch, which the dashboard acts on, so the
        // listener is called here as a finger lift would call it.
        shadowOf(intensity).getOnSeekBarChangeListener().onStopTrackingTouch(intensity);
        Trainers.waitFor("intensity 50 %", () -> hex(tx).contains("FC00000000013200"));
        assertEquals("50%", text(main.findViewById(R.id.intensity_text)));
        // a frame lays out the road feel list now shown, so its first selection is reported before the Neo's own state
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the Neo reports its own mode and a heart rate: the dashboard and the Neo's card show them
        Trainers.play(main, "neo state");
        // Progress 6 and Brick road come from the state the script reports, not from the values
        // written above, so the dashboard follows the trainer.
        Trainers.waitFor("the reported intensity, 60 %", () -> intensity.getProgress() == 6);
        assertEquals("Brick road", ((Spinner) main.findViewById(R.id.road_feel_spinner)).getSelectedItem());
        View card = main.findViewById(R.id.device);
        // On this card the speed field shows the heart rate, with bpm as its unit.
        Trainers.waitFor("142 bpm", () -> text(card.findViewById(R.id.speed_text)).equals("142"));
        assertEquals("bpm", text(card.findViewById(R.id.speed_unit_text)));
    }

    @Test
    @Config(application = TestTacxUtilityApplication.MockDashboard.class)
    public void anErrorIconShowsItsTextAndContactSupportMailsTheLog() {
        Trainers.connect(main, "Tacx Magnum 00018");
        Trainers.play(main, "magnum status");
        AppStart.open(main, R.string.section_Dashboard);
        // The firmware field reads 4 only after the script's final page, so the status sent before
        // it has been shown by then.
        Trainers.waitFor("the script's last page, the version", () -> text(main.findViewById(R.id.firmware_pack)).equals("4"));
        ShadowApplication app = shadowOf(main.getApplication());
        // Intents started earlier, such as those of the app start, are dropped so that the checks
        // below see only the ones these taps start.
        app.clearNextStartedActivities();

        // Tapping a status icon fills error_text and decides what resolve opens for that error.
        main.findViewById(R.id.icon_1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Error", text(main.findViewById(R.id.error_text)));
        // the emergency stop has no help page: resolve opens nothing
        main.findViewById(R.id.resolve).performClick();
        assertNull(app.getNextStartedActivity());
        // the motor fault's help page opens
        main.findViewById(R.id.icon_2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Motor: the power was switched off", text(main.findViewById(R.id.error_text)));
        main.findViewById(R.id.resolve).performClick();
        assertEquals("https://support.vendor.example/trainer/error-e", app.getNextStartedActivity().getDataString());

        main.findViewById(R.id.contact_support).performClick();
        // Contact support starts an intent that wraps the mail intent in EXTRA_INTENT; the mail
        // body carries the log, including the active hours the script sent.
        Intent mail = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The recipient is percent-encoded in the data string, with @ as %40.
        assertEquals("mailto:support%40vendor.example", mail.getDataString());
        assertEquals("Trainer error log", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Active hours: 102"));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String hex(LeGattCharacteristic characteristic) {
        // The value as one hex string in the uppercase form the tests search with contains; for
        // example, bytes FC 00 become FC00.
        return LeUtil.bytesToHexString(characteristic.getValue());
    }

    /** The Neo's FE-C transmit characteristic as the mock device holds it: the last value written. */
    @SuppressWarnings("unchecked")
    static LeGattCharacteristic fecTx() throws Exception {
        // services is private in BluetoothRemoteDeviceWrapper and is read by reflection. A
        // connected brake peripheral that offers the FE-C service is required, or a null along the
        // chain throws.
        Field services = BluetoothRemoteDeviceWrapper.class.getDeclaredField("services");
        services.setAccessible(true);
        PeripheralImpl brake = (PeripheralImpl) InstanceManager.peripheralManager().brakePeripheral();
        return ((Map<UUID, LeGattService>) services.get(brake.getRemoteDeviceWrapper())).get(TacxUUIDs.FEC_BRAKE_SERVICE)
                .getCharacteristic(TacxUUIDs.FEC_TX);
    }
}
