/*
 * Drives the connection wizard's trainer and accessory list view models and the calibration view
 * model against a mock Neo bike added to the shared InstanceManager. View model callbacks are
 * written as strings into said. The wizard test polls it with await until an expected entry
 * appears, while the calibration test compares it whole. setUp clears InstanceManager and sets
 * test configuration before creating the mock, and tearDown deselects the mock and clears again,
 * so no peripheral carries over to the next test.
 */
package tacx.unified.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.ref.Reference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tacx.unified.InstanceManager;
import tacx.unified.communication.mock.MockNeoBikePeripheral;
import tacx.unified.communication.mock.TestConfigurationValues;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.ui.calibration.CalibrationNavigation;
import tacx.unified.ui.calibration.CalibrationViewModel;
import tacx.unified.ui.calibration.CalibrationViewModelDelegate;
import tacx.unified.ui.connectionwizard.accessories.AdditionalPeripheralListViewModel;
import tacx.unified.ui.connectionwizard.devicelist.PeripheralListViewModel;
import tacx.unified.ui.connectionwizard.devicelist.PeripheralListViewModelNavigation;
import tacx.unified.ui.connectionwizard.navigation.PeripheralSelectionListener;
import tacx.unified.ui.connectionwizard.navigation.PeripheralSelectionNotifier;
import tacx.unified.ui.peripherallist.ConnectionState;
import tacx.unified.ui.peripherallist.PeripheralItemViewModel;
import tacx.unified.ui.peripherallist.PeripheralListViewModelDelegate;

/** The connection wizard's and the calibration screen's shared view models with a mock Neo Smart Bike. */
public class WizardAndCalibrationViewModelsTest {
    /**
     * A concurrent list, since callbacks can add to it while await reads it.
     */
    final List<String> said = new CopyOnWriteArrayList<>();
    MockNeoBikePeripheral neo;

    @Before
    public void setUp() {
        InstanceManager.clear();
        InstanceManager.sharedInstance().setConfigurationValues(new TestConfigurationValues());
        neo = MockNeoBikePeripheral.create();
    }

    @After
    public void tearDown() {
        neo.deselect();
        InstanceManager.clear();
    }

    /**
     * Checks the condition first, then polls every 20 ms for up to 10 s before failing with the
     * name of what it awaited.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Reports each list by the titles and states of its items. */
    PeripheralListViewModelDelegate list(String name) {
        // Item changes are ignored. Each whole-list change adds one line of the form "name: title
        // state ...", and an empty list gives just "name:".
        return new PeripheralListViewModelDelegate() {
            public void peripheralItemDidChange(int position, PeripheralItemViewModel item) {
            }

            public void peripheralListDidChange(List<PeripheralItemViewModel> items) {
                StringBuilder titles = new StringBuilder(name + ":");
                for (PeripheralItemViewModel item : items) titles.append(" ").append(item.getTitle()).append(" ").append(item.getConnectionState());
                said.add(titles.toString());
            }
        };
    }

    @Test
    public void wizardListsTheTrainerApartFromAccessoriesAndConnectsIt() throws Exception {
        PeripheralListViewModelDelegate trainers = list("trainers"), accessories = list("accessories");
        // Neither list is given a navigation.
        PeripheralListViewModel<PeripheralListViewModelNavigation> trainerList = new PeripheralListViewModel<>(trainers, null);
        AdditionalPeripheralListViewModel accessoryList = new AdditionalPeripheralListViewModel(accessories, null);
        PeripheralSelectionNotifier notifier = new PeripheralSelectionNotifier();
        PeripheralSelectionListener listener = new PeripheralSelectionListener() {
            public void onPeripheralDisconnected(Peripheral peripheral) {
            }

            public void onPeripheralReady(Peripheral peripheral) {
                said.add("ready " + peripheral.getNameWithoutSerial());
            }
        };
        notifier.setListener(listener);
        notifier.startListening();
        trainerList.start();
        accessoryList.start();

        // No peripheral exists before this line, so any earlier list report is empty.
        InstanceManager.peripheralManager().addPeripheral(neo);
        await("listed", () -> said.contains("trainers: Neo Smart Bike " + ConnectionState.DISCONNECTED));
        // Every accessories report must be empty, because the Neo is listed only as a trainer.
        assertTrue(said.stream().allMatch(s -> !s.startsWith("accessories") || s.equals("accessories:")));

        // Toggling the first trainer item starts the connection. Both the CONNECTED state and the
        // ready callback are then awaited.
        trainerList.getPeripheralItemViewList().get(0).toggleSelection();
        await("connected", () -> said.contains("trainers: Neo Smart Bike " + ConnectionState.CONNECTED) && said.contains("ready Neo Smart Bike"));
        notifier.stopListening();
        // the view models hold their delegates weakly
        Reference.reachabilityFence(new Object[] {trainers, accessories, accessoryList});
    }

    @Test
    public void calibrationStartsOnlyWithAConnectedTrainer() throws Exception {
        CalibrationViewModelDelegate screen = new CalibrationViewModelDelegate() {
            public void onCalibrationCannotBeStarted() {
                said.add("cannot start");
            }

            public void onCalibrationInProgress(boolean inProgress) {
                said.add("in progress " + inProgress);
            }

            public void onNormalizedValueChanged(float value, boolean showValue, boolean showHelp) {
                said.add("value " + value + " " + showValue + " " + showHelp);
            }

            public void onSuccessTextChanged(boolean show) {
            }

            public void onTextChanged(String text) {
                said.add("text " + text);
            }
        };
        CalibrationNavigation navigation = new CalibrationNavigation() {
            public void openHelpDialogTooLoose() {
                said.add("help too loose");
            }

            public void openHelpDialogTooTight() {
                said.add("help too tight");
            }
        };
        CalibrationViewModel model = new CalibrationViewModel(screen, navigation);
        // With no trainer yet, the first startCalibration must be refused, and the expected list
        // holds only one "cannot start".
        model.start();
        model.startCalibration();
        InstanceManager.peripheralManager().addPeripheral(neo);
        neo.select();
        // Calibration is started again only once the mock reports ready.
        await("neo ready", () -> neo.isReady());
        model.startCalibration();
        model.stopCalibration();
        model.openHelpDialog();
        // Entries must match exactly and in order, so an extra or missing callback fails the test.
        // openHelpDialog ends the run by opening the too-loose help.
        assertEquals(List.of("value 0.0 false false", "cannot start", "value 0.0 false false",
                "text calibration_start_cycling", "in progress true",
                "in progress false", "text null", "help too loose"), said);
        Reference.reachabilityFence(screen);
    }
}
