/*
 * Covers the firmware jobs end to end: the download at start, loading a zip opened with the app,
 * and updating a mock trainer, with each of its outcomes. Every test copies the served files into
 * a temporary folder, so it may edit or delete them, and serves them from a local FirmwareServer
 * whose base URL is set as firmware.baseUrl. Helpers poll the looper with await, read the newest
 * showing dialog through shown and dialog, and take started intents through next, which consumes
 * every intent it reads.
 */
package tacx.android.utility.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import standin.firmwareserver.FirmwareServer;
import tacx.android.core.MainActionBarActivity;
import tacx.android.core.StoreReviewDialogActivity;
import tacx.android.core.SubActivity;
import tacx.android.utility.AppStart;
import tacx.android.utility.R;
import tacx.unified.InstanceManager;
import tacx.unified.communication.firmware.FirmwareReader;
import tacx.unified.communication.mock.MockBushidoFirmwarePeripheral;
import tacx.unified.utility.UtilityInstanceManager;
import tacx.unified.utility.firmware.FirmwareManagerImpl;

/** The firmware jobs from the app's start, with the firmware server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {
    /**
     * The files served by default; tests that compare installed or uploaded bytes read the
     * originals from here, not the edited copies.
     */
    private static final Path SERVED = Path.of("stubs/firmware-server");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, which
     * tearDown stops.
     */
    private final FirmwareServer server = new FirmwareServer();
    private Path served;

    @Before
    public void setUp() throws Exception {
        // Copying keeps a test's edits away from the files under stubs.
        served = tmp.newFolder("served").toPath();
        for (File file : SERVED.toFile().listFiles()) {
            Files.copy(file.toPath(), served.resolve(file.getName()));
        }
        // start is given port 0 and returns the base URL, which is set before any app start in the
        // test.
        System.setProperty("firmware.baseUrl", server.start(served, 0));
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps later tests from reaching a server that has already stopped.
        System.clearProperty("firmware.baseUrl");
    }

    @Test
    public void startDownloadsTheCatalogueAndFilesThenFindsThemUpToDate() throws Exception {
        AppStart.main();
        // On the first start nothing is installed yet, so the download screen fetches everything
        // and ends with this status.
        assertEquals("Firmware downloaded.", downloaded());
        File installed = new FirmwareReader().getLatestFirmware();
        for (File file : SERVED.toFile().listFiles()) {
            // Every served file must be installed byte for byte, under its own name, in the latest
            // firmware folder.
            assertArrayEquals(file.getName(), Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(installed, file.getName()).toPath()));
        }

        // the served update.json has the Content-MD5 of the installed one: nothing is fetched again
        AppStart.main();
        assertEquals("The firmware files are up to date.", downloaded());
    }

    @Test
    public void aCatalogueEntryOfATypeThisAppDoesNotKnowIsSkipped() throws Exception {
        Path json = served.resolve("update.json");
        // An entry of an unknown type is put at the head of the peripherals list; the download
        // must still complete with the usual status.
        Files.writeString(json, Files.readString(json).replace("\"peripherals\": [",
                "\"peripherals\": [\n    {\"type\": \"next_trainer\", \"firmwares\": []},"));

        AppStart.main();
        assertEquals("Firmware downloaded.", downloaded());
    }

    @Test
    public void startRejectsAFileWithABadChecksumAndSkipCloses() throws Exception {
        Path hex = served.resolve("neo_1.1.0.hex");
        // One character of the hex file is changed, so the file no longer passes the check;
        // nothing gets installed.
        Files.writeString(hex, Files.readString(hex).replace("4F68", "4F69"));

        AppStart.main();
        Activity download = download().get();
        await(() -> text(download, R.id.status_text).equals("The firmware list could not be read."));
        assertNull(new FirmwareReader().getLatestFirmware());
        // On this error the screen stays open until Skip is tapped.
        assertFalse(download.isFinishing());
        download.findViewById(R.id.button_skip).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(download.isFinishing());
    }

    @Test
    public void firmwareFileOpenedWithTheAppIsLoadedOnceStorageMayBeRead() throws Exception {
        File zip = tmp.newFile("firmware.zip");
        // The zip holds the served files at its root, under their own names.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : SERVED.toFile().listFiles()) {
                out.putNextEntry(new ZipEntry(file.getName()));
                out.write(Files.readAllBytes(file.toPath()));
            }
        }
        // The main activity is built directly from a VIEW intent for the file, as when another app
        // opens it with this one, skipping the launcher chain.
        MainActionBarActivity main = Robolectric.buildActivity(MainActionBarActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip))).setup().get();
        // Robolectric shows no permission dialog, so the permission is granted and then the result
        // callback is called by hand with request code 1 and a granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        // No SubActivity is started; the versions are read from the zip's files, giving 1.0.0 /
        // 1.1.0 for the mock trainer.
        assertNull(next(SubActivity.class));
        assertTrue(firmwareManager().isUsingZipFirmware());
        assertEquals("1.0.0 / 1.1.0", firmwareManager().getLatestVersions(new MockBushidoFirmwarePeripheral()));
    }

    @Test
    public void updateRunsToCompletionOnAnOlderTrainer() throws Exception {
        MainActionBarActivity main = AppStart.main();
        // The mock trainer reports 1.0.0 / 1.0.0 and the catalogue offers 1.0.0 / 1.1.0, so only
        // the second version differs and an update is offered.
        MockBushidoFirmwarePeripheral bushido = openUpdate(main);
        assertEquals("1.0.0 / 1.0.0", text(main, R.id.current_version));
        assertEquals("1.0.0 / 1.1.0", text(main, R.id.latest_version));

        update(main);
        await(() -> dialog(R.id.dialog_title).equals("Update complete"));
        assertEquals("The trainer was updated. Restart it before use.", dialog(R.id.dialog_content));
        // The blob the mock trainer received must equal the served bin file in full.
        assertArrayEquals(Files.readAllBytes(SERVED.resolve("bushido_1.1.0.bin")), bushido.bushidoGeniusFirmware.getRawBlob());
    }

    @Test
    public void closingTheCompletedDialogAsksForAReviewOncePerVersion() throws Exception {
        MainActionBarActivity main = AppStart.main();
        openUpdate(main);
        update(main);
        await(() -> dialog(R.id.dialog_title).equals("Update complete"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5)); // the review waits for five minutes of uptime
        // Closing the completed dialog with the neutral button is what leads to the review
        // request.
        click(R.id.button_neutral);

        // next consumes intents for other classes while it looks, so earlier started intents are
        // used up here.
        Intent review = next(StoreReviewDialogActivity.class);
        assertNotNull(review);
        // Building the review activity shows its dialog, and the positive button starts an intent
        // with data but no component, which next(null) finds.
        Robolectric.buildActivity(StoreReviewDialogActivity.class, review).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=tacx.android.utility", next(null).getDataString());

        // After another five minutes, a second request for the same app version starts no review
        // screen.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        InstanceManager.storeReviewManager().requestReview();
        assertNull(next(StoreReviewDialogActivity.class));
    }

    @Test
    public void cancelStopsTheUpdate() throws Exception {
        MainActionBarActivity main = AppStart.main();
        // A delay of 20 slows the mock's upload enough for the cancel button to become visible and
        // be tapped before the upload ends.
        openUpdate(main).delay = 20;
        update(main);
        await(() -> main.findViewById(R.id.cancel).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.cancel).performClick();
        await(() -> dialog(R.id.dialog_title).equals("Update cancelled"));
        assertEquals("The update was cancelled. Restart the trainer and try again.", dialog(R.id.dialog_content));
    }

    @Test
    public void aTrainerThatDoesNotAnswerFailsTheUpdate() throws Exception {
        MainActionBarActivity main = AppStart.main();
        // With this flag set, the mock cannot start programming, and the app reports that as a
        // failed upload.
        openUpdate(main).unable_to_start_programming = true;
        update(main);

        await(() -> dialog(R.id.dialog_title).equals("Update failed"));
        assertEquals("Uploading the firmware failed.", dialog(R.id.dialog_content));
    }

    @Test
    public void whatsNewShowsTheChangesOfTheTrainersFirmware() throws Exception {
        MainActionBarActivity main = AppStart.main();
        openUpdate(main);
        // What's new starts a SubActivity, which is built here from its intent.
        main.findViewById(R.id.what_new).performClick();

        Activity changes = Robolectric.buildActivity(SubActivity.class, next(SubActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The text is the changelog of the latest firmware for this trainer, trailing newline
        // included.
        assertEquals("Smoother resistance at low speed.\n", text(changes, R.id.changes_text));
    }

    @Test
    public void aFileMissingOnTheServerEndsOnTheErrorWithSkip() throws Exception {
        // A file that the catalogue lists is removed from the served copies, so its download
        // fails.
        Files.delete(served.resolve("genius_1.1.0.bin"));

        AppStart.main();
        Activity download = download().get();
        await(() -> text(download, R.id.status_text).equals("The firmware could not be downloaded."));
        Thread.sleep(200); // a completion under way would show its count after the error
        ShadowLooper.idleMainLooper();
        // Read again after the pause, the status must still be the error, not the count of a
        // completion that finished late.
        assertEquals("The firmware could not be downloaded.", text(download, R.id.status_text));
        assertEquals(View.VISIBLE, download.findViewById(R.id.button_skip).getVisibility());
    }

    @Test
    public void aRemoteMinimumVersionAboveTheAppsAsksForAnUpgradeThatOpensTheStoreAndCloses() throws Exception {
        // The property is set before the start and cleared in finally, so a failure cannot leave
        // the minimum version in place for later tests.
        System.setProperty("remoteconfig.utility_min_version", "9.9.9");
        MainActionBarActivity main;
        try {
            main = AppStart.main();
            // The download is allowed to finish inside the try, while the property is still set.
            downloaded();
        } finally {
            System.clearProperty("remoteconfig.utility_min_version");
        }

        assertEquals("App update required", dialog(R.id.dialog_title));
        click(R.id.button_positive);
        assertEquals("market://details?id=tacx.android.utility", next(null).getDataString());
        // Accepting opens the store page and finishes the main screen.
        assertTrue(main.isFinishing());
    }

    /** The download screen the start opened. */
    private static ActivityController<SubActivity> download() {
        // Idling lets the start post its download intent; next then consumes started intents up to
        // the first one for SubActivity.
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(SubActivity.class, next(SubActivity.class)).setup();
    }

    /** Waits until the download screen closes itself, ends it as Android would: its last status. */
    private static String downloaded() throws InterruptedException {
        ActivityController<SubActivity> download = download();
        await(download.get()::isFinishing);
        // The status is read while the activity still exists, before the controller ends it.
        String status = text(download.get(), R.id.status_text);
        // Ending the controller keeps the finished screen from lingering into a later start in the
        // same test.
        download.pause().stop().destroy();
        return status;
    }

    /** Connects a mock Bushido with firmware 1.0.0 as the brake and opens the Update section. */
    private static MockBushidoFirmwarePeripheral openUpdate(MainActionBarActivity main) throws Exception {
        // The start's download is allowed to finish first, so the update section sees the
        // downloaded catalogue.
        downloaded();
        MockBushidoFirmwarePeripheral bushido = new MockBushidoFirmwarePeripheral();
        InstanceManager.peripheralManager().addPeripheral(bushido);
        // Adding and selecting the mock makes it the peripheral the update section works on;
        // isReady is awaited before the section opens.
        bushido.select();
        await(bushido::isReady);
        AppStart.open(main, R.string.section_Update);
        return bushido;
    }

    /** Update, then OK on the warning. */
    private static void update(MainActionBarActivity main) {
        main.findViewById(R.id.update).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Before you update", dialog(R.id.dialog_title));
        click(R.id.button_positive);
    }

    /** The next started intent for the given activity class (null: one without a component); null if none. */
    private static Intent next(Class<? extends Activity> activity) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // With null, the first intent with no component but with data matches; with a class,
            // its name must equal the component's class name. Intents read along the way are
            // consumed whether or not they match.
            if (activity == null ? intent.getComponent() == null && intent.getData() != null
                    : intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static FirmwareManagerImpl firmwareManager() {
        // The cast requires the firmware manager to be a FirmwareManagerImpl; any other
        // implementation fails here.
        return (FirmwareManagerImpl) UtilityInstanceManager.getInstance().firmwareManager();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog on screen, the last shown of those still showing (one that closed with its screen is not); null if none. */
    private static Dialog shown() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps the order in which dialogs were shown, so the last one still
            // showing is the newest; for example, the warning dismissed before the completion
            // dialog is passed over.
            shown = dialog.isShowing() ? dialog : shown;
        }
        return shown;
    }

    /** A text of the dialog on screen, "" when there is none. */
    private static String dialog(int id) {
        // Returning "" instead of throwing lets await poll before any dialog has appeared.
        return shown() != null ? ((TextView) shown().findViewById(id)).getText().toString() : "";
    }

    private static void click(int id) {
        // Requires a dialog on screen; with none, shown returns null and this throws.
        shown().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 passes, each idling the looper and then sleeping 50 ms, give about 20 s of
        // real time. Unlike Trainers.waitFor, idleMainLooper runs only what is due and does not
        // move the looper clock forward; the final assertTrue turns a timeout into a plain
        // failure.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
