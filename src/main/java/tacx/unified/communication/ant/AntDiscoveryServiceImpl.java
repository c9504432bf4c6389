/*
 * Discovers ANT peripherals by cycling one background scan channel through the frequency and
 * network-key pairs declared by registered peripheral classes, which are read through their static
 * channelSettings and disallowedChannelSettings methods. Each setting is assigned on the channel
 * and opened with wildcard IDs. When the search times out, the channel is unassigned, which moves
 * the scan on to the next setting. Received data is grouped by device number, and at the end of
 * each pass those groups become remote device wrappers and peripherals that are reported to the
 * delegates. One lock guards the found channels and scan settings, and another guards the
 * background channel.
 */
package tacx.unified.communication.ant;

import lormetra.rs.le.LeDeviceState;
import lormetra.rs.le.LeUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.DiscoveryServiceDelegate;
import tacx.unified.communication.ant.antmessages.AssignChannel;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralFactory;
import tacx.unified.communication.peripherals.PeripheralType;

/**
 * Acts as discovery service, device state listener and channel listener at once: the channel
 * callbacks drive the scan loop while the device callbacks switch it on and off.
 */
public class AntDiscoveryServiceImpl implements AntDeviceListener, DiscoveryService, AntChannelListener {

    /**
     * Maps a device number to the distinct channel settings heard from it during the current pass;
     * filled by onDataReceived and flushed by scanNext when a pass ends.
     */
    private final Map<Integer, List<ChannelSetting>> foundChannels = new HashMap<>();
    /**
     * Discovery delegates
     */
    private final Set<DiscoveryServiceDelegate> delegates = new CopyOnWriteArraySet<>();
    /**
     * Guards backgroundScanChannel between the scan loop and the channel callbacks.
     */
    private final Lock backgroundchannelLock = new ReentrantLock();
    /**
     * Guards foundChannels and also scanningChannelSettings, so registration cannot change the
     * settings while scanNext copies them.
     */
    private final Lock foundChannelsLock = new ReentrantLock();
    /**
     * Scan settings reduced to frequency and period, keyed by createKey; insertion order sets the
     * order in which a pass visits them.
     */
    private final HashMap<String, ChannelSetting> scanningChannelSettings;
    /**
     * Reference to the PeripheralFactory
     */
    private PeripheralFactory peripheralFactory;
    /**
     * boolean, true if the device is enabled and available
     */
    private boolean enabled;
    /**
     * boolean, true if the device is scanning
     */
    private boolean scanning;
    /**
     * AntDevice, the device to be used
     */
    private AntDevice device;
    /**
     * Defaults to true; checked in changeChannel and checkStopScanning.
     */
    private boolean autoStopScanning;
    /**
     * The single channel used for scanning; it is null between an unassign and the next creation,
     * which is how startScanningOnScanningChannel knows to make a new one.
     */
    private AntChannel backgroundScanChannel;
    /**
     * Iterator<ChannelSetting>
     * <p>
     * Channel settings to use while scanning in the background
     */
    private Iterator<ChannelSetting> channelSettingIterator;
    /**
     * Setting chosen for the pending assignment; read by onAssigned to set the channel's
     * frequency.
     */
    private ChannelSetting nextChannelSetting;
    /**
     * Counts completed passes over all settings; it scales the search timeout in onAssigned and
     * triggers the stop check in changeChannel.
     */
    private int scanIteration;
    private boolean mocked;
    // True if scanning is not allowed, switched off completely
    private boolean blocked;
    /**
     * All currently registered classes
     */
    private final HashSet<Class> classes;

    public AntDiscoveryServiceImpl() {
        scanning = false;
        scanIteration = 0;
        mocked = false;
        blocked = false;
        // A LinkedHashSet keeps registration order, which is the order createPeripherals tries
        // classes in.
        classes = new LinkedHashSet<>();
        scanningChannelSettings = new LinkedHashMap<>();
        autoStopScanning = true;
    }

    /**
     * Builds the service and attaches it to the given device at once.
     */
    public AntDiscoveryServiceImpl(AntDevice device) {
        this();
        changeDevice(device);
    }

    @Override
    public void changeDevice(Object device) {
        // Anything that is not an AntDevice, including null, leaves the current device in place.
        if (device instanceof AntDevice == false)
            return;
        this.device = (AntDevice) device;
        // Registers for device callbacks such as antDeviceState.
        this.device.addDelegate(this);
        // Starts from the device's current availability; antDeviceState updates it later.
        enabled = this.device.isAntAvailable();
    }

    @Override
    public void setPeripheralFactory(PeripheralFactory peripheralFactory) {
        this.peripheralFactory = peripheralFactory;
    }

    /**
     * Calls the notifier for every delegate; the copy-on-write set lets a delegate add or remove
     * delegates during the loop without a ConcurrentModificationException.
     */
    private void delegates(DelegateNotifier notifier) {
        for (DiscoveryServiceDelegate delegate : delegates) {
            notifier.notifyDelegate(delegate);
        }
    }

    /**
     * Add a delegate
     */
    @Override
    public void addDelegate(DiscoveryServiceDelegate d) {
        delegates.add(d);
    }

    /**
     * Remove a delegate
     */
    @Override
    public void removeDelegate(DiscoveryServiceDelegate d) {
        delegates.remove(d);
    }

    @SuppressWarnings("unchecked")
    private List<ChannelSetting> getChannelSettings(@Nonnull Class clz, String method) {
        try {
            Method m = clz.getMethod(method);
            return (List<ChannelSetting>) m.invoke(null);
        } catch (Exception e) {
            InstanceManager.crashReporterManager().log(method + "missing for " + clz.getCanonicalName());
            InstanceManager.crashReporterManager().report(e);
        }
        return Arrays.asList();
    }

    private List<ChannelSetting> getRequiredChannelSettings(@Nonnull Class clz) {
        return getChannelSettings(clz, "channelSettings");
    }

    private List<ChannelSetting> getDisallowedChannelSettings(@Nonnull Class clz) {
        return getChannelSettings(clz, "disallowedChannelSettings");
    }

    @Override
    public void registerClass(Class clz) {
        List<ChannelSetting> required = getRequiredChannelSettings(clz);
        if (required == null)
            return;

        List<ChannelSetting> disallowedSettings = getDisallowedChannelSettings(clz);
        foundChannelsLock.lock();
        try {
            for (ChannelSetting cs : required) {
                ChannelSetting simple = cs.createWithOnlyFrequencyAndPeriod();

                // The key combines frequency and network key, so two settings sharing both
                // collapse into one scan entry, and the first one registered is kept.
                String key = createKey(simple);
                if (!scanningChannelSettings.containsKey(key))
                    scanningChannelSettings.put(key, simple);
            }

            if (disallowedSettings != null)
                for (ChannelSetting cs : disallowedSettings) {
                    ChannelSetting simple = cs.createWithOnlyFrequencyAndPeriod();

                    String key = createKey(simple);
                    if (!scanningChannelSettings.containsKey(key))
                        scanningChannelSettings.put(key, simple);
                }
        } finally {
            foundChannelsLock.unlock();
        }

        // Added outside the lock; from now on the class takes part in createPeripherals.
        classes.add(clz);
    }

    @Override
    public void registerClasses(List<Class> classes) {
        // Registers in list order, which also becomes the priority order used by
        // createPeripherals.
        for (Class clz : classes)
            registerClass(clz);
    }

    @Override
    public void unregisterClass(Class clz) {
        // Only stops the class from being used for new peripherals; its scan settings stay in
        // scanningChannelSettings.
        classes.remove(clz);
    }

    @Override
    public void setScanTacxOnly(final boolean scanTacxOnly) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    @Override
    public void setIgnoreTacx(boolean ignoreTacx) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isClassConnected(Class className) {
        // Without a peripheral manager, no class counts as connected.
        if (InstanceManager.peripheralManager() == null)
            return false;

        // isInstance means a connected instance of a subclass also counts.
        for (Peripheral peripheral : InstanceManager.peripheralManager().getPeripherals())
            if (peripheral.isConnected() && className.isInstance(peripheral))
                return true;
        return false;
    }

    @Override
    public synchronized void startScanning() {
        if (this.device == null)
            return;

        if (!enabled)
            return;
        scanIteration = 0;
        if (scanning)
            return;
        if(blocked)
            return;
        scanning = true;

        foundChannelsLock.lock();
        try {
            // Drops results from an earlier session so the first pass does not report them.
            foundChannels.clear();
        } finally {
            foundChannelsLock.unlock();
        }
        scanNext();
        delegates((DiscoveryServiceDelegate delegate) -> {
            delegate.discoveryServiceScanning(AntDiscoveryServiceImpl.this, scanning);
        });
    }

    /**
     * Starts the next setting of the current pass. When the pass is exhausted, or none has begun,
     * it first reports every device heard during the pass through channelFound. It then begins a
     * new pass over a copy of the scan settings, so classes registered later show up only from the
     * following pass.
     */
    private void scanNext() {
        try {
            if (!scanning)
                return;
            if (channelSettingIterator == null || !channelSettingIterator.hasNext()) {
                foundChannelsLock.lock();
                try {
                    for (Map.Entry<Integer, List<ChannelSetting>> entry : foundChannels.entrySet())
                        channelFound(this.device, entry.getKey(), entry.getValue());
                    foundChannels.clear();

                    // With no scan settings the new iterator is empty, nothing is assigned, and
                    // the loop stops without a channel.
                    channelSettingIterator = new ArrayList<>(scanningChannelSettings.values()).iterator();
                } finally {
                    foundChannelsLock.unlock();
                }
            }

            if (channelSettingIterator.hasNext())
                startScanningOnScanningChannel(channelSettingIterator.next());

        } catch (NoSuchElementException exception) {
            exception.printStackTrace();
        }
    }

    @Nonnull
    private String createKey(@Nonnull ChannelSetting cs) {
        return cs.getFrequency() + "-" + LeUtil.bytesToHexString(cs.getNetworkKey());
    }

    /*
    assign the background scan channel for the given ChannelSetting or stop scanning if assigning fails
     */
    private void startScanningOnScanningChannel(ChannelSetting settings) {
        // The setting is stored before assignment so that onAssigned can read its frequency; if
        // that callback comes back during assign on this thread, the reentrant lock lets it
        // proceed.
        nextChannelSetting = settings;

        backgroundchannelLock.lock();
        try {
            // When a channel still exists, nothing is assigned here; the loop only goes on once
            // that channel is unassigned.
            if (backgroundScanChannel == null) {
                backgroundScanChannel = this.device.createChannel();
                // The listener is added before assign so that the assigned callback reaches this
                // service.
                backgroundScanChannel.addDelegate(this);
                // The channel is stored in the field before assign so that the equality check in
                // onAssigned matches it. A failed assignment clears the field and ends scanning.
                if (!backgroundScanChannel.assign(AssignChannel.ChannelType.RECEIVE_BIDIRECTIONAL_CHANNEL, true, settings.getNetworkKey())) {
                    backgroundScanChannel = null;
                    stopScanning();
                }
            }
        } finally {
            backgroundchannelLock.unlock();
        }
    }

    /**
     * Stop scanning and notify the delegates
     */
    @Override
    public synchronized void stopScanning() {
        // Cleared first, so changeChannel and scanNext stop the loop at the next channel change;
        // delegates hear false only when a device is set.
        scanning = false;
        if (this.device == null)
            return;
        delegates((DiscoveryServiceDelegate delegate) -> {
            delegate.discoveryServiceScanning(AntDiscoveryServiceImpl.this, scanning);
        });
    }

    @Override
    public void onDiscover(Peripheral peripheral) {
        // Delegates are notified before the peripheral's lastSeen call.
        delegates((DiscoveryServiceDelegate delegate) -> {
            delegate.discoveryServiceDiscovered(AntDiscoveryServiceImpl.this, peripheral);
        });
        peripheral.lastSeen();
    }

    /**
     * Turns one device number and its heard settings into peripherals. The identifier is "ant:"
     * plus the number, so 1234 gives "ant:1234"; it is used to find a known remote wrapper and its
     * peripherals. A new wrapper is made when none is known. When addChannels on a known wrapper
     * returns true, its peripherals are removed so they can be rebuilt from the wrapper's
     * channels. If no peripherals remain, createPeripherals builds at most one.
     */
    void channelFound(AntDevice antDevice, int deviceNumber, List<ChannelSetting> channelSettings) {
        AntRemoteDeviceWrapper remote;
        final String deviceIdentifierValue = "ant:" + deviceNumber;

        if (InstanceManager.peripheralManager() != null)
            remote = (AntRemoteDeviceWrapper) InstanceManager.peripheralManager().getRemoteDevice(deviceIdentifierValue);
        else
            remote = null;

        if (remote == null) {
            remote = new AntRemoteDeviceWrapper(antDevice, deviceNumber);
            remote.addChannels(channelSettings);
        } else if (remote.addChannels(channelSettings))
            InstanceManager.peripheralManager().removePeripherals(deviceIdentifierValue);

        List<Peripheral> peripherals = InstanceManager.peripheralManager() != null
                ? InstanceManager.peripheralManager().getPeripherals(deviceIdentifierValue) : null;

        if (peripherals == null || peripherals.isEmpty())
            // Try to create a new Peripheral
            peripherals = createPeripherals(remote.getChannels(), deviceNumber);

        for (Peripheral peripheral : peripherals) {
            // Bluetooth peripherals keep their own link; any other peripheral without a wrapper
            // gets this remote.
            if (peripheral.getRemoteDeviceWrapper() == null && peripheral.getConnectionType() != ConnectionType.BLUETOOTH)
                peripheral.setRemoteDeviceWrapper(remote);
            // Connected peripherals are not reported again. An unconnected one gets ANT channel
            // settings only while the remote has none, and is then reported to the delegates.
            if (!peripheral.isConnected()) {
                // Set AntChannelSettings
                if (remote.getAntChannelSettings() == null)
                    setAntChannelSettings(peripheral, channelSettings, remote);

                onDiscover(peripheral);
            }
        }
    }

    /**
     * Matches on frequency and device type only; it returns the first match in list order, or
     * null.
     */
    private ChannelSetting matchChannelSetting(@Nonnull List<ChannelSetting> channelSettings, @Nonnull ChannelSetting cs) {
        for (ChannelSetting channelSetting : channelSettings)
            if (channelSetting.getFrequency() == cs.getFrequency() && channelSetting.getDeviceType() == cs.getDeviceType())
                return channelSetting;
        return null;
    }


    @Nonnull
    private List<Peripheral> createPeripherals(@Nonnull List<ChannelSetting> channelSettings, int deviceNumber) {
        List<Peripheral> createdPeripherals = new ArrayList<>();

        for (Class c : classes) {
            boolean required = false, disallowed = false;
            for (ChannelSetting channelSetting : channelSettings) {
                // Both lists are fetched by reflection again for each heard setting.
                final List<ChannelSetting> requiredChannelSettings = getRequiredChannelSettings(c);
                final List<ChannelSetting> disallowedChannelSettings = getDisallowedChannelSettings(c);

                // Combining required and non-required settings results in 'required'
                required = required || requiredChannelSettings != null && matchChannelSetting(requiredChannelSettings, channelSetting) != null;

                if (disallowedChannelSettings != null)
                    disallowed = disallowed || matchChannelSetting(disallowedChannelSettings, channelSetting) != null;
            }
            if (required && !disallowed) {
                Peripheral peripheral = peripheralFactory.createPeripheral(c, deviceNumber);

                if (peripheral != null) {
                    // The type comes from the heard settings, not from the class.
                    peripheral.setPeripheralType(findDefaultPeripheralType(channelSettings), true);
                    createdPeripherals.add(peripheral);
                    break;
                }
            }
        }
        return createdPeripherals;
    }

    /**
     * Returns the type of the last setting whose device type maps to a known type; an empty list,
     * or only unknown types, give UNKNOWN.
     */
    private PeripheralType findDefaultPeripheralType(@Nonnull List<ChannelSetting> channelSettings) {
        PeripheralType type = PeripheralType.UNKNOWN;
        for (ChannelSetting channelSetting : channelSettings) {
            PeripheralType peripheralType = PeripheralType.getByAntDeviceType(channelSetting.getDeviceType());
            if (!peripheralType.equals(PeripheralType.UNKNOWN))
                type = peripheralType;
        }
        return type;
    }

    @SuppressWarnings("unchecked")
    private void setAntChannelSettings(@Nonnull Peripheral peripheral, @Nonnull List<ChannelSetting> channelSettings, @Nonnull AntRemoteDeviceWrapper remote) {
        // Try to find the first matching ChannelSetting for the device
        try {
            Method method = peripheral.getClass().getMethod("channelSettings");
            List<ChannelSetting> channelSettingList = (List<ChannelSetting>) method.invoke(null);
            if (channelSettingList == null) {
                // No channelsettings set in the device class
                return;
            }
            for (ChannelSetting channelSetting : channelSettings) {
                ChannelSetting match = matchChannelSetting(channelSettingList, channelSetting);
                if (match != null) {
                    // A match is found, copy the match data to a new ChannelSetting to be used by the AntRemoteDeviceWrapper
                    remote.setAntChannelSettings(new ChannelSetting(match.getPeriod(), match.getFrequency(), channelSetting.getTransmissionType(),
                            channelSetting.getDeviceType(), channelSetting.getDeviceNumber(), match.getNetworkKey()));
                    // Only the first matching channelsetting is used for the remote device
                    return;
                }
            }
        } catch (Exception e) {
            InstanceManager.crashReporterManager().report(e);
        }
    }

    @Override
    public void antDeviceState(AntDevice device, LeDeviceState state) {
        switch (state) {
            case ON:
                enabled = true;
                onDiscoveryServiceAvailable(true);
                InstanceManager.crashReporterManager().log("Ant enabled");
                startScanning();
                break;
            case OFF:
                enabled = false;
                onDiscoveryServiceAvailable(false);
                InstanceManager.crashReporterManager().log("Ant disabled");
                stopScanning();
                break;
        }
    }

    @Override
    public synchronized void onBackgroundScanStateChanged(AntDevice device, boolean state) {
    }

    /**
     * Reports availability to the delegates without changing the enabled flag.
     */
    private void onDiscoveryServiceAvailable(boolean enabled) {
        delegates((DiscoveryServiceDelegate delegate) -> {
            delegate.discoveryServiceAvailable(AntDiscoveryServiceImpl.this, enabled);
        });
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    @Deprecated
    public boolean isRestartScanning() {
        return false;
    }

    @Override
    @Deprecated
    public void setRestartScanning(boolean restartScanning) {
    }

    @Override
    public boolean isAutoStopScanning() {
        return autoStopScanning;
    }

    /**
     * When enabled, scanning stops automatically once there are no unconnected peripherals
     */
    @Override
    public void setAutoStopScanning(boolean autoStopScanning) {
        this.autoStopScanning = autoStopScanning;
    }

    private void changeChannel() {
        // Runs after each unassign. If the pass has just finished, scanIteration grows, and after
        // max passes it resets and, with auto stop on, may stop scanning. Example: a configured
        // count of 3 gives a max of 6, so the stop check runs after every sixth pass, while a
        // count of 0 or less still gives 2. Deselected ANT peripherals are cleared at each pass
        // end.
        if (!channelSettingIterator.hasNext()) {
            scanIteration++;
            int max = Math.max(InstanceManager.configurationValues().getAntBackgroundSearchIterations(), 1) * 2;
            if (scanIteration >= max) {
                scanIteration = 0;
                if (autoStopScanning)
                    checkStopScanning();
            }
            if (InstanceManager.peripheralManager() != null)
                InstanceManager.peripheralManager().clearDeselected(ConnectionType.ANT);
        }

        // The next setting starts only if scanning is still on and ANT is still enabled.
        if (scanning && enabled)
            scanNext();
    }

    /**
     * Stops only while scanning, when a peripheral manager exists and it has no unconnected
     * peripherals.
     */
    private void checkStopScanning() {
        if (!scanning)
            return;

        if (InstanceManager.peripheralManager() == null)
            return;

        if (!InstanceManager.peripheralManager().hasUnconnectedPeripherals())
            if (autoStopScanning)
                stopScanning();
    }

    @Override
    public boolean isMocked() {
        return mocked;
    }

    @Override
    public void setMocked(boolean mocked) {
        this.mocked = mocked;
    }

    // AntChannelListener

    @Override
    public void onSearching(AntChannel channel) {
    }

    @Override
    public void onClosed(AntChannel channel) {
    }

    @Override
    public void onOpened(AntChannel channel) {
    }

    @Override
    public void onTracking(AntChannel channel) {
    }

    @Override
    public void onTxCompleted(AntChannel channel) {
    }

    @Override
    public void onTxFailed(AntChannel channel) {
    }

    @Override
    public void onDataReceived(AntChannel channel, ChannelSetting channelSettings, byte[] data, int rssi) {
        foundChannelsLock.lock();
        try {
            if (!foundChannels.containsKey(channelSettings.getDeviceNumber()))
                foundChannels.put(channelSettings.getDeviceNumber(), new ArrayList<ChannelSetting>());

            if (!foundChannels.get(channelSettings.getDeviceNumber()).contains(channelSettings))
                foundChannels.get(channelSettings.getDeviceNumber()).add(channelSettings);
        } finally {
            foundChannelsLock.unlock();
        }
    }

    @Override
    public void onUnassigned(AntChannel channel) {
        backgroundchannelLock.lock();
        try {
            // Clearing the field makes the next startScanningOnScanningChannel create and assign a
            // fresh channel.
            backgroundScanChannel = null;
        } finally {
            backgroundchannelLock.unlock();
        }
        // Moves the loop on; this is the step that follows each search timeout.
        changeChannel();
    }

    @Override
    public void onAssigned(AntChannel channel) {
        backgroundchannelLock.lock();
        try {
            if (channel != null && channel.equals(backgroundScanChannel)) {
                // ChannelID: 0=wildcard, 0=wildcard, 0=dontcare
                channel.setChannelID(0, 0, 0);
                channel.setChannelRF(nextChannelSetting.getFrequency());
                channel.setLowPrioritySearchTimeout(InstanceManager.configurationValues().getAntBackgroundSearchTimeout() * ((scanIteration / 2) + 1));
                // High priority search is not used
                channel.setHighPrioritySearchTimeout(0);
                channel.open();
            }
        } finally {
            backgroundchannelLock.unlock();
        }
    }

    @Override
    public void onSearchTimedOut(AntChannel channel) {
        // Unassigning ends this setting's search and, through onUnassigned, leads to the next one.
        channel.unassign();
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.ANT;
    }

    @Override
    public void blockScanning(boolean block) {
        blocked = block;
        if(blocked)
            stopScanning();
    }

    @Override
    public void checkEnabled() {
        // Asks the device directly rather than using the cached enabled flag, and reports false
        // when no device is set.
        if(this.device != null)
            onDiscoveryServiceAvailable(this.device.isAntAvailable());
        else
            onDiscoveryServiceAvailable(false);
    }

    @Override
    public void disable() {
    }

    @Override
    public void enable() {
    }

    @Deprecated
    @Override
    public ArrayList services() {
        return null;
    }

    /**
     * Callback shape used by delegates() to send one notification to each delegate.
     */
    private interface DelegateNotifier {
        void notifyDelegate(DiscoveryServiceDelegate delegate);
    }
}
