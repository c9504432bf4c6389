/*
 * Keeps the registry of peripherals found by discovery or restored from saved settings, plus their
 * remote device wrappers, and passes peripheral and discovery callbacks on to the registered
 * manager delegates. Discovery callbacks feed addPeripheral and addRemoteDevice, and peripheral
 * callbacks (selected, ready, connected, disconnected, deselected) save settings and rebuild the
 * unit-type map. That map names one peripheral per measurement, and RPM, SPEED, WATT and HEARTRATE
 * events from any other peripheral are dropped before they reach delegates. One read-write lock
 * guards the peripheral and remote-device maps and a second guards the unit-type map; several
 * methods are also synchronized. Restoring saved selections through createdSelectedPeripherals
 * relies on the factory given to setPeripheralFactory and on the demo peripheral given to
 * setDemoPeripheral.
 */
package tacx.unified.communication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import tacx.unified.InstanceManager;
import tacx.unified.base.UnitType;
import tacx.unified.communication.ant.AntRemoteDeviceWrapper;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.firmware.SecureNordicFirmwareUpdater;
import tacx.unified.communication.peripherals.BushidoDemoPeripheral;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Manufacturer;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralCoexistenceResolver;
import tacx.unified.communication.peripherals.PeripheralFactory;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralType;
import tacx.unified.communication.peripherals.SecureBootPeripheral;
import tacx.unified.communication.peripherals.VirtualTrainerPeripheral;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.communication.peripherals.profiles.PeripheralProfileDelegate;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.BlinkEvent;
import tacx.unified.settings.SettingsFields;

/**
 * Serves at once as delegate of peripherals, peripheral profiles and discovery services. The same
 * instance is therefore registered on each peripheral under two interfaces: PeripheralDelegate
 * when the peripheral is stored, and PeripheralProfileDelegate once it is ready.
 */
public class PeripheralManagerImpl implements PeripheralManager, PeripheralDelegate, DiscoveryServiceDelegate,
        PeripheralProfileDelegate {

    /**
     * Copy-on-write set, so a delegate can add or remove itself inside a callback loop without a
     * ConcurrentModificationException; adding a delegate that is already present has no effect.
     */
    private final Set<PeripheralManagerDelegate> delegates = new CopyOnWriteArraySet<>();

    /**
     * Maps each measurement unit to the single peripheral whose events are forwarded for it.
     * updateUnitTypePeripherals clears and refills it, and readers use unitTypePeripheralsLock.
     */
    private final Map<UnitType, Peripheral> unitTypePeripherals = Collections.synchronizedMap(new HashMap<>());

    /**
     * The demo peripheral is never put into the peripherals map; getAllPeripheralsAndDemo appends
     * it separately.
     */
    private Peripheral demoPeripheral;
    private PeripheralFactory peripheralFactory;
    /**
     * Created on the first addPeripheral call and then kept; its task calls updatePeripherals on
     * the timer's own thread.
     */
    private Timer updatTimer;
    private TimerTask updateTimerTask;

    /**
     * Wrappers keyed by getConnectionIdentifierWithType and guarded by peripheralReadWriteLock,
     * the same lock as the peripherals map.
     */
    private final Map<String, RemoteDeviceWrapper> remoteDevices = new HashMap<>();
    /**
     * Keyed by getConnectionIdentifierWithTypeAndClass, so one connection identifier can hold
     * several peripheral classes; getPeripherals(String) and removePeripherals gather them by the
     * shorter identifier.
     */
    private final Map<String, Peripheral> peripherals = new HashMap<>();

    /**
     * Written by startUpdatingRSSI and stopUpdatingRSSI and read on the update timer thread.
     */
    private boolean updateRSSI = false;

    private final ReadWriteLock unitTypePeripheralsLock = new ReentrantReadWriteLock();
    private final ReadWriteLock peripheralReadWriteLock = new ReentrantReadWriteLock();
    /**
     * Non-null only between startBlinking and stopBlinking.
     */
    private ScheduledThreadPoolExecutor blinkExecutor;

    /**
     * Returns the live synchronized map, not a copy: it is the same instance that
     * updateUnitTypePeripherals clears and refills.
     */
    public Map<UnitType, Peripheral> getUnitTypePeripherals() {
        return unitTypePeripherals;
    }

    /**
     * Cycles through 0..4, one step per timer tick, so RSSI is requested on every fifth tick.
     */
    private int counter = 0;

    /**
     * When true, selecting a peripheral deselects other selected peripherals that cannot coexist
     * with it.
     */
    private boolean onePerClass = true;
    /**
     * Only stored and returned by the methods below.
     */
    private boolean checkConnection = true;
    /**
     * Alternating state carried by each BlinkEvent.
     */
    private boolean blink = false;
    /**
     * When true, addPeripheral sets Garmin as the default manufacturer of every peripheral passed
     * in.
     */
    private boolean useGarminBrand = false;

    /**
     * Calls each delegate in turn. An exception from one delegate is reported to the crash
     * reporter and does not stop the rest from being notified.
     */
    private void delegates(DelegateCallback callback) {
        for (final PeripheralManagerDelegate delegate : delegates) {
            try {
                callback.notifyDelegate(delegate);
            } catch (final Exception e) {
                InstanceManager.crashReporterManager().report(e);
            }
        }
    }

    @Override
    public void addDelegate(PeripheralManagerDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public void removeDelegate(PeripheralManagerDelegate delegate) {
        delegates.remove(delegate);
    }

    @Override
    public Peripheral getDemoPeripheral() {
        return demoPeripheral;
    }

    @Override
    public void setDemoPeripheral(Peripheral demoPeripheral) {
        this.demoPeripheral = demoPeripheral;
        // demoPeripheral must be non-null here. Registering as PeripheralDelegate sends the demo's
        // callbacks through the same handlers as real peripherals.
        this.demoPeripheral.addDelegate((PeripheralDelegate) this);
        System.out.println("demo device set: " + this.demoPeripheral);
    }

    @Override
    public synchronized void clear() {
        peripheralReadWriteLock.writeLock().lock();

        try {
            peripherals.clear();
            remoteDevices.clear();
        } finally {
            peripheralReadWriteLock.writeLock().unlock();
        }

        delegates(delegate -> delegate.peripheralManagerListChanged(PeripheralManagerImpl.this));

    }

    @Override
    public synchronized void clearDeselected(ConnectionType connectionType) {
        // Without force, only peripherals unseen for twice the Bluetooth scanning time are
        // removed.
        clearDeselected(connectionType, false);
    }

    @Override
    public synchronized boolean notSeen(ConnectionType connectionType) {

        peripheralReadWriteLock.readLock().lock();

        try {
            final Iterator<Map.Entry<String, Peripheral>> it = peripherals.entrySet().iterator();

            while (it.hasNext()) {
                final Map.Entry<String, Peripheral> pair = it.next();
                if (!pair.getValue().isSelected() && !pair.getValue().isSticky() && pair.getValue()
                        .getConnectionType().equals(connectionType) && pair.getValue().getLastSeen()
                        < System.currentTimeMillis() - InstanceManager.configurationValues()
                        .getBluetoothScanningTime()) {
                    return true;
                }
            }
        } catch (final NoSuchElementException ignored) {
        } finally {
            peripheralReadWriteLock.readLock().unlock();
        }

        return false;
    }

    @Override
    public boolean isAnyPeripheralConnected() {
        // Counts the demo peripheral too, because getFirstConnectedPeripheral searches
        // getAllPeripheralsAndDemo.
        return getFirstConnectedPeripheral() != null;
    }

    @Override
    public Peripheral getFirstConnectedPeripheral() {

        for (final Peripheral peripheral : getAllPeripheralsAndDemo()) {
            if (peripheral.isConnected()) {
                return peripheral;
            }
        }

        return null;
    }

    @Override
    public Peripheral getFirstSelectedPeripheral() {

        for (final Peripheral peripheral : getAllPeripheralsAndDemo()) {
            if (peripheral.isSelected()) {
                return peripheral;
            }
        }

        return null;
    }

    @Override
    public synchronized void clearDeselected(ConnectionType connectionType, boolean force) {
        try {

            final ArrayList<String> clearedPeripheral = new ArrayList<>();
            boolean peripheralCleared = false;

            // Clear peripherals
            peripheralReadWriteLock.writeLock().lock();
            try {
                final Iterator<Map.Entry<String, Peripheral>> clearPeripheralItr = peripherals.entrySet().iterator();

                while (clearPeripheralItr.hasNext()) {
                    final Map.Entry<String, Peripheral> pair = clearPeripheralItr.next();
                    if (!pair.getValue().isSelected() && !pair.getValue().isSticky() && pair.getValue()
                            .getConnectionType().equals(connectionType)
                            && (pair.getValue().getLastSeen() < System.currentTimeMillis() -
                            InstanceManager.configurationValues().getBluetoothScanningTime() * 2 || force)) {
                        // Removal goes through the iterator so the entry-set loop stays valid.
                        clearPeripheralItr.remove();

                        final RemoteDeviceWrapper rem = pair.getValue().getRemoteDeviceWrapper();

                        if (rem != null) {
                            // The id is read here because the next step detaches the wrapper from
                            // the peripheral.
                            clearedPeripheral.add(rem.getConnectionIdentifierWithType());
                        }

                        pair.getValue().setRemoteDeviceWrapper(null);

                        peripheralCleared = true;
                    }
                }
            } finally {
                peripheralReadWriteLock.writeLock().unlock();
            }

            // Delegates are notified only when at least one peripheral was removed.
            if (peripheralCleared) {

                // Clear peripheral remote devices
                for (final String id : clearedPeripheral) {

                    // The lock is taken separately for each id, so other threads can get in
                    // between removals.
                    peripheralReadWriteLock.writeLock().lock();
                    try {

                        final RemoteDeviceWrapper remoteDevice = remoteDevices.remove(id);

                        // A wrapper that is still connected or connecting is dropped from the map
                        // but not released.
                        if (remoteDevice != null && !remoteDevice.isConnected() && !remoteDevice.isConnecting()) {
                            remoteDevice.release();
                        }
                    } finally {
                        peripheralReadWriteLock.writeLock().unlock();
                    }
                }
                // end of peripheral clear remote devices

                delegates(delegate -> delegate.peripheralManagerListChanged(PeripheralManagerImpl.this));
            }
        } catch (final NoSuchElementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createdSelectedPeripherals() {

        for (final String address : InstanceManager.settingsManager().getLastConnectedUUIDs()) {
            if (address != null && !address.equals("")) {
                createWithAddress(address);
            }
        }

        delegates(delegate -> delegate.peripheralManagerListChanged(PeripheralManagerImpl.this));

        connectToUnconnectedPeripheral();
    }

    /**
     * Parses the connection type from the prefix. For example, "ant:42" gives ANT address 42, and
     * a "bluetooth:" prefix is stripped. A string with neither prefix is used whole as a Bluetooth
     * address. Integer.parseInt runs outside the try block, so a non-numeric ANT suffix throws
     * NumberFormatException out of this method.
     */
    protected void createWithAddress(String address) {

        String bluetoothAddress = "";
        int antAddress = 0;
        ConnectionType connectionType = ConnectionType.UNKNOWN;

        if (address.contains("bluetooth:")) {
            bluetoothAddress = address.replace("bluetooth:", "");
            connectionType = ConnectionType.BLUETOOTH;
        } else if (address.contains("ant:")) {
            antAddress = Integer.parseInt(address.replace("ant:", ""));
            connectionType = ConnectionType.ANT;
        } else {
            // an address without prefix is treated as bluetooth
            bluetoothAddress = address;
            connectionType = ConnectionType.BLUETOOTH;
        }

        Peripheral newPeripheral = null;
        final String classString;
        final String name;
        final String serial;
        final String basicTrainerProductIdentifier;
        PeripheralType peripheralType;

        // get class name to construct peripheral
        classString = InstanceManager.settingsManager().getString(address, SettingsFields.TYPE);
        name = InstanceManager.settingsManager().getString(address, SettingsFields.NAME);
        serial = InstanceManager.settingsManager().getString(address, SettingsFields.SERIAL);
        basicTrainerProductIdentifier = InstanceManager.settingsManager()
                .getString(address, SettingsFields.BASIC_TRAINER_PRODUCT_IDENTIFIER);
        final String typeString = InstanceManager.settingsManager().getString(address, SettingsFields.PERIPHERAL_TYPE);

        // get PeripheralType if available. Else set PeripheralType.UNKNOWN
        peripheralType = PeripheralType.UNKNOWN;
        if (!typeString.equals("")) {
            peripheralType = PeripheralType.valueOf(typeString);
        }

        // Without a stored class name nothing can be built, so nothing is restored.
        if (classString == null) {
            return;
        }

        try {
            // Reflection on the stored class name. A failure here, or in the factory below, is
            // logged with the name and class and reported, and leaves newPeripheral null.
            final Class<Peripheral> cl = (Class<Peripheral>) Class.forName(classString);

            if (cl == null) {
                return;
            }

            // demo device: only select it when developer mode is enabled
            if (cl.equals(BushidoDemoPeripheral.class)) {
                if (InstanceManager.sharedInstance().getFeatureManager().isDeveloperModeEnabled()) {
                    getDemoPeripheral().select();
                }
                return;
            }

            switch (connectionType) {
                case ANT:
                    // ANT address 0 is treated as "no address".
                    if (antAddress == 0) {
                        return;
                    }

                    newPeripheral = peripheralFactory.createPeripheral(cl, antAddress);
                    break;
                case BLUETOOTH:
                    // The literal text "null" counts as a missing address as well.
                    if (bluetoothAddress == null || bluetoothAddress.equals("null")) {
                        return;
                    }

                    newPeripheral = peripheralFactory.createPeripheral(cl, bluetoothAddress, name);
                    break;
                default:
                    break;
            }
        } catch (final Exception e) {
            InstanceManager.crashReporterManager().log("name " + name + " type " + classString);
            InstanceManager.crashReporterManager().report(e);
        }

        // newPeripheral is still null here when the class failed to load, the address was
        // rejected, or the factory returned nothing.
        if (newPeripheral != null) {
            // set serial
            if (newPeripheral instanceof PeripheralImpl) {
                final PeripheralImpl impl = (PeripheralImpl) newPeripheral;
                if (serial != null && !serial.equals("")) {
                    impl.setSerial(serial);
                }

                if (newPeripheral instanceof VirtualTrainerPeripheral) {
                    final VirtualTrainerPeripheral virtualTrainerPeripheral = (VirtualTrainerPeripheral) newPeripheral;
                    if (basicTrainerProductIdentifier != null) {
                        virtualTrainerPeripheral.setBasicTrainerProductIdentifier(basicTrainerProductIdentifier);
                    }
                }
            }

            newPeripheral.setConnectionType(connectionType);
            newPeripheral.setPeripheralType(peripheralType, true);

            peripheralReadWriteLock.writeLock().lock();
            try {
                // put replaces any existing entry with the same type-and-class key.
                peripherals.put(newPeripheral.getConnectionIdentifierWithTypeAndClass(), newPeripheral);
            } finally {
                peripheralReadWriteLock.writeLock().unlock();
            }

            // The manager registers as delegate only after select(), so it does not receive
            // anything select() notifies synchronously.
            newPeripheral.select();
            newPeripheral.addDelegate((PeripheralDelegate) this);
        }
    }

    /**
     * Scans with auto-stop only when a selected peripheral is still unconnected.
     */
    public void connectToUnconnectedPeripheral() {
        if (hasUnconnectedPeripherals()) {
            InstanceManager.discoveryService().startScanning();
            InstanceManager.discoveryService().setAutoStopScanning(true);
        }
    }

    @Override
    public synchronized void addPeripheral(Peripheral peripheral) {

        if (useGarminBrand) {
            peripheral.setDefaultManufacturer(Manufacturer.GARMIN);
        }

        boolean shouldFireDelegate = false;

        peripheralReadWriteLock.writeLock().lock();
        try {
            startUpdateTimer();
            // if peripheral was already stored, skip adding it
            if (!peripherals.containsKey(peripheral.getConnectionIdentifierWithTypeAndClass())) {

                peripheral.addDelegate((PeripheralDelegate) this);
                InstanceManager.analyticsManager().peripheralDiscovered(peripheral);
                peripherals.put(peripheral.getConnectionIdentifierWithTypeAndClass(), peripheral);

                // set peripheral if secure boot peripheral is processed
                // cause we got a new peripheral, we must look for a peripheral with secure boot
                if (peripheral instanceof SecureBootPeripheral) {
                    final SecureBootPeripheral secureBootPeripheral = (SecureBootPeripheral) peripheral;

                    for (final Peripheral p : peripherals.values()) {

                        if (!(p.getFirmwareUpdater() instanceof SecureNordicFirmwareUpdater)) {
                            continue;
                        }

                        final SecureNordicFirmwareUpdater secureNordicFirmwareUpdater =
                                (SecureNordicFirmwareUpdater) p.getFirmwareUpdater();

                        final byte[] newPeripheralAddressArray = p.getAddress().getBytes();
                        final byte[] secureBootPeripheralAddressArray = secureBootPeripheral.getAddress().getBytes();
                        final int a = newPeripheralAddressArray[newPeripheralAddressArray.length - 1];
                        final int b = secureBootPeripheralAddressArray[secureBootPeripheralAddressArray.length - 1];

                        if (secureNordicFirmwareUpdater.getSecureBootPeripheralName().equals(peripheral.getName())
                                || Math.abs(a - b) == 1) {

                            // Links the updater and the secure-boot peripheral both ways, copies
                            // the matched peripheral's type, carries over its selection state,
                            // then stops searching.
                            secureNordicFirmwareUpdater.setSecureBootPeripheral(secureBootPeripheral);
                            secureBootPeripheral.setFirmwareUpdater(secureNordicFirmwareUpdater);
                            peripheral.setPeripheralType(p.getPeripheralType(), true);

                            if (p.isSelected()) {
                                secureBootPeripheral.setStateSelected(true);
                            }

                            break;
                        }
                    }
                }

                shouldFireDelegate = true;
            }
        } finally {
            peripheralReadWriteLock.writeLock().unlock();
        }

        // Notification happens after the write lock is released, like the other list-change
        // notifications.
        if (shouldFireDelegate) {
            delegates(delegate -> delegate.peripheralManagerListChanged(PeripheralManagerImpl.this));
        }

        // Auto-connects a selected peripheral that is neither connected nor connecting and allows
        // reconnect.
        if (peripheral.isSelected() && !peripheral.isConnected() && !peripheral.isConnecting() &&
                peripheral.isReconnectEnabled()) {
            peripheral.connect();
        }
    }

    @Override
    public Peripheral getPeripheral(String connectionIdentifierWithTypeAndClass) {
        peripheralReadWriteLock.readLock().lock();
        try {
            return peripherals.get(connectionIdentifierWithTypeAndClass);
        } finally {
            peripheralReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public List<Peripheral> getPeripherals(String connectionIdentifierWithType) {
        final List<Peripheral> tmpList = new ArrayList<>();

        peripheralReadWriteLock.readLock().lock();
        try {
            for (final Map.Entry<String, Peripheral> pair : peripherals.entrySet()) {
                if (pair.getValue().getConnectionIdentifierWithType().equals(connectionIdentifierWithType)) {
                    tmpList.add(pair.getValue());
                }
            }
        } finally {
            peripheralReadWriteLock.readLock().unlock();
        }

        return tmpList;
    }

    @Override
    public List<Peripheral> removePeripherals(String connectionIdentifierWithType) {
        final List<Peripheral> tmpList = new ArrayList<>();
        boolean fireDelegate = false;

        peripheralReadWriteLock.writeLock().lock();
        try {

            for (final Map.Entry<String, Peripheral> pair : peripherals.entrySet()) {
                if (pair.getValue().getConnectionIdentifierWithType().equals(connectionIdentifierWithType)) {
                    tmpList.add(pair.getValue());
                }
            }

            for (final Peripheral p : tmpList) {
                peripherals.remove(p.getConnectionIdentifierWithTypeAndClass());
                p.deselect();
                fireDelegate = true;
            }

        } finally {
            peripheralReadWriteLock.writeLock().unlock();
        }

        if (fireDelegate) {
            delegates(delegate -> delegate.peripheralManagerListChanged(PeripheralManagerImpl.this));
        }

        return tmpList;
    }

    @Override
    public RemoteDeviceWrapper getRemoteDevice(String connectionIdentifierWithType) {
        peripheralReadWriteLock.readLock().lock();
        try {
            return remoteDevices.get(connectionIdentifierWithType);
        } finally {
            peripheralReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public void addRemoteDevice(RemoteDeviceWrapper remoteDeviceWrapper) {
        peripheralReadWriteLock.writeLock().lock();
        try {
            remoteDevices.put(remoteDeviceWrapper.getConnectionIdentifierWithType(), remoteDeviceWrapper);
        } finally {
            peripheralReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public List<Peripheral> getPeripherals() {

        return getEnabledPeripherals();
    }

    /**
     * Copies the map under the read lock, then deduplicates by combined identifier; later puts
     * win. Bluetooth therefore overrides ANT for the same combined identifier, and any selected
     * peripheral overrides both. Example: a device seen over both ANT and Bluetooth with only the
     * ANT one selected yields the ANT one; with neither selected it yields the Bluetooth one.
     * Peripherals of any other connection type appear only if selected. The result is a fresh
     * ArrayList that callers may modify.
     */
    private List<Peripheral> getEnabledPeripherals() {

        final Map<String, Peripheral> tempMap = new HashMap<>();

        Map<String, Peripheral> tmp = null;
        peripheralReadWriteLock.readLock().lock();
        try {
            tmp = new HashMap<>(peripherals);
        } finally {
            peripheralReadWriteLock.readLock().unlock();
        }

        for (Peripheral p : tmp.values()) {
            if (p.getConnectionType().equals(ConnectionType.ANT)) {
                tempMap.put(p.getCombinedIdentifier(), p);
            }
        }

        for (Peripheral p : tmp.values()) {
            if (p.getConnectionType().equals(ConnectionType.BLUETOOTH)) {
                tempMap.put(p.getCombinedIdentifier(), p);
            }
        }

        for (Peripheral p : tmp.values()) {
            if (p.isSelected()) {
                tempMap.put(p.getCombinedIdentifier(), p);
            }
        }

        return new ArrayList<>(tempMap.values());
    }

    @Override
    public List<Peripheral> getAllPeripheralsAndDemo() {

        final List<Peripheral> clone = getEnabledPeripherals();
        final Peripheral demoPeripheral = this.demoPeripheral;

        if (demoPeripheral != null) {
            clone.add(demoPeripheral);
        }

        return clone;
    }

    // @link(PeripheralManager)#setOnePerClass
    @Override
    public void setOnePerClass(boolean onePerClass) {
        this.onePerClass = onePerClass;
    }

    // @link(PeripheralManager)#onePerClass
    @Override
    public boolean onePerClass() {
        return onePerClass;
    }

    // @link(PeripheralManager)#brakePeripheral
    @Override
    public Peripheral brakePeripheral() {
        unitTypePeripheralsLock.readLock().lock();
        try {
            return unitTypePeripherals.get(UnitType.WATT);
        } finally {
            unitTypePeripheralsLock.readLock().unlock();
        }
    }

    @Override
    public Peripheral hrPeripheral() {
        unitTypePeripheralsLock.readLock().lock();
        try {
            return unitTypePeripherals.get(UnitType.HEARTRATE);
        } finally {
            unitTypePeripheralsLock.readLock().unlock();
        }
    }

    @Override
    public boolean hasCapability(Capability capability) {

        for (final Peripheral peripheral : getAllPeripheralsAndDemo()) {

            if (peripheral == null) {
                continue;
            }

            if (peripheral.isReady() && peripheral.hasCapability(capability)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean hasSelectedCapability(Capability capability) {
        for (final Peripheral peripheral : getAllPeripheralsAndDemo()) {
            if (peripheral != null && peripheral.isSelected() && peripheral.hasCapability(capability)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public PeripheralImpl selectedBrakePeripheral() {
        for (final Peripheral p : getAllPeripheralsAndDemo()) {

            if (p == null) {
                continue;
            }

            if (p.isSelected() && (p.hasCapability(Capability.GET_WATT) || p.hasCapability(Capability.GET_VIRTUAL_WATT)
            )) {
                return (PeripheralImpl) p;
            }
        }
        return null;
    }

    /**
     * Re-announces every peripheral, demo included, after the unit-type map has been rebuilt.
     */
    private void allPeripheralsUpdated() {
        for (Peripheral peripheral : getAllPeripheralsAndDemo()) {
            peripheralUpdated(peripheral);
        }
    }

    @Override
    public void peripheralUpdated(final Peripheral peripheral) {

        delegates((delegate -> delegate.peripheralUpdated(PeripheralManagerImpl.this, peripheral)));
    }

    // @link(PeripheralDelegate)#peripheralSelected
    @Override
    public void peripheralSelected(final Peripheral peripheral) {

        //Update analytics
        InstanceManager.analyticsManager().selectedPeripheral(peripheral);

        delegates(delegate -> delegate.peripheralSelected(PeripheralManagerImpl.this, peripheral));

        if (onePerClass) {
            checkCoexistance(peripheral);
        }

        // now the peripheral is selected, store the data!
        storePeripheralData(peripheral);
        updateUnitTypePeripherals();
    }

    /**
     * Secure-boot peripherals are never saved. The saved class name is what createWithAddress
     * later passes to Class.forName. A virtual trainer is always saved with type
     * GENERIC_SPEED_AND_CADENCE and its sensor name, whatever its current type.
     */
    private void storePeripheralData(Peripheral peripheral) {
        if (peripheral instanceof SecureBootPeripheral) {
            return;
        }

        // get identifier for peripheral
        final String id = peripheral.getConnectionIdentifierWithType();
        // store default data
        InstanceManager.settingsManager().addUUID(id);
        InstanceManager.settingsManager().store(id, SettingsFields.TYPE, peripheral.getClass().getName());
        // store information specific to types

        if (peripheral instanceof VirtualTrainerPeripheral) {

            final VirtualTrainerPeripheral vt = (VirtualTrainerPeripheral) peripheral;
            InstanceManager.settingsManager()
                    .store(id, SettingsFields.BASIC_TRAINER_PRODUCT_IDENTIFIER, vt.getBasicTrainerProductIdentifier());
            InstanceManager.settingsManager().store(id, SettingsFields.NAME, vt.getSensorName());
            InstanceManager.settingsManager()
                    .store(id, SettingsFields.PERIPHERAL_TYPE, PeripheralType.GENERIC_SPEED_AND_CADENCE.name());

        } else {
            InstanceManager.settingsManager()
                    .store(id, SettingsFields.NAME, peripheral.getNameWithoutSerial());
            InstanceManager.settingsManager().store(id, SettingsFields.PERIPHERAL_TYPE, peripheral
                    .getPeripheralType().name());
        }
    }

    // @link(PeripheralDelegate)#peripheralConnected
    @Override
    public void peripheralConnected(final Peripheral peripheral) {
        // The map is rebuilt before the delegates run, so they see the new assignments, and again
        // afterwards to reflect any changes the delegates made.
        updateUnitTypePeripherals();

        delegates(delegate -> delegate.peripheralConnected(PeripheralManagerImpl.this, peripheral));
        updateUnitTypePeripherals();
    }

    // @link(PeripheralDelegate)#peripheralConnecting
    @Override
    public void peripheralConnecting(final Peripheral peripheral) {

        //Update analytics
        InstanceManager.analyticsManager().connectingPeripheral(peripheral);

        // Stop scanning
        InstanceManager.discoveryService().stopScanning();

        delegates(delegate -> delegate.peripheralConnecting(PeripheralManagerImpl.this, peripheral));
    }

    // @link(PeripheralDelegate)#peripheralDidFailToConnect
    @Override
    public void peripheralDidFailToConnect(final Peripheral peripheral, final int error) {

        //Update analytics
        InstanceManager.analyticsManager().peripheralFailedToConnect(peripheral, error);

        delegates(
                delegate -> delegate.peripheralDidFailToConnect(PeripheralManagerImpl.this, peripheral, error));
    }

    // @link(PeripheralDelegate)#peripheralReady
    @Override
    public void peripheralReady(final Peripheral peripheral) {

        //Update analytics
        InstanceManager.analyticsManager().peripheralConnected(peripheral);
        InstanceManager.discoveryService().startScanning();

        peripheral.addDelegate((PeripheralProfileDelegate) this);
        peripheral.delegateUpdated(this);

        storePeripheralData(peripheral);

        updateUnitTypePeripherals();

        delegates(delegate -> delegate.peripheralReady(PeripheralManagerImpl.this, peripheral));
    }

    // @link(PeripheralDelegate)#peripheralDeselected
    @Override
    public void peripheralDeselected(final Peripheral peripheral) {

        //Update analytics
        InstanceManager.analyticsManager().deselectedPeripheral(peripheral);

        updateUnitTypePeripherals();

        delegates(delegate -> delegate.peripheralDeselected(PeripheralManagerImpl.this, peripheral));

        // remove uuid from storage
        InstanceManager.settingsManager().removeUUID(peripheral.getConnectionIdentifierWithType());

        InstanceManager.discoveryService().checkEnabled();
    }

    // @link(PeripheralDelegate)#peripheralDisconnected
    @Override
    public void peripheralDisconnected(final Peripheral peripheral) {

        //Update analytics
        InstanceManager.analyticsManager().peripheralDisconnected(peripheral);

        updateUnitTypePeripherals();

        delegates(delegate -> delegate.peripheralDisconnected(PeripheralManagerImpl.this, peripheral));

        peripheral.removeDelegate((PeripheralProfileDelegate) this);

        if (peripheral.isSelected() && peripheral.isReconnectEnabled()) {

            // ANT peripherals are reconnected directly
            if (peripheral.getConnectionType().equals(ConnectionType.ANT)) {
                peripheral.connect();
            }

            if (!peripheral.isConnecting()) {
                InstanceManager.discoveryService().startScanning();
            }
        }
    }

    /**
     * Rebuilt from scratch from every selected or connected peripheral, demo last. SPEED and WATT
     * go to the last trainer-like peripheral. GENERIC_HR and speed-and-cadence entries overwrite
     * HEARTRATE and RPM, while the default branch fills those only when they are empty. Example: a
     * selected heart-rate strap and a trainer that also has GET_HEART_RATE. If the trainer comes
     * first, the strap later overwrites HEARTRATE; if the strap comes first, the trainer leaves it
     * alone. The strap wins either way. The peripheral read lock is taken inside this write lock.
     */
    private void updateUnitTypePeripherals() {
        unitTypePeripheralsLock.writeLock().lock();
        try {

            unitTypePeripherals.clear();

            for (final Peripheral peripheral : getAllPeripheralsAndDemo()) {

                if (!peripheral.isSelected() && !peripheral.isConnected()) {
                    continue;
                }

                final PeripheralType deviceType = peripheral.getPeripheralType() != null ? peripheral
                        .getPeripheralType() : PeripheralType.UNKNOWN;

                switch (deviceType) {
                    case GENERIC_HR:
                        unitTypePeripherals.put(UnitType.HEARTRATE, peripheral);
                        break;
                    case GENERIC_SPEED_AND_CADENCE:
                        if (peripheral.hasCapability(Capability.GET_RPM)) {
                            unitTypePeripherals.put(UnitType.RPM, peripheral);
                        }
                        break;
                    case VIRTUAL_TRAINER:
                        if (peripheral.hasCapability(Capability.GET_RPM)) {
                            unitTypePeripherals.put(UnitType.RPM, peripheral);
                        }

                        unitTypePeripherals.put(UnitType.SPEED, peripheral);
                        unitTypePeripherals.put(UnitType.WATT, peripheral);
                        break;
                    default:
                        unitTypePeripherals.put(UnitType.SPEED, peripheral);
                        unitTypePeripherals.put(UnitType.WATT, peripheral);

                        if (!unitTypePeripherals.containsKey(UnitType.HEARTRATE)) {
                            if (peripheral.hasCapability(Capability.GET_HEART_RATE)) {
                                unitTypePeripherals.put(UnitType.HEARTRATE, peripheral);
                            }
                        }

                        if (!unitTypePeripherals.containsKey(UnitType.RPM)) {
                            if (peripheral.hasCapability(Capability.GET_RPM)) {
                                unitTypePeripherals.put(UnitType.RPM, peripheral);
                            }
                        }
                }
            }

        } finally {

            unitTypePeripheralsLock.writeLock().unlock();
        }

        // Runs after the lock is released, so delegate callbacks do not hold the unit-type write
        // lock.
        allPeripheralsUpdated();
    }

    /**
     * True means drop: temperature and RPM events are discarded when the sending peripheral lacks
     * the matching capability.
     */
    private boolean filterEvent(Peripheral peripheral, BaseEvent baseEvent) {

        switch (baseEvent.getUnitType()) {
            case TEMPERATURE:
                return !peripheral.hasCapability(Capability.GET_TEMPERATURE);
            case RPM:
                return !peripheral.hasCapability(Capability.GET_RPM);
            default:
                return false;
        }
    }


    // @link(PeripheralDelegate)#peripheralEventCreated
    @Override
    public void peripheralEventCreated(final Peripheral peripheral, final BaseEvent baseEvent) {

        unitTypePeripheralsLock.readLock().lock();
        try {

            if (filterEvent(peripheral, baseEvent)) {
                return;
            }

            switch (baseEvent.getUnitType()) {
                case RPM:
                case SPEED:
                case WATT:
                case HEARTRATE:

                    if (!unitTypePeripherals.containsKey(baseEvent.getUnitType())) {
                        return;
                    }

                    if (unitTypePeripherals.get(baseEvent.getUnitType()).equals(peripheral)) {
                        break;
                    }

                    return;

                default:
                    break;

            }
        } finally {
            unitTypePeripheralsLock.readLock().unlock();
        }

        baseEvent.setPeripheral(peripheral);

        delegates(delegate -> delegate.peripheralEventCreated(PeripheralManagerImpl.this, peripheral,
                baseEvent));
    }

    // @link(PeripheralDelegate)#peripheralCalibrationStateChanged
    @Override
    public void peripheralCalibrationStateChanged(final Peripheral peripheral, final CalibrationState state) {
        delegates(delegate -> delegate.peripheralCalibrationStateChanged(PeripheralManagerImpl.this, peripheral, state));
    }

    // @link(PeripheralDelegate)#peripheralCharacteristicChanged
    @Override
    public void peripheralCharacteristicChanged(final Peripheral peripheral, final UUID service, final byte[] value) {
        delegates(
                delegate -> delegate.peripheralCharacteristicChanged(PeripheralManagerImpl.this, peripheral, service, value));
    }

    @Override
    public void peripheralUnableToSubscribe(Peripheral peripheral, UUID service, UUID charachteristic) {
        InstanceManager.crashReporterManager().report("unable to susbscribe " + peripheral.getClass().getSimpleName
                () + " to " + service.toString());

        delegates((
                delegate -> delegate.peripheralUnableToSubscribe(PeripheralManagerImpl.this, peripheral, service, charachteristic)));
    }

    /**
     * RSSI and name updates from peripherals are not forwarded.
     */
    @Override
    public void peripheral(Peripheral peripheral, double rssi) {
    }

    @Override
    public void peripheral(Peripheral peripheral, String name) {
    }

    /**
     * Only sets the flag; RSSI is polled only once the update timer exists, which happens on the
     * first addPeripheral.
     */
    @Override
    public void startUpdatingRSSI() {
        updateRSSI = true;
    }

    /**
     * Idempotent. The first run comes one period after scheduling and then repeats every period,
     * in milliseconds. new Timer() creates a non-daemon thread.
     */
    private void startUpdateTimer() {

        if (updatTimer != null) {
            return;
        }

        updateTimerTask = new TimerTask() {
            public void run() {
                updatePeripherals();

            }
        };
        updatTimer = new Timer();
        updatTimer.schedule(updateTimerTask, InstanceManager.configurationValues().getPeripheralUpdateTime(),
                InstanceManager.configurationValues().getPeripheralUpdateTime());
    }

    @Override
    public void stopUpdatingRSSI() {
        updateRSSI = false;
    }

    @Override
    public void enableCheckConnection(final boolean flag) {
        checkConnection = flag;
    }

    @Override
    public boolean isCheckingConnection() {
        return checkConnection;
    }

    /**
     * Runs on the timer thread. With a 1000 ms period, ready peripherals get an RSSI update every
     * 5 s while updating is enabled. It iterates the raw map, so the ANT and Bluetooth variants of
     * one device both get updated.
     */
    private void updatePeripherals() {

        counter = (counter + 1) % 5;

        peripheralReadWriteLock.readLock().lock();
        try {
            for (final Peripheral peripheral : peripherals.values()) {
                if (peripheral.isReady()) {

                    if (updateRSSI && counter == 0) {
                        peripheral.updatingRssi();
                    }
                }
            }
        } finally {
            peripheralReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public void discoveryServiceAvailable(final DiscoveryService discoveryService, final boolean isAvailable) {

        if (!isAvailable) {

            // discoveryService is disabled.
            // disconnect the device by closing the remote device wrapper
            // or if it is not connected anymore, just remove remote device

            for (final Peripheral peripheral : getPeripherals()) {
                if (peripheral.isSticky() || peripheral == null || !peripheral.getConnectionType().equals
                        (discoveryService.getConnectionType())) {
                    continue;
                }

                final RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();
                if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {

                    remoteDeviceWrapper.disconnect();

                } else if (remoteDeviceWrapper instanceof AntRemoteDeviceWrapper) {

                    final AntRemoteDeviceWrapper antRemoteDevice = (AntRemoteDeviceWrapper) remoteDeviceWrapper;
                    antRemoteDevice.onClosed(antRemoteDevice.getAntChannel());

                    peripheral.onDisconnected();
                } else {
                    peripheral.onDisconnected();
                }
            }
            clearDeselected(discoveryService.getConnectionType(), true);
        }
    }

    @Override
    public void discoveryServiceScanning(final DiscoveryService discoveryService, final boolean scanning) {
        // not implemented for this PeripheralManager
    }

    @Override
    public void discoveryServiceDiscovered(final DiscoveryService discoveryService, final Peripheral peripheral) {
        addPeripheral(peripheral);
        final RemoteDeviceWrapper remoteDevice = peripheral.getRemoteDeviceWrapper();

        if (remoteDevice != null) {
            addRemoteDevice(remoteDevice);
        }
    }

    @Override
    public Peripheral getPeripheralsForUnitType(final UnitType type) {
        unitTypePeripheralsLock.readLock().lock();
        try {
            return unitTypePeripherals.get(type);
        } finally {
            unitTypePeripheralsLock.readLock().unlock();
        }
    }

    @Override
    public void startBlinking() {

        if (blinkExecutor != null) {
            return;
        }

        blinkExecutor = new ScheduledThreadPoolExecutor(1);

        blinkExecutor.scheduleAtFixedRate(() -> {
            try {
                blink();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Sent straight to the delegates with a null peripheral, bypassing the unit-type filter in
     * peripheralEventCreated.
     */
    private void blink() {
        blink = !blink;
        delegates((delegate -> delegate.peripheralEventCreated(PeripheralManagerImpl.this, null, new BlinkEvent(blink))));
    }

    @Override
    public void stopBlinking() {
        blink = false;
        if (blinkExecutor != null) {
            blinkExecutor.shutdown();
            blinkExecutor = null;
        }
    }

    /**
     * Unlike peripheralSelected, this runs the coexistence check even when onePerClass is false.
     */
    @Override
    public void onCapabilitiesChanged(final PeripheralProfile profile) {
        updateUnitTypePeripherals();

        checkCoexistance(profile.getPeripheral());
        // now the capabilities are changed, check if selected peripherals have coexistance with this one!

    }

    /**
     * The given peripheral keeps its selection; every other selected peripheral that cannot
     * coexist with it is deselected.
     */
    private void checkCoexistance(Peripheral peripheral) {
        for (final Peripheral p : getAllPeripheralsAndDemo()) {
            if (p == null) {
                continue;
            }

            if (!p.equals(peripheral) && p.isSelected() && !PeripheralCoexistenceResolver.canCoexist(p, peripheral)) {
                p.deselect();
            }
        }
    }

    @Override
    public boolean hasUnconnectedPeripherals() {
        for (final Peripheral peripheral : getPeripherals()) {
            if (peripheral.isSelected() && !peripheral.isConnected()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setUseGarminBrand(boolean useGarminBrand) {
        this.useGarminBrand = useGarminBrand;
    }

    @Override
    public Peripheral getPeripheralOrDemoDevice(String connectionCombinedIdentifierWithType) {
        if (connectionCombinedIdentifierWithType != null) {
            final Peripheral peripheral = getPeripheral(connectionCombinedIdentifierWithType);

            if (peripheral != null) {
                return peripheral;
            }

            final Peripheral demoPeripheral = getDemoPeripheral();

            if (demoPeripheral != null && demoPeripheral.getConnectionIdentifierWithTypeAndClass()
                    .equals(connectionCombinedIdentifierWithType)) {
                return demoPeripheral;
            }
        }
        return null;
    }

    @Override
    public void setPeripheralFactory(PeripheralFactory factory) {
        peripheralFactory = factory;
    }

    /**
     * Callback passed to delegates(), which invokes it once per registered delegate.
     */
    private interface DelegateCallback {
        void notifyDelegate(final PeripheralManagerDelegate delegate);
    }
}
