/*
 * Runs scripted Bluetooth sessions through the discovery service and peripheral manager held by
 * InstanceManager. setUp rebuilds those shared instances and registers the recorder delegate, play
 * hands a scripted mock device to discovery and starts scanning, and the tests then select
 * peripherals and start named script sessions on the kept controller. Callbacks arrive
 * asynchronously in the seen list, which the test thread polls with await until the expected
 * entries appear or twenty seconds pass. tearDown blocks scanning and clears the instances so one
 * test's devices do not carry into the next.
 */
package tacx.unified.communication.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.mock.LeSessionController;
import lormetra.rs.le.session.Session;
import tacx.unified.InstanceManager;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.DefaultThreadManager;
import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.DualDiscoveryService;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.PeripheralManagerDelegate;
import tacx.unified.communication.bluetooth.mocked.BluetoothMockBluetooth;
import tacx.unified.communication.bluetooth.mocked.MBCalibrate;
import tacx.unified.communication.bluetooth.mocked.MBMany;
import tacx.unified.communication.mock.MockBushidoFirmwarePeripheral;
import tacx.unified.communication.mock.MockDiscoveryDelegate;
import tacx.unified.communication.mock.TestConfigurationValues;
import tacx.unified.communication.peripherals.BushidoForTabletsPeripheral;
import tacx.unified.communication.peripherals.BushidoSmartPeripheral;
import tacx.unified.communication.peripherals.FlowPeripheral;
import tacx.unified.communication.peripherals.FluxPeripheral;
import tacx.unified.communication.peripherals.GeniusPeripheral;
import tacx.unified.communication.peripherals.HrPeripheral;
import tacx.unified.communication.peripherals.MagnumPeripheral;
import tacx.unified.communication.peripherals.NeoFECPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.SatoriPeripheral;
import tacx.unified.communication.peripherals.SecureBootPeripheral;
import tacx.unified.communication.peripherals.SpeedCadencePeripheral;
import tacx.unified.communication.peripherals.VortexPeripheral;
import tacx.unified.communication.util.AntBytesHelper;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.hr.HrEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;

/**
 * The mock Bluetooth sessions played by LeDeviceMock through the app's discovery service and
 * peripheral manager, set up as DevicesBluetooth sets them up.
 */
public class MockBluetoothSessionTest {
    /**
     * Identifiers take the class:bluetooth:address form of
     * getConnectionIdentifierWithTypeAndClass, which is both what the recorder writes and what
     * getPeripheral is asked for.
     */
    static final String BUSHIDO = "BushidoSmartPeripheral:bluetooth:0000:0000:0000:0011";
    static final String BROKEN_BUSHIDO = "BushidoSmartPeripheral:bluetooth:0000:0000:0000:0012";
    static final String HR = "HrPeripheral:bluetooth:0000:0000:0000:0021";

    /**
     * Written by delegate callbacks while the test thread streams over it; copy-on-write lets
     * those reads iterate a snapshot without locks.
     */
    final List<Object> seen = new CopyOnWriteArrayList<>();
    LeSessionController controller;

    /**
     * Readiness and failure are stored as strings holding the peripheral identifier, so tests can
     * look them up with contains; calibration states and events are stored as objects and found by
     * type.
     */
    final PeripheralManagerDelegate recorder = new PeripheralManagerDelegate() {
        @Override
        public void peripheralReady(PeripheralManager m, Peripheral p) {
            seen.add("ready " + p.getConnectionIdentifierWithTypeAndClass());
        }

        @Override
        public void peripheralDidFailToConnect(PeripheralManager m, Peripheral p, int error) {
            seen.add("failed " + p.getConnectionIdentifierWithTypeAndClass());
        }

        @Override
        public void peripheralCalibrationStateChanged(PeripheralManager m, Peripheral p, CalibrationState state) {
            seen.add(state);
        }

        @Override
        public void peripheralEventCreated(PeripheralManager m, Peripheral p, BaseEvent event) {
            seen.add(event);
        }
    };

    @Before
    public void setUp() {
        // Drops shared instances left by an earlier test before new ones are built.
        InstanceManager.clear();
        InstanceManager instanceManager = InstanceManager.sharedInstance();
        instanceManager.setConfigurationValues(new TestConfigurationValues());
        instanceManager.setDiscoveryService(new DualDiscoveryService());
        // Set before any device is found, so one-per-class mode applies from the first peripheral
        // on.
        InstanceManager.peripheralManager().setOnePerClass(true);
        // Only the classes listed here are registered with discovery.
        for (Class<?> c : Arrays.asList(VortexPeripheral.class, SatoriPeripheral.class, BushidoSmartPeripheral.class,
                BushidoForTabletsPeripheral.class, FlowPeripheral.class, FluxPeripheral.class, GeniusPeripheral.class,
                NeoFECPeripheral.class, MagnumPeripheral.class, SpeedCadencePeripheral.class, HrPeripheral.class,
                SecureBootPeripheral.class)) {
            InstanceManager.discoveryService().registerClass(c);
        }
        InstanceManager.peripheralManager().addDelegate(recorder);
    }

    @After
    public void tearDown() {
        InstanceManager.discoveryService().blockScanning(true);
        InstanceManager.clear();
    }

    void play(Session session) {
        // The controller is kept so tests can later start named script sessions on it.
        controller = BluetoothMockBluetooth.getController(session);
        InstanceManager.discoveryService().changeDevice(BluetoothMockBluetooth.getMockDevice(controller));
        InstanceManager.discoveryService().startScanning();
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 s from now, polled every 20 ms; on timeout the AssertionError names
        // what was awaited.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    static Peripheral peripheral(String id) throws InterruptedException {
        // Waits until discovery has put the peripheral into the manager, because getPeripheral
        // returns null before that.
        await(id, () -> InstanceManager.peripheralManager().getPeripheral(id) != null);
        return InstanceManager.peripheralManager().getPeripheral(id);
    }

    Peripheral connect(String id) throws InterruptedException {
        Peripheral p = peripheral(id);
        // Selecting starts the connection; the wait ends only once the recorder has seen the ready
        // callback for this identifier.
        p.select();
        await("ready " + id, () -> seen.contains("ready " + id));
        return p;
    }

    boolean received(Class<? extends BaseEvent> type, Peripheral from, double value) {
        // The event must come from this exact peripheral object; NaN accepts any value, and
        // otherwise the doubles must be exactly equal, with no tolerance.
        return seen.stream().anyMatch(e -> type.isInstance(e) && ((BaseEvent) e).getPeripheral() == from
                && (Double.isNaN(value) || ((BaseEvent) e).getValue() == value));
    }

    long count(Class<?> type) {
        return seen.stream().filter(type::isInstance).count();
    }

    @Test
    public void manyDevicesAreFoundConnectedAndSendTheirReadings() throws Exception {
        play(MBMany.getSessionWithMBManny());
        // Every scripted device must turn up, including a second heart rate monitor, before any of
        // them is connected.
        for (String id : Arrays.asList(BUSHIDO, BROKEN_BUSHIDO, HR, "HrPeripheral:bluetooth:0000:0000:0000:0022",
                "VortexPeripheral:bluetooth:0000:0000:0000:0013", "SatoriPeripheral:bluetooth:0000:0000:0000:0014",
                "FlowPeripheral:bluetooth:0000:0000:0000:0015", "GeniusPeripheral:bluetooth:0000:0000:0000:0016",
                "NeoFECPeripheral:bluetooth:0000:0000:0000:0017")) {
            peripheral(id);
        }

        Peripheral bushido = connect(BUSHIDO);
        // The named script session starts only after the Bushido is ready, so its readings reach a
        // connected peripheral.
        controller.startSession("events on bushido");
        await("bushido readings", () -> received(WattEvent.class, bushido, 1000) && received(RpmEvent.class, bushido, 60)
                && received(SpeedEvent.class, bushido, 100 / 36.0));

        Peripheral hr = connect(HR);
        controller.startSession("HR events on Hr 0");
        await("heart rate", () -> received(HrEvent.class, hr, Double.NaN));
    }

    @Test
    public void calibrationScriptWaitsForTheAppsWrite() throws Exception {
        play(new MBCalibrate().getSession(BluetoothMockBluetooth.getManyDevicesSessionObject(), new AntBytesHelper(new AntBytesImpl())));
        connect(BUSHIDO);

        // Not calibrating, the app does not write the start command: the script waits after its
        // five speed pages.
        controller.startSession("Calibrate bushido good");
        await("speed pages", () -> count(SpeedEvent.class) == 5);
        // A fixed pause, since waiting for nothing more to happen cannot be written with await.
        Thread.sleep(1500);
        assertEquals(5, count(SpeedEvent.class));
        assertEquals(0, count(CalibrationState.class));

        // Calibrating, the app writes on the moving speed page and the script goes on to the
        // friction value.
        InstanceManager.calibrationManager().startCalibration();
        controller.startSession("Calibrate bushido good");
        // The recorder stores calibration states as the enum values themselves, so contains finds
        // VALUE_AVAILABLE directly.
        await("calibration value", () -> seen.contains(CalibrationState.VALUE_AVAILABLE));
    }

    @Test
    public void brokenTrainerFailsToConnectUntilTheAppGivesUp() throws Exception {
        play(MBMany.getSessionWithMBManny());
        Peripheral broken = peripheral(BROKEN_BUSHIDO);
        broken.select();
        // Needs both the failure callback and the end of connecting, so the checks below see the
        // final state once retries stop.
        await("giving up", () -> seen.contains("failed " + BROKEN_BUSHIDO) && !broken.isConnecting());
        assertFalse(broken.isConnected());
        assertFalse(seen.contains("ready " + BROKEN_BUSHIDO));
    }

    @Test
    public void removedPeripheralsLeaveTheList() {
        // Scanning is blocked first, so only the peripheral added by hand is in the manager.
        InstanceManager.discoveryService().blockScanning(true);
        play(MBMany.getSessionWithMBManny());
        Peripheral bushido = new MockBushidoFirmwarePeripheral();
        InstanceManager.peripheralManager().addPeripheral(bushido);
        // Removal takes the identifier with type and the lookup uses the longer one with class, so
        // the test checks that one removal covers the other.
        InstanceManager.peripheralManager().removePeripherals(bushido.getConnectionIdentifierWithType());
        assertNull(InstanceManager.peripheralManager().getPeripheral(bushido.getConnectionIdentifierWithTypeAndClass()));
    }

    @Test
    public void aStopPostedToTheMainThreadTellsTheDelegatesScanningStopped() throws Exception {
        List<Runnable> main = new CopyOnWriteArrayList<>();
        // Runnables meant for the main thread are queued instead of run, so the test decides when
        // delegate callbacks fire.
        InstanceManager.sharedInstance().setThreadManager(new DefaultThreadManager() {
            @Override
            public void runOnMain(Runnable runnable) {
                main.add(runnable);
            }
        });
        List<Boolean> scanning = new CopyOnWriteArrayList<>();
        InstanceManager.discoveryService().addDelegate(new MockDiscoveryDelegate() {
            @Override
            public void discoveryServiceScanning(DiscoveryService discoveryService, boolean isScanning) {
                scanning.add(isScanning);
            }
        });
        play(MBMany.getSessionWithMBManny());
        while (!main.isEmpty()) main.remove(0).run();
        InstanceManager.discoveryService().stopScanning();
        while (!main.isEmpty()) main.remove(0).run();
        // One true when scanning starts and one false after stopScanning, each delivered only
        // through the drained main-thread queue.
        assertEquals(Arrays.asList(true, false), scanning);
    }
}
