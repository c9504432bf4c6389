/*
 * Drives the utility's startup, connected-device, device-status and firmware-update-row view
 * models through their navigation and observer interfaces while a mock Neo Smart Bike connects,
 * and checks what they report or open. Callbacks append short tags or lists to shared collections,
 * and the tests compare these with expected sequences. Every test begins and ends with
 * InstanceManager cleared, so managers and registered peripherals from one test never reach the
 * next. Results arrive after connecting rather than at once, so the tests poll with await instead
 * of asserting straight away.
 */
package tacx.unified.utility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.Reference;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tacx.unified.InstanceManager;
import tacx.unified.communication.mock.MockNeoBikePeripheral;
import tacx.unified.communication.mock.TestConfigurationValues;
import tacx.unified.event.RssiEvent;
import tacx.unified.settings.DefaultResourceManager;
import tacx.unified.settings.FeatureManager;
import tacx.unified.ui.peripherallist.ConnectionState;
import tacx.unified.utility.UtilityEnvironment;
import tacx.unified.utility.UtilityEnvironmentManager;
import tacx.unified.utility.feature.UtilityFeatureManager;
import tacx.unified.utility.firmware.FirmwareManagerImpl;
import tacx.unified.utility.firmware.FirmwareSettingsProviderImpl;
import tacx.unified.utility.ui.home.connecteddevice.UtilityConnectedDeviceViewModel;
import tacx.unified.utility.ui.home.connecteddevice.UtilityConnectedDeviceViewModelNavigation;
import tacx.unified.utility.ui.home.connecteddevice.UtilityConnectedDeviceViewModelObservable;
import tacx.unified.utility.ui.home.status.UtilityDeviceMeterReading;
import tacx.unified.utility.ui.home.status.UtilityDeviceStatusError;
import tacx.unified.utility.ui.home.status.UtilityDeviceStatusViewModel;
import tacx.unified.utility.ui.home.status.UtilityDeviceStatusViewModelNavigation;
import tacx.unified.utility.ui.home.status.UtilityDeviceStatusViewModelObservable;
import tacx.unified.utility.ui.setting.SettingsListFwUpdateViewModel;
import tacx.unified.utility.ui.setting.SettingsListFwUpdateViewModelNavigation;
import tacx.unified.utility.ui.setting.SettingsListFwUpdateViewModelObservable;
import tacx.unified.utility.ui.startup.UtilityStartupViewModel;
import tacx.unified.utility.ui.startup.UtilityStartupViewModelNavigation;

/** The utility's shared view models, as another app drives them, with a mock Neo Smart Bike. */
public class UtilityViewModelsTest {
    /**
     * A new empty folder for each test, removed afterwards; only the firmware test uses it, as its
     * firmware directory.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Thread-safe because view-model callbacks append to it while the test thread polls and
     * compares it; it starts empty in every test because JUnit creates a new instance for each
     * test method.
     */
    final List<String> said = new CopyOnWriteArrayList<>();
    /**
     * Set only by connectNeo, so it stays null in tests that never connect, and tearDown must
     * check for that.
     */
    MockNeoBikePeripheral neo;

    @Before
    public void setUp() {
        // Clearing comes first so the test configuration lands on the fresh shared instance rather
        // than on one left by an earlier test.
        InstanceManager.clear();
        InstanceManager.sharedInstance().setConfigurationValues(new TestConfigurationValues());
    }

    @After
    public void tearDown() {
        // The trainer is deselected before the managers are cleared, while the peripheral manager
        // that registered it is still in place.
        if (neo != null) neo.deselect();
        InstanceManager.clear();
    }

    /**
     * Polls the condition every 20 ms for up to 10 s and fails the test with the given label once
     * the deadline passes. The condition is tested before the deadline, so one that is already
     * true returns at once without sleeping, and one that turns true just before the deadline
     * still passes.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /**
     * Registers a new mock trainer with the shared peripheral manager, selects it and blocks until
     * it reports ready; the view models may still be catching up when this returns, so callers
     * wait again for whatever they check.
     */
    void connectNeo() throws InterruptedException {
        neo = MockNeoBikePeripheral.create();
        InstanceManager.peripheralManager().addPeripheral(neo);
        neo.select();
        await("neo ready", () -> neo.isReady());
    }

    @Test
    public void startupOpensTheConnectionUntilATrainerIsReady() throws Exception {
        UtilityStartupViewModelNavigation navigation = new UtilityStartupViewModelNavigation() {
            public void openRoot() {
                said.add("root");
            }

            public void openConnection() {
                said.add("connection");
            }
        };
        // With no trainer connected yet, start only asks for the connection screen.
        new UtilityStartupViewModel(navigation).start();
        connectNeo();
        // A new model, started once the trainer is ready, opens the root instead; said must then
        // hold exactly those two tags in that order.
        new UtilityStartupViewModel(navigation).start();
        assertEquals(List.of("connection", "root"), said);
        // the view models hold their navigation and observers weakly
        Reference.reachabilityFence(navigation);
    }

    @Test
    public void connectedDeviceFollowsTheTrainerUntilItIsDisconnected() throws Exception {
        UtilityConnectedDeviceViewModelObservable observable = new UtilityConnectedDeviceViewModelObservable() {
            public void deviceDidChange() {
                said.add("device");
            }

            public void eventValueDidChange(String value) {
            }

            public void rssiDidChange(int rssi) {
            }
        };
        // The first constructor argument stays null; only the observable's deviceDidChange calls
        // are counted.
        UtilityConnectedDeviceViewModel model = new UtilityConnectedDeviceViewModel(null, observable);
        model.start();
        // Before any trainer is connected the name is empty, not null.
        assertEquals("", model.getName());
        connectNeo();
        // Waits on the view model itself, because connectNeo returns when the mock is ready; two
        // deviceDidChange calls are expected while the trainer connects and a third on disconnect,
        // hence three in the final check.
        await("trainer", () -> said.size() == 2);
        assertEquals(ConnectionState.CONNECTED, model.getConnectionState());
        assertEquals("Neo Smart Bike", model.getName());
        // The connected Neo Smart Bike is reported as unable to calibrate.
        assertFalse(model.getCanCalibrate());

        model.disconnectPressed();
        // Disconnecting empties the name again, and the test waits for that rather than for a
        // callback count.
        await("disconnected", () -> model.getName().isEmpty());
        assertEquals(List.of("device", "device", "device"), said);
        Reference.reachabilityFence(observable);
    }

    @Test
    public void connectedDeviceIgnoresTheSignalOfAnotherDevice() throws Exception {
        // No observable is given, so the model has to run with nothing to notify.
        UtilityConnectedDeviceViewModel model = new UtilityConnectedDeviceViewModel(null, null);
        model.start();
        connectNeo();
        await("trainer", () -> "Neo Smart Bike".equals(model.getName()));
        // a second trainer in range, not the one the card shows
        MockNeoBikePeripheral other = MockNeoBikePeripheral.create();
        // The event goes straight to the model's listener method, from a peripheral that was never
        // added or selected.
        model.peripheralEventDataItemChanged(other, new RssiEvent(-90, other));
        // Only inequality is asserted, because the shown trainer's own RSSI is whatever the mock
        // reports; a value of -90 would mean the foreign event was taken.
        assertNotEquals(-90, model.getRssi());
    }

    @Test
    public void statusShowsTheTrainersMetersAndErrors() throws Exception {
        // Every delivered list is kept; the assertions read only the last one as the current
        // state.
        List<List<UtilityDeviceMeterReading>> gauges = new CopyOnWriteArrayList<>();
        List<List<UtilityDeviceStatusError>> errors = new CopyOnWriteArrayList<>();
        UtilityDeviceStatusViewModelObservable observable = new UtilityDeviceStatusViewModelObservable() {
            public void peripheralGaugesDidChange(List<UtilityDeviceMeterReading> readings) {
                gauges.add(readings);
            }

            public void peripheralErrorsDidChange(List<UtilityDeviceStatusError> list) {
                errors.add(list);
            }
        };
        UtilityDeviceStatusViewModel model = new UtilityDeviceStatusViewModel(null, observable);
        model.start();
        connectNeo();
        await("meters", () -> !gauges.isEmpty());
        // Mapping the last gauge list to unit types and printing it must give [RPM, WATT], so
        // there are exactly two readings, in that order.
        assertEquals("[RPM, WATT]", gauges.get(gauges.size() - 1).stream().map(UtilityDeviceMeterReading::getUnitType)
                .collect(Collectors.toList()).toString());
        // The last error list must carry the mock's own error icons, with the same items in the
        // same order.
        assertEquals(neo.getErrorIcons(), errors.get(errors.size() - 1).stream().map(UtilityDeviceStatusError::getErrorIcon)
                .collect(Collectors.toList()));
        Reference.reachabilityFence(observable);
    }

    @Test
    public void firmwareUpdateRowOpensTheUpdateWhenTheTrainerHasOne() throws Exception {
        // The resource manager's firmware directory is the per-test temporary folder, installed on
        // the shared instance before the firmware manager is created.
        DefaultResourceManager resources = new DefaultResourceManager();
        resources.setFirmwareDirectory(tmp.getRoot());
        InstanceManager.sharedInstance().setResourceManager(resources);
        UtilityEnvironmentManager environment = new UtilityEnvironmentManager();
        environment.setEnvironment(UtilityEnvironment.fromString("WORLD", "RELEASE"));
        FeatureManager features = InstanceManager.sharedInstance().getFeatureManager();
        // The settings provider combines the shared feature manager, a UtilityFeatureManager over
        // the basic settings, and the environment set just above.
        FirmwareManagerImpl firmwareManager = new FirmwareManagerImpl(new FirmwareSettingsProviderImpl(features,
                new UtilityFeatureManager(InstanceManager.settingsManager().getBasicSettingsManager(), features, null), environment));
        // the stand-in firmware server's catalogue and images, as a firmware zip given at start
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // Every file in stubs/firmware-server, resolved against the working directory, becomes
            // a top-level entry under its bare name; if the folder is absent, listFiles gives null
            // and the loop throws.
            for (File file : new File("stubs/firmware-server").listFiles()) {
                out.putNextEntry(new ZipEntry(file.getName()));
                out.write(Files.readAllBytes(file.toPath()));
            }
        }
        // The bytes are read only after the try block has closed the stream, because
        // ZipOutputStream writes the archive's central directory on close; bytes taken earlier
        // would not form a complete zip.
        firmwareManager.loadFirmwareOnStartup(zip.toByteArray());
        SettingsListFwUpdateViewModelNavigation navigation = () -> said.add("update");
        // The observable overrides nothing; only navigation is checked here.
        SettingsListFwUpdateViewModel model = new SettingsListFwUpdateViewModel(new SettingsListFwUpdateViewModelObservable() {
        }, navigation, InstanceManager.peripheralManager(), firmwareManager);

        // A press with no trainer connected must not navigate.
        model.onFwUpdatePressed();
        assertTrue(said.isEmpty());
        connectNeo();
        // offered once the trainer has told its versions
        await("update offered", model::canUpdateFirmware);
        // Once canUpdateFirmware turns true, a press opens the update exactly once.
        model.onFwUpdatePressed();
        assertEquals(List.of("update"), said);
        Reference.reachabilityFence(navigation);
    }
}
