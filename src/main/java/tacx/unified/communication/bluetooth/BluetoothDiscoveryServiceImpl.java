/*
 * Scans for Bluetooth LE devices and turns advertisement results into Peripheral objects for
 * registered peripheral classes, then reports them to delegates. Scans are started through a rate
 * limiter that keeps the timestamps of recent starts and defers extra starts with a one-shot
 * timer. Both starting and stopping run on the main thread through the thread manager. A periodic
 * auto-stop timer counts ticks in which every peripheral is connected and stops scanning after a
 * configured number of such ticks; otherwise it may restart scanning. Device state callbacks start
 * or stop scanning automatically, and changeDevice must supply an LeDevice before anything works.
 */
package tacx.unified.communication.bluetooth;

import lormetra.rs.le.LeDefinedUUIDs;
import lormetra.rs.le.LeDevice;
import lormetra.rs.le.LeDeviceListener;
import lormetra.rs.le.LeDeviceState;
import lormetra.rs.le.LeRemoteDevice;
import lormetra.rs.le.LeScanRecord;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import tacx.unified.InstanceManager;
import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.DiscoveryServiceDelegate;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.firmware.DFUPeripheral;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralFactory;
import tacx.unified.communication.util.Rssi;
import tacx.unified.settings.SettingsFields;

public class BluetoothDiscoveryServiceImpl implements LeDeviceListener,
        DiscoveryService {

    /**
     * Start times of recent scans in milliseconds, always appended in time order so the oldest is
     * first; also serves as the lock for the rate limiter.
     */
    private final ArrayList<Long> scanStarted = new ArrayList<>();
    private Timer autoStopScanningTimer;
    private TimerTask autoStopScanningTask;
    private Timer scheduleScanningTimer;
    private TimerTask scheduleScanningTask;
    private LeDevice _device;
    /**
     * Each filter is a one-UUID list; all seven are passed together to LeDevice.startScanning.
     */
    private final List<UUID> cscFilter = Collections.singletonList(LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
    private final List<UUID> cpFilter = Collections.singletonList(LeDefinedUUIDs.Service.CYCLING_POWER);
    private final List<UUID> hrFilter = Collections.singletonList(LeDefinedUUIDs.Service.HEART_RATE);
    private final List<UUID> dfuFilter = Collections.singletonList(TacxUUIDs.DFU_SERVICE);
    private final List<UUID> secureDfuFilter = Collections.singletonList(TacxUUIDs.SECURE_BOOT_SERVICE);
    private final List<UUID> runningFilter = Collections.singletonList(LeDefinedUUIDs.Service.RUNNING_SPEED_AND_CADENCE);
    private final List<UUID> bushidoFilter = Collections.singletonList(TacxUUIDs.BUSHIDO_BRAKE_SERVICE);
    private PeripheralFactory peripheralFactory;
    /**
     * While true, startScanning returns early and a start already queued on the main thread also
     * bails out.
     */
    private boolean blocked = false;
    private boolean scanTacxOnly = false;
    private boolean ignoreTacx = false;

    /**
     * Copy-on-write, so delegates can add or remove themselves while a notification loop is
     * running.
     */
    private final Set<DiscoveryServiceDelegate> delegates = new CopyOnWriteArraySet<>();
    /**
     * Auto-stop ticks that found no unconnected peripherals; reset by startScanning and compared
     * against the configured number of periods.
     */
    private int stopCounter = 0;
    /**
     * When true, scanning is started even if the adapter reports Bluetooth as disabled.
     */
    private boolean mocked = false;

    /**
     * Insertion-ordered, so leDeviceFound tries classes in registration order and the first class
     * that yields a peripheral wins.
     */
    private final HashSet<Class<Peripheral>> _classes = new LinkedHashSet<Class<Peripheral>>();

    private boolean autoStopScanning = true;
    private boolean scanning = false;
    private boolean restartScanning = false;

    @Override
    public void changeDevice(Object device) {

        // Any object that is not an LeDevice is ignored; the old device loses this listener first,
        // so callbacks arrive from one adapter only.
        if (device instanceof LeDevice) {
            if (this._device != null) {
                this._device.removeListener(this);
            }
            this._device = (LeDevice) device;
            this._device.addListener(this);
            this._device.setErrorLogger(InstanceManager.crashReporterManager());
        }

    }

    @Override
    public void setPeripheralFactory(PeripheralFactory peripheralFactory) {
        this.peripheralFactory = peripheralFactory;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.BLUETOOTH;
    }

    @Override
    public void blockScanning(boolean yes) {
        this.blocked = yes;
        if (yes) {
            this.stopScanning();
        }
    }

    private void delegates(DelegateAction a) {
        for (DiscoveryServiceDelegate del : delegates) {
            a.notifyDelegate(del);
        }
    }

    @Override
    public void addDelegate(DiscoveryServiceDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public void removeDelegate(DiscoveryServiceDelegate delegate) {
        delegates.remove(delegate);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void registerClass(@SuppressWarnings("rawtypes") Class peripheralClass) {
        // Classes that are not Peripheral subtypes are silently dropped.
        if (Peripheral.class.isAssignableFrom(peripheralClass)) {
            _classes.add(peripheralClass);
        }
    }

    @Override
    public void registerClasses(List<Class> classes) {
        for (Class clazz : classes) {
            registerClass(clazz);
        }
    }


    @Override
    public void unregisterClass(@SuppressWarnings("rawtypes") Class peripheralClass) {
        _classes.remove(peripheralClass);
    }

    @Override
    public void setScanTacxOnly(boolean scanTacxOnly) {
        this.scanTacxOnly = scanTacxOnly;
    }

    @Override
    public void setIgnoreTacx(boolean ignoreTacx) {
        this.ignoreTacx = ignoreTacx;
    }

    @Override
    public ArrayList services() {
        ArrayList services = new ArrayList();
        for (Class<Peripheral> clazz : _classes) {
            Method m;
            try {
                // serviceIds is looked up as a static method and invoked with a null target;
                // classes without it add nothing, and any other failure is reported and skipped.
                m = clazz.getMethod("serviceIds");
                services.addAll((ArrayList) m.invoke(null));
            } catch (NoSuchMethodException ignored) {

            } catch (Exception e) {
                InstanceManager.crashReporterManager().report(e);
            }
        }
        return services;
    }

    @Override
    public boolean isClassConnected(Class peripheralClass) {
        if (InstanceManager.peripheralManager() == null) {
            return false;
        }

        for (Peripheral p : InstanceManager.peripheralManager().getPeripherals()) {
            if (p.isConnected() && peripheralClass.isInstance(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startScanning() {
        if (blocked) {
            return;
        }

        if (_device == null) {
            return;
        }
        if (!isMocked() && !_device.isBtEnabled()) {
            return;
        }
        // Restarts the auto-stop count, so a fresh scan gets the full number of periods before
        // stopping itself.
        stopCounter = 0;
        startStopScanningWhenPossible();
    }

    @Override
    public void stopScanning() {
        if (_device == null) {
            return;
        }
        stopScanningWrapper();
    }

    private void startStopScanningWhenPossible() {
        // Sliding-window limiter: at most getBluetoothScansWithScanningTimeout starts are allowed
        // within getBluetoothScanningTimeout milliseconds.
        synchronized (scanStarted) {
            long timeToNextStart = 0;

            // Remove timers that have expired
            Iterator<Long> i = scanStarted.iterator();
            while (i.hasNext()) {
                Long t = i.next();
                long since = System.currentTimeMillis()
                        - InstanceManager.configurationValues()
                        .getBluetoothScanningTimeout();

                // Milliseconds until this start leaves the window, i.e. t + timeout - now.
                // Example: timeout 30000, a start at 0 and now 10000 gives 20000; the list is
                // ordered, so the first entry still inside the window ends the cleanup.
                timeToNextStart = t - since;
                if (timeToNextStart > 0) {
                    break;
                }
                i.remove();
            }

            // With room in the window the start is recorded and run now; otherwise one retry is
            // scheduled for when the oldest start expires, and while a retry is pending further
            // requests are dropped.
            if (scanStarted.size() < InstanceManager.configurationValues()
                    .getBluetoothScansWithScanningTimeout()) {
                scanStarted.add(System.currentTimeMillis());
                startScanningWrapper();
            } else  {
                if(scheduleScanningTimer == null) {
                    scheduleScanningTask = new TimerTask() {
                        @Override
                        public void run() {
                            retryScanning();
                        }
                    };
                    scheduleScanningTimer = new Timer();
                    scheduleScanningTimer.schedule(scheduleScanningTask, timeToNextStart);
                }
            }
        }
    }

    private void retryScanning() {
        // Cancelling ends the timer thread and clearing the fields lets the limiter schedule a new
        // retry, then the limiter is run again.
        if (this.scheduleScanningTimer != null) {
            this.scheduleScanningTimer.cancel();
        }
        this.scheduleScanningTimer = null;
        this.scheduleScanningTask = null;
        startStopScanningWhenPossible();
    }

    /**
     * Runs on the main thread; if no thread manager exists, the start is skipped entirely.
     */
    private void startScanningWrapper() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Enabled state and blocked are checked again because they can change between
                    // queuing and running.
                    if (isMocked() || _device.isBtEnabled()) {
                        // Just to be sure
                        if (blocked) {
                            return;
                        }

                        // to be sure
                        _device.stopScanning();
                        _device.startScanning(Arrays.asList(
                                cscFilter,
                                cpFilter,
                                hrFilter,
                                dfuFilter,
                                runningFilter,
                                bushidoFilter,
                                secureDfuFilter));

                        if (autoStopScanning) {
                            startTimer();
                        }

                        // Delegates hear only the transition to scanning, not each repeated start.
                        if (!scanning) {
                            scanning = true;
                            delegates(new DelegateAction() {
                                @Override
                                public void notifyDelegate(
                                        DiscoveryServiceDelegate del) {
                                    del.discoveryServiceScanning(
                                            BluetoothDiscoveryServiceImpl.this,
                                            scanning);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Logs the adapter state with the error so failures while Bluetooth switches
                    // state can be told apart.
                    InstanceManager.crashReporterManager().log("bluetooth enabled :" + _device.isBtEnabled());
                    InstanceManager.crashReporterManager().report(e);
                }
            }
        };
        if (InstanceManager.threadManager() != null) {
            InstanceManager.threadManager().runOnMain(runnable);
        }
    }

    private void stopScanningWrapper() {
        // Captured now because scanning is cleared at the end of this method, so the runnable
        // still knows whether a scan was active when the stop was requested.
        final boolean wasScanning = scanning;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // If Bluetooth is off nothing is stopped or reported, unlike starting, where
                    // the mocked flag bypasses this check.
                    if (_device != null && _device.isBtEnabled()) {
                        _device.stopScanning();
                        stopTimer();

                        // A start that ran after this stop was asked for has set the flag again.
                        if (wasScanning || scanning) {
                            delegates(new DelegateAction() {
                                @Override
                                public void notifyDelegate(
                                        DiscoveryServiceDelegate del) {
                                    scanning = false;
                                    del.discoveryServiceScanning(
                                            BluetoothDiscoveryServiceImpl.this,
                                            false);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    InstanceManager.crashReporterManager().report(e);
                }
            }
        };
        if (InstanceManager.threadManager() != null) {
            InstanceManager.threadManager().runOnMain(runnable);
        }
        // Cleared at once so isScanning reports false even before the main-thread stop has run.
        scanning = false;
    }

    @Override
    public void onDiscover(final Peripheral peripheral) {
        delegates(new DelegateAction() {
            @Override
            public void notifyDelegate(DiscoveryServiceDelegate del) {
                del.discoveryServiceDiscovered(BluetoothDiscoveryServiceImpl.this, peripheral);
            }
        });
        // Marked as seen after delegates are notified; checkStopScanning relies on this through
        // peripheralManager().notSeen.
        peripheral.lastSeen();
    }

    @Override
    public void leDeviceFound(LeDevice device,
                              final LeRemoteDevice incomingDevice, int rssi, LeScanRecord scanRecord) {
        BluetoothRemoteDeviceWrapper rdw = null;
        List<Peripheral> peripheralList = new ArrayList<>();
        // Results without a remote device or a scan record are ignored.
        if (incomingDevice == null) {
            return;
        }
        if (scanRecord == null) {
            return;
        }

        String localName = "";
        if (scanRecord.getLocalName() != null) {
            localName = scanRecord.getLocalName();
        }

        // The prefixed address is the key for both the peripheral manager and per-device settings.
        String addressString = "bluetooth:" + incomingDevice.getAddress();

        if (InstanceManager.peripheralManager() != null) {
            rdw = (BluetoothRemoteDeviceWrapper) InstanceManager
                    .peripheralManager().getRemoteDevice(addressString);
        }

        // Unknown device: each registered class is tested against the advertised services; a known
        // device only has its existing peripherals updated.
        if (rdw == null) {

            InstanceManager.crashReporterManager().log(
                    "localname:" + localName);
            for (Class<Peripheral> clazz : _classes) {
                // Each class is expected to expose static serviceIds, disallowedServiceIds
                // (optional), serviceIdsDFU and canCreateWithDevice, all called through
                // reflection.
                @SuppressWarnings("ConstantConditions")
                ArrayList serviceIds = new ArrayList();

                @SuppressWarnings("ConstantConditions")
                ArrayList disallowedServiceIds = new ArrayList();

                boolean foundDFUperipheral = false;
                boolean foundIt = false;
                try {
                    serviceIds = (ArrayList) clazz.getMethod("serviceIds").invoke(null);
                } catch (Exception e) {
                    InstanceManager.crashReporterManager().report(e);
                }

                try {
                    disallowedServiceIds = (ArrayList) clazz.getMethod("disallowedServiceIds").invoke(null);
                } catch (NoSuchMethodException ignored) {

                }catch (Exception e) {
                    InstanceManager.crashReporterManager().report(e);
                }

                // A class matches when every required service is advertised and no disallowed one
                // is. Example: requiring cycling power and disallowing another service, a record
                // advertising both does not match.
                if (serviceIds != null) {
                    foundIt = true;
                    for (UUID uuid : (ArrayList<UUID>) serviceIds) {
                        if (!scanRecord
                                .hasService(uuid)) {
                            foundIt = false;
                        }
                    }

                    for (UUID uuid : (ArrayList<UUID>) disallowedServiceIds) {
                        if (scanRecord.hasService(uuid)) {
                            foundIt = false;
                        }
                    }
                }

                if (!foundIt) {
                    // A type stored in settings for this address pins the device to that class
                    // name, so other classes skip the DFU check; an empty setting allows any
                    // class.
                    String desiredPeripheralType = InstanceManager.settingsManager().getString(addressString, SettingsFields.TYPE);
                    if(!desiredPeripheralType.equals("") && !desiredPeripheralType.equals(clazz.getName())) {
                        continue;
                    }
                    ArrayList list = new ArrayList();
                    try {
                        list = (ArrayList) clazz.getMethod("serviceIdsDFU").invoke(null);
                    } catch (Exception e) {
                        InstanceManager.crashReporterManager().report(e);
                    }
                    // The DFU route needs every service in serviceIdsDFU to be advertised; the
                    // resulting flag is passed to both canCreateWithDevice and the factory.
                    if (list != null) {
                        foundDFUperipheral = true;
                        for (UUID uuid : (ArrayList<UUID>) list) {
                            if (!scanRecord
                                    .hasService(uuid)) {
                                foundDFUperipheral = false;
                            }
                        }
                    }
                }
                if (foundIt || foundDFUperipheral) {
                    Peripheral foundPeripheral = null;
                    try {
                        boolean canCreate = (boolean) clazz.getMethod("canCreateWithDevice", String.class, Boolean.TYPE).invoke(null, localName, foundDFUperipheral);
                        if (canCreate) {
                            String peripheralAddrString = addressString;
                            // One wrapper is created lazily and shared by every class tried for
                            // this advertisement.
                            if (rdw == null) {
                                rdw = new BluetoothRemoteDeviceWrapper(
                                        incomingDevice, localName);
                            }
                            // IDs have the form SimpleClassName:bluetooth:address, so each class
                            // gets its own peripheral for the same device, and an existing one
                            // only gets the new wrapper.
                            String peripheralID = clazz.getSimpleName() + ":" + peripheralAddrString;

                            foundPeripheral = InstanceManager.peripheralManager()
                                    .getPeripheral(peripheralID);
                            if (foundPeripheral == null) {
                                foundPeripheral = peripheralFactory.createPeripheral(clazz, rdw, foundDFUperipheral);
                            } else {
                                foundPeripheral.setRemoteDeviceWrapper(rdw);
                            }
                        }

                        // Only the first class that produces a peripheral is used; later classes
                        // are not tried.
                        if (foundPeripheral != null) {
                            peripheralList.add(foundPeripheral);
                            //Stop processing found signal
                            break;
                        }

                    } catch (Exception e) {
                        InstanceManager.crashReporterManager().report(e);
                    }
                }
            }
        } else {
            // Peripherals already known for this address: a wrapperless non-ANT peripheral takes
            // the known wrapper, and a Bluetooth wrapper with the same address but no remote
            // device takes the incoming one.
            peripheralList = InstanceManager.peripheralManager().getPeripherals(addressString);
            for (Peripheral peripheral : peripheralList) {
                RemoteDeviceWrapper prdw = peripheral.getRemoteDeviceWrapper();
                if (prdw == null && peripheral.getConnectionType() != ConnectionType.ANT) {
                    peripheral.setRemoteDeviceWrapper(rdw);
                } else if (prdw instanceof BluetoothRemoteDeviceWrapper) {
                    BluetoothRemoteDeviceWrapper rbdw = (BluetoothRemoteDeviceWrapper) prdw;
                    if (rbdw.getRemoteDevice() == null
                            && rbdw.getAddress().equals(
                            incomingDevice.getAddress())) {
                        rbdw.setRemoteDevice(incomingDevice);
                    }
                } else {
                    // In every other case the incoming device is not kept, so it is closed.
                    incomingDevice.close();
                }
            }
        }

        // rdw can be set while peripheralList is still empty, for example when canCreateWithDevice
        // refused every class, and then nothing is reported.
        if (rdw != null && !peripheralList.isEmpty()) { // we found a correct peripheral

            // The raw RSSI is converted to a signal level, which is stored on both the wrapper and
            // each peripheral.
            int sLevel = Rssi.calculateSignalLevel(rssi, 6);

            rdw.setRssi(sLevel);
            rdw.setName(localName);

            for (Peripheral peripheral : peripheralList) {

                peripheral.setName(localName);
                peripheral.setRssi(sLevel);
                // Peripherals in DFU mode are always reported; others are hidden when scanTacxOnly
                // is set and the name lacks "tacx", or when ignoreTacx is set and it contains it.
                if (isPeripheralInDFUMode(peripheral)
                        || !((scanTacxOnly && !isTacxPeripheral(peripheral))
                        || (ignoreTacx && isTacxPeripheral(peripheral)))) {
                    onDiscover(peripheral);
                }
            }
        }
    }

    private boolean isTacxPeripheral(Peripheral peripheral) {
        // Case-insensitive substring test on the name, which leDeviceFound has just set from the
        // advertised local name.
        return (peripheral.getName().toLowerCase().contains("tacx"));
    }

    private boolean isPeripheralInDFUMode(Peripheral p) {
        if (p instanceof DFUPeripheral) {
            return ((DFUPeripheral) p).inDFUMode();
        }
        return false;
    }

    @Override
    public void leDeviceState(LeDevice device, final LeDeviceState state) {
        // Delegates learn about availability before scanning is started or stopped; other states
        // change nothing.
        switch (state) {
            case ON:
                delegates(new DelegateAction() {
                    @Override
                    public void notifyDelegate(DiscoveryServiceDelegate del) {
                        del.discoveryServiceAvailable(BluetoothDiscoveryServiceImpl.this, true);
                    }
                });
                InstanceManager.crashReporterManager().log("Bluetooth enabled");
                this.startScanning();
                break;
            case OFF:
                delegates(new DelegateAction() {
                    @Override
                    public void notifyDelegate(DiscoveryServiceDelegate del) {
                        del.discoveryServiceAvailable(BluetoothDiscoveryServiceImpl.this, false);
                    }
                });
                InstanceManager.crashReporterManager().log("Bluetooth disabled");
                this.stopScanning();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public boolean isRestartScanning() {
        return restartScanning;
    }

    @Override
    public void setRestartScanning(boolean restartScanning) {
        this.restartScanning = restartScanning;
    }

    @Override
    public boolean isAutoStopScanning() {
        return autoStopScanning;
    }

    @Override
    public void setAutoStopScanning(boolean autoStopScanning) {
        this.autoStopScanning = autoStopScanning;

        // Turning auto-stop on during a scan starts the timer; turning it off leaves the timer
        // running, but checkStopScanning then stops counting.
        if (autoStopScanning && scanning) {
            startTimer();
        }
    }

    /**
     * Synchronized on this, a separate lock from scanStarted, since the timer fields are touched
     * from the main thread and timer threads.
     */
    private synchronized void stopTimer() {
        if (autoStopScanningTimer != null) {
            autoStopScanningTimer.cancel();
        }
        autoStopScanningTimer = null;
        autoStopScanningTask = null;
    }

    private synchronized void startTimer() {
        if (autoStopScanningTimer != null) {
            autoStopScanningTimer.cancel();
        }

        // Any previous timer is cancelled first, so only one auto-stop timer runs; its first tick
        // and each later period both use getBluetoothScanningTime.
        autoStopScanningTask = new TimerTask() {

            @Override
            public void run() {
                checkStopScanning();
            }
        };

        autoStopScanningTimer = new Timer();
        autoStopScanningTimer.schedule(
                autoStopScanningTask,
                InstanceManager.configurationValues().getBluetoothScanningTime(),
                InstanceManager.configurationValues().getBluetoothScanningTime());
    }

    /**
     * Called on every auto-stop tick; does nothing unless scanning and a peripheral manager
     * exists.
     */
    private void checkStopScanning() {
        if(!scanning) {
            return;
        }
        if(InstanceManager.peripheralManager() == null) {
            return;
        }

        boolean stopped = false;

        if (!InstanceManager.peripheralManager().hasUnconnectedPeripherals() && autoStopScanning) {
            stopCounter++;
            // Equality means the stop happens exactly on the Nth qualifying tick since
            // startScanning. Example: with 3 periods, the third tick with every peripheral
            // connected stops scanning, even if ticks with unconnected peripherals came in
            // between.
            if (stopCounter == InstanceManager.configurationValues().getBluetoothScanningPeriods()) {
                stopScanning();
                stopped = true;
            }
        }

        // Unless just stopped, scanning is restarted through the rate limiter when restartScanning
        // is set or Bluetooth peripherals have gone unseen.
        if(!stopped && (restartScanning || InstanceManager.peripheralManager().notSeen(ConnectionType.BLUETOOTH))){
            startStopScanningWhenPossible();
        }

        if (InstanceManager.peripheralManager() != null) {
            InstanceManager.peripheralManager().clearDeselected(ConnectionType.BLUETOOTH);
        }
    }

    @Override
    public boolean isMocked() {
        return mocked;
    }

    @Override
    public void setMocked(boolean mocked) {
        this.mocked = mocked;
    }

    @Override
    public void disable() {
        // Requires changeDevice to have supplied a device first; enable has the same requirement.
        _device.disable();
    }

    @Override
    public void enable() {
        _device.enable();
    }

    @Override
    public void checkEnabled() {

        // With no device set, delegates are told Bluetooth is unavailable.
        final boolean isEnabled = _device != null ? _device.isBtEnabled() : false;
        delegates(new DelegateAction() {
            @Override
            public void notifyDelegate(DiscoveryServiceDelegate del) {
                del.discoveryServiceAvailable(BluetoothDiscoveryServiceImpl.this, isEnabled);
            }
        });

    }

    /**
     * Callback used by delegates() to notify each delegate in turn.
     */
    private interface DelegateAction {
        void notifyDelegate(DiscoveryServiceDelegate del);
    }
}
