/*
 * Adapts one Bluetooth LE remote device to the app's remote-device interface. It turns platform
 * callbacks into a guarded state sequence (NONE, DISCONNECTED, CONNECTING, CONNECTED,
 * SERVICES_DISCOVERED, SERVICES_SUBSCRIBED) and reports each step to delegates. connect() waits
 * out a delay and starts the platform connect; the connected callback starts service discovery;
 * serviceDiscovered checks the found characteristics against the application or DFU lists and the
 * peripheral mode; and finishing every subscription ends in onReady. ANT channels travel over
 * characteristics: outgoing ANT messages become queued characteristic writes, and notifications
 * are fanned out as ANT data to each mapped channel. Two timers bound connecting and
 * disconnecting, and a disconnection handler decides whether a drop leads to reconnecting or to a
 * final disconnected event.
 */
package tacx.unified.communication.bluetooth;

import lormetra.rs.le.LeCharacteristicListener;
import lormetra.rs.le.LeCharacteristicWriteListener;
import lormetra.rs.le.LeDefinedUUIDs;
import lormetra.rs.le.LeDevice;
import lormetra.rs.le.LeGattCharacteristic;
import lormetra.rs.le.LeGattService;
import lormetra.rs.le.LeGattStatus;
import lormetra.rs.le.LeRemoteDevice;
import lormetra.rs.le.LeRemoteDeviceListener;
import lormetra.rs.le.LeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import tacx.unified.InstanceManager;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.AbstractRemoteDeviceWrapper;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.fec.FECUtil;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.communication.peripherals.PeripheralModeFinder;
import tacx.unified.communication.peripherals.RemoteDeviceState;
import tacx.unified.communication.util.Rssi;

public class BluetoothRemoteDeviceWrapper extends AbstractRemoteDeviceWrapper implements RemoteDeviceWrapper, LeCharacteristicListener, LeRemoteDeviceListener, LeCharacteristicWriteListener {

    /**
     * Must be set before service discovery ends: serviceDiscovered only moves on to subscribing
     * when this finder is present, because it needs the mode the finder derives from the name.
     */
    protected PeripheralModeFinder peripheralModeFinder;

    public void setPeripheralModeFinder(PeripheralModeFinder peripheralModeFinder) {
        this.peripheralModeFinder = peripheralModeFinder;
    }

    /**
     * Characteristics that must all exist for the device to count as running its application; an
     * empty list passes hasRequired, so every device is then treated as being in application mode.
     */
    protected final ArrayList<Characteristic> requiredCharacteristic = new ArrayList<>();

    public ArrayList<Characteristic> getRequiredCharacteristic() {
        // Returns the live list, so callers that add to it change what later discoveries require.
        return requiredCharacteristic;
    }

    /**
     * Characteristics whose presence marks the device as being in a DFU mode; consulted only when
     * the application list is not fully present.
     */
    protected final ArrayList<Characteristic> requiredCharacteristicDfuMode = new ArrayList<>();

    public ArrayList<Characteristic> getRequiredCharacteristicDfuMode() {
        return requiredCharacteristicDfuMode;
    }

    /**
     * Discovered services keyed by service UUID. serviceDiscovered fills it and onDisconnected or
     * a cache refresh empties it, so every characteristic lookup fails until discovery has run on
     * the current connection.
     */
    private final HashMap<UUID, LeGattService> services = new HashMap<>();
    /**
     * Characteristics subscribed after discovery; onServicesDiscovered picks this list or the DFU
     * one from the peripheral mode.
     */
    private final ArrayList<Characteristic> subscribeToCharacteristic = new ArrayList<>();
    private final ArrayList<Characteristic> subscribeToCharacteristicDfuMode = new ArrayList<>();
    /**
     * ANT channel number to the characteristic that outgoing ANT messages for that channel are
     * written to; a second registration for a channel replaces the first.
     */
    private final HashMap<Integer, Characteristic> antOverBleInput = new LinkedHashMap<>();
    /**
     * Stored alongside antOverBleInput, but the send methods here read only antOverBleInput.
     */
    private final HashMap<Integer, Characteristic> antOverBleInputBurst = new LinkedHashMap<>();
    /**
     * ANT channels whose payloads are wrapped with FECUtil on send and unwrapped on receive.
     */
    private final List<Integer> wrapData = new ArrayList<>();
    /**
     * Characteristic UUID to the ANT channels that receive its notifications. Insertion order is
     * kept, so channels are notified in the order they were registered.
     */
    private final HashMap<UUID, ArrayList<Integer>> antOverBleOutput = new LinkedHashMap<>();
    /**
     * Attempts since the last successful onReady; it scales both the reconnect delay and the
     * discovery delay.
     */
    private int connectionTries = 0;
    /**
     * Timestamp in milliseconds of the last state change or GATT traffic; getLastActivity turns it
     * into an elapsed time.
     */
    private long lastActivity;
    private Timer connectionTimer;
    private Timer disconnectionTimer;
    /**
     * Guards both connectionTimer and disconnectionTimer, because the timers are started and
     * stopped from platform callbacks, background work and timer threads.
     */
    private Lock timerLock = new ReentrantLock();
    /**
     * RSSI reads are only requested between onReady and the next onDisconnected.
     */
    private boolean allowUpdateRssi = false;
    /**
     * Captured once so getAddress and the connection identifier keep working after release() drops
     * remoteDevice.
     */
    private final String remoteDeviceAddress;
    private LeRemoteDevice remoteDevice;
    /**
     * Volatile because platform callbacks, timer threads and the background connect runnable all
     * read it without a shared lock.
     */
    private volatile RemoteDeviceState remoteDeviceState = RemoteDeviceState.NONE;
    /**
     * Replaced on every onConnected, so subscription progress never carries over between
     * connections; methods copy it into a local first, so a replacement between the null check and
     * the call has no effect.
     */
    private volatile @Nullable RemoteDeviceCharacteristicsSubscriptionHelper remoteDeviceCharacteristicsSubscriptionHelper;
    private final RemoteDeviceDisconnectionHandler remoteDeviceDisconnectionHandler;

    /**
     * Never null: setName ignores null and empty names, and an empty string means no name is known
     * yet.
     */
    @Nonnull
    private String cachedName = "";

    /**
     * Allows one device-cache refresh per connection when the discovered layout disagrees with the
     * peripheral mode; reset in onDisconnected.
     */
    private boolean serviceCacheCleared = false;
    /**
     * When null, discovery asks for every service; otherwise only the listed services are
     * discovered.
     */
    private UUID[] discoverServices = null;
    private PeripheralMode peripheralMode = PeripheralMode.UNKNOWN;
    /**
     * Extra wait before the next platform connect; connect() resets it to zero after use, so it
     * applies to one attempt only.
     */
    private long connectionDelay = 0;

    public BluetoothRemoteDeviceWrapper(final LeRemoteDevice remoteDevice, final String name) {
        remoteDeviceAddress = remoteDevice.getAddress();
        // The disconnection handler is created before setRemoteDevice because setRemoteDevice
        // calls clearReconnectionAttemptsCount on it.
        remoteDeviceDisconnectionHandler = new RemoteDeviceDisconnectionHandler(InstanceManager.configurationValues().getBluetoothConnectionRetries(), this, InstanceManager.threadManager());
        // Moves the state from NONE to DISCONNECTED and registers this wrapper as listener for
        // connection, notification and write callbacks.
        setRemoteDevice(remoteDevice);
        setName(name);
    }

    public List<Integer> getWrapData() {
        return wrapData;
    }

    public void addAntOverBleInput(int messageId, @Nonnull Characteristic characteristic)
    {
        antOverBleInput.put(messageId, characteristic);
    }

    public void addAntOverBleInputBurst(int messageId, @Nonnull Characteristic characteristic)
    {
        antOverBleInputBurst.put(messageId, characteristic);
    }

    /**
     * Records that notifications on this characteristic carry ANT data for messageId; registering
     * the same pair twice keeps one entry, and several channels may share one characteristic.
     */
    public void antOverBleOutput(@Nonnull Characteristic characteristic, int messageId)
    {
        ArrayList<Integer> antOverBleOutputFound = antOverBleOutput.get(characteristic.characteristicUUID);
        if (antOverBleOutputFound == null){
            antOverBleOutputFound = new ArrayList<>();
        }

        if (! antOverBleOutputFound.contains(messageId))
            antOverBleOutputFound.add(messageId);

        antOverBleOutput.put(characteristic.characteristicUUID, antOverBleOutputFound);
    }

    public void addRequiredCharacteristic(Characteristic characteristic)
    {
        requiredCharacteristic.add(characteristic);
    }

    public void addRequiredCharacteristicDfuMode(Characteristic characteristic)
    {
        requiredCharacteristicDfuMode.add(characteristic);
    }

    public void addSubscribeToCharacteristic(Characteristic characteristic)
    {
        subscribeToCharacteristic.add(characteristic);
    }

    public void addSubscribeToCharacteristicDfuMode(Characteristic characteristic)
    {
        subscribeToCharacteristicDfuMode.add(characteristic);
    }

    @Override
    public boolean sendAntAcknowledge(int channel, byte[] data, boolean resend, Class source) {

        byte[] sendData = data;

        if (wrapData.contains(channel)){
            sendData = FECUtil.wrapDataMessage(data, 0x4F, 0x05);
        }

        if(antOverBleInput.containsKey(channel)){
            Characteristic input = antOverBleInput.get(channel);
            return queuedWriteDataToCharacteristic(input.characteristicUUID, input.serviceUUID, sendData, true, resend, source);
        }
        return false;
    }

    @Override
    public boolean isSupported(int channel) {
        Characteristic input = antOverBleInput.get(channel);
        if (input == null)
            return false;

        return hasCharacteristic(input.characteristicUUID, input.serviceUUID);
    }

    @Override
    public boolean sendAntBroadcast(int channel, byte[] data, boolean resend, Class source) {

        byte[] sendData = data;

        if (wrapData.contains(channel)){
            sendData = FECUtil.wrapDataMessage(data, 0x4E, 0x05);
        }

        if (antOverBleInput.containsKey(channel)){
            Characteristic input = antOverBleInput.get(channel);
            return queuedWriteDataToCharacteristic(input.characteristicUUID, input.serviceUUID, sendData, true, resend, source);
        }
        return false;
    }

    /**
     * Checks that the characteristic was discovered before enqueueing, so nothing is queued for a
     * missing target; the queue later hands the entry to writeQueuedCharacteristic, which writes
     * only once the state is SERVICES_SUBSCRIBED.
     */
    public boolean queuedWriteDataToCharacteristic(UUID characteristicUUID, UUID serviceUUID, byte[] data, boolean withResponse, boolean resend, Class data_source) {
        if (! hasCharacteristic(characteristicUUID, serviceUUID)) {
            if (InstanceManager.logManager() != null)
                InstanceManager.logManager().logError("failed try to write to " + characteristicUUID.toString() + " on " + serviceUUID.toString());

            return false;
        }

        WriteCharacteristic wc = new WriteCharacteristic(characteristicUUID, serviceUUID, data, withResponse, resend, data_source);

        return addToQueue(wc);
    }

    /**
     * Takes the trailing run of digits that starts with a non-zero digit and follows whitespace or
     * a zero. For example, "Trainer 10" gives 10 and "Neo 0042" gives 42, while "Device7" and a
     * name ending in a letter give 0.
     */
    @Override
    public int getDeviceNumber() {
        Pattern pat = Pattern.compile("[\\s0]([1-9]\\d*$)");
        Matcher matcher = pat.matcher(getName());
        if (matcher.find()){
            String deviceId = matcher.group(1);
            return Integer.parseInt(deviceId);
        }

        return 0;
    }

    @Override
    public String getAddress()
    {
        return remoteDeviceAddress;
    }

    @Override
    public String getName()
    {
        return cachedName;
    }

    public void setName(final String name) {
        // Null or empty names are ignored so a known name is never cleared, for example by an
        // empty advertised name.
        if (name != null && ! name.equals(""))
            cachedName = name;
    }

    @Override
    public String getConnectionIdentifierWithType()
    {
        return "bluetooth:" + getAddress();
    }

    public void connectingTimeout() {
        onDidFailToConnect();
    }

    /**
     * Synchronized with the platform callbacks so a connect cannot interleave with their state
     * changes.
     */
    @Override
    public synchronized void connect() {
        InstanceManager.crashReporterManager().log("bluetoothRemoteDeviceWrapper connect() "+getName() + " " + connectionDelay);
        // Only a DISCONNECTED device may connect; from any other state, including NONE after
        // release, the attempt is reported as a failure.
        if (! remoteDeviceState.equals(RemoteDeviceState.DISCONNECTED)) {
            onDidFailToConnect();
            return;
        }

        // Writes left over from a previous connection are dropped before the new attempt.
        clearQueue();

        connectionTries++;
        setRemoteDeviceState(RemoteDeviceState.CONNECTING);

        if (getRemoteDevice() == null){
            onDidFailToConnect();
            return;
        }

        // Reconnection is enabled again here, so a drop during this attempt may be retried by the
        // handler.
        remoteDeviceDisconnectionHandler.enable();

        if (InstanceManager.threadManager() != null){
            // The delay and delegate calls run off the caller's thread; the platform connect
            // itself is posted to the main thread afterwards.
            Runnable runnable = () -> {
                delegates(d -> d.onConnecting(this));

                try {
                    long connectionDelayToUse = connectionDelay;
                    // Retries wait longer: with no one-shot delay, a configured delay of 500 and a
                    // third attempt, the sleep is 0 + 500 × 3 = 1500 ms; the first attempt waits
                    // only the one-shot delay.
                    if (connectionTries > 1) {
                        connectionDelayToUse += (long) (InstanceManager.configurationValues().getBluetoothConnectionDelay() * connectionTries);
                    }

                    if (connectionDelayToUse > 0) {
                        Thread.sleep(connectionDelayToUse);
                    }

                    setConnectionDelay(0);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // On iOS the connecting timer starts in onConnected instead of here.
                if (!InstanceManager.isIos()) {
                    startConnectionTimer();
                }

                if (InstanceManager.threadManager() != null){
                    Runnable runnable1 = () -> {
                        // The device may have been released during the sleep, so it is read again
                        // on the main thread.
                        if (getRemoteDevice() == null)
                            return;
                        getRemoteDevice().connect();
                    };
                    InstanceManager.threadManager().runOnMain(runnable1);
                }
            };

            InstanceManager.threadManager().runInBackground(runnable);
        }
    }

    /**
     * Starts a single-use timer that ends a connect attempt via onDidFailToConnect if onReady or
     * onDisconnected does not stop it first; when one is already running it is kept, so a second
     * start does not extend the deadline.
     */
    private void startConnectionTimer() {
        timerLock.lock();
        try {
            TimerTask timerTask = new TimerTask() {
                public void run() {
                    connectingTimeout();
                }
            };

            if (connectionTimer == null){
                long timeout = InstanceManager.configurationValues().getConnectingTimeout();
                connectionTimer = new Timer();
                connectionTimer.schedule(timerTask, timeout);
            }
        } finally {
            timerLock.unlock();
        }
    }

    /**
     * Called from onReady and onDisconnected; nulling the field lets the next attempt create a
     * fresh Timer, since a cancelled Timer cannot schedule again.
     */
    private void stopConnectionTimer() {
        timerLock.lock();
        try {
            if (connectionTimer != null) {
                connectionTimer.cancel();
                connectionTimer = null;
            }
        } finally {
            timerLock.unlock();
        }
    }

    /**
     * create and start timer for time the remote device is allowed to disconnect
     */
    private void startDisconnectTimer() {
        timerLock.lock();
        try {
            TimerTask timerTask = new TimerTask() {
                public void run() {
                    disconnectingTimeout();
                }
            };
            if (disconnectionTimer == null){
                long timeout = InstanceManager.configurationValues().getDisconnectingTimeout();
                disconnectionTimer = new Timer();
                disconnectionTimer.schedule(timerTask, timeout);
            }

        } finally {
            timerLock.unlock();
        }
    }

    /** Cancel timer */
    private void stopDisconnectTimer() {
        timerLock.lock();
        try {
            if (disconnectionTimer != null) {
                disconnectionTimer.cancel();
                disconnectionTimer = null;
            }
        } finally {
            timerLock.unlock();
        }
    }

    /**
     * Fallback when the platform never reports the disconnect: runs the same disconnected and
     * closed handling the platform callbacks would.
     */
    private void disconnectingTimeout() {
        InstanceManager.crashReporterManager().log("name: "+getName());
        InstanceManager.crashReporterManager().report(new RemoteDeviceWrapperException("disconnecting timeout()"));
        onDisconnected();
        onClosed();
    }

    @Override
    public void disconnect() {
        disconnectImpl(true);
    }

    /**
     * Starts an asynchronous read; the value arrives through leCharacteristicChanged and
     * onCharacteristicUpdated.
     */
    public boolean readCharacteristic(UUID characteristicUUID, UUID serviceUUID) {
        if (remoteDevice != null){

            LeGattService service = services.get(serviceUUID);
            if (service == null)
                return false;

            LeGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
            if (characteristic == null)
                return false;

            characteristic.read();
        }

        return true;
    }

    @Override
    public void writeQueuedCharacteristic(BaseWriteData wd) {
        if (wd instanceof WriteCharacteristic)
        {
            WriteCharacteristic wc = (WriteCharacteristic) wd;
            writeDataToCharacteristic(wc.characteristicUUID, wc.serviceUUID, wc.data, wc.withResponse);
        }
    }

    /**
     * Private overload for the concrete type; it writes the same fields as the overriding method
     * above.
     */
    private void writeQueuedCharacteristic(WriteCharacteristic wc) {
            writeDataToCharacteristic(wc.characteristicUUID, wc.serviceUUID, wc.data, wc.withResponse);
    }

    public boolean hasCharacteristic(UUID characteristicUUID, UUID serviceUUID){
        LeGattService service = services.get(serviceUUID);
        if (service == null)
            return false;

        return service.getCharacteristic(characteristicUUID) != null;
    }

    public boolean isSubscribed(UUID uuid) {
        final RemoteDeviceCharacteristicsSubscriptionHelper remoteDeviceCharacteristicsSubscriptionHelper = this.remoteDeviceCharacteristicsSubscriptionHelper;
        return remoteDeviceCharacteristicsSubscriptionHelper != null && remoteDeviceCharacteristicsSubscriptionHelper.isSubscribed(uuid);
    }

    public boolean writeDataToCharacteristic(UUID characteristicUUID, UUID serviceUUID, byte[] data) {
        return writeDataToCharacteristic(characteristicUUID, serviceUUID, data, true);
    }

    /**
     * Refuses to write until every subscription has completed, and returns true once the value is
     * handed to the characteristic, before any write confirmation arrives.
     */
    public boolean writeDataToCharacteristic(UUID characteristicUUID, UUID serviceUUID, byte[] data, boolean withResponse) {
        if (remoteDeviceState != RemoteDeviceState.SERVICES_SUBSCRIBED){
            return false;
        }

        if (InstanceManager.logManager() != null)
            InstanceManager.logManager().log("writeDataToCharacteristic " + characteristicUUID + " service "+ serviceUUID+ LeUtil.bytesToHexString(data) + " withResponse " + withResponse);

        boolean writeSuccess = false;
        if (remoteDevice != null){

            LeGattService service = services.get(serviceUUID);
            if (service == null)
                return writeSuccess;

            LeGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
            if (characteristic == null)
                return writeSuccess;

            characteristic.setValue(data, withResponse);
            writeSuccess = true;
        }

        return writeSuccess;
    }

    /**
     * Matches a write confirmation against the head of the queue by characteristic UUID under the
     * queue's write lock. The head is removed and reported on success, or on failure when it was
     * not queued as resent; a failed resent entry stays at the head. Any remaining head, including
     * that retried entry, is then sent. A confirmation for another characteristic leaves the queue
     * alone.
     */
    public void onCharacteristicWritten(final UUID characteristicId, final LeGattCharacteristic characteristic, final Boolean success){

        queueReadWriteLock.writeLock().lock();
        try {

            if (writeQueue.size() > 0){
                BaseWriteData wBaseDate = writeQueue.peek();

                if (wBaseDate instanceof WriteCharacteristic){

                    WriteCharacteristic wd = (WriteCharacteristic) wBaseDate;
                    if (wd.characteristicUUID.equals(characteristicId)){
                        if ((!success && !wd.resent) || success) {
                            writeQueue.remove();
                            delegates(d -> {
                                d.onCharacteristicWritten(this, characteristicId, wd.data, success);
                            });
                            onQueueChanged();
                        }

                        if (writeQueue.size() > 0){
                            sendFirst();
                        }
                    }
                }
            }
        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }

    // All characteristics are subscribed, the peripheral is ready for communication
    public void onServicesSubscribed(){
        // The transition to SERVICES_SUBSCRIBED must happen before onReady, because writes are
        // refused in every other state.
        setRemoteDeviceState(RemoteDeviceState.SERVICES_SUBSCRIBED);
        InstanceManager.analyticsManager().bluetoothServiceSubscribed(this);
        onReady();
    }

    /**
     * Called only after the layout and mode checks in serviceDiscovered, or directly when that
     * check is given up after one cache refresh.
     */
    public void onServicesDiscovered(){
        if (hasCharacteristic(LeDefinedUUIDs.Characteristic.DEVICE_NAME, LeDefinedUUIDs.Service.GENERIC_ACCESS)) {
            // When no name is known, the device name is read; onCharacteristicUpdated stores the
            // result.
            if (getName().equals(""))
                readCharacteristic(LeDefinedUUIDs.Characteristic.DEVICE_NAME, LeDefinedUUIDs.Service.GENERIC_ACCESS);
        }

        setRemoteDeviceState(RemoteDeviceState.SERVICES_DISCOVERED);
        InstanceManager.analyticsManager().bluetoothServiceDiscovered(this);

        // Any mode other than APPLICATION, including UNKNOWN, subscribes to the DFU list.
        if (getPeripheralMode() == PeripheralMode.APPLICATION) {
            subscribeToCharacteristics(subscribeToCharacteristic);
        } else {
            subscribeToCharacteristics(subscribeToCharacteristicDfuMode);
        }
    }

    /**
     * Completes a connection: the try counter resets so the next retry starts with no extra delay,
     * the connecting timer stops so it cannot fail a ready device, and the handler's reconnection
     * count is cleared.
     */
    public void onReady(){
        connectionTries = 0;
        lastActivity();
        stopConnectionTimer();

        delegates(d -> d.onReady(this));

        allowUpdateRssi = true;

        remoteDeviceDisconnectionHandler.clearReconnectionAttemptsCount();
    }

    /**
     * CONNECTING counts as connected here; only DISCONNECTED and NONE do not.
     */
    @Override
    public boolean isConnected()
    {
        return !(remoteDeviceState == RemoteDeviceState.DISCONNECTED || remoteDeviceState == RemoteDeviceState.NONE);
    }

    @Override
    public boolean isConnecting() {
        // A device waiting for an allowed reconnection also counts as connecting, even though its
        // state is DISCONNECTED.
        return remoteDeviceState == RemoteDeviceState.CONNECTING || (remoteDeviceState == RemoteDeviceState.DISCONNECTED && remoteDeviceDisconnectionHandler.reconnectAllowed());
    }

    /**
     * True for every state except the four listed; release() uses it together with isReady to
     * refuse while a connection is in progress or established.
     */
    private boolean isReadying(){
        return ! (remoteDeviceState == RemoteDeviceState.DISCONNECTED || remoteDeviceState == RemoteDeviceState.SERVICES_SUBSCRIBED || remoteDeviceState == RemoteDeviceState.SERVICES_DISCOVERED || remoteDeviceState == RemoteDeviceState.NONE);
    }

    @Override
    public boolean isReady(){
        return remoteDeviceState == RemoteDeviceState.SERVICES_SUBSCRIBED || remoteDeviceState == RemoteDeviceState.SERVICES_DISCOVERED ;
    }

    public LeRemoteDevice getRemoteDevice() {
        return remoteDevice;
    }

    /**
     * Passing the device already held does nothing. The state goes to NONE before release() so
     * release is not refused, and a new device ends in DISCONNECTED with this wrapper listening to
     * it; passing null leaves the wrapper in NONE.
     */
    public void setRemoteDevice(final LeRemoteDevice device) {
        if (device != null && device.equals(remoteDevice))
            return;

        setRemoteDeviceState(RemoteDeviceState.NONE);

        // if a device is already set, release it
        if (this.remoteDevice != null){
            release();
        }

        remoteDevice = device;
        if (device != null){
            remoteDevice.addListener(this);
            remoteDevice.setCharacteristicListener(this);
            remoteDevice.setCharacteristicWriteListener(this);
            setRemoteDeviceState(RemoteDeviceState.DISCONNECTED);
            remoteDeviceDisconnectionHandler.clearReconnectionAttemptsCount();
        }
    }

    @Override
    public synchronized void leDevicesConnected(LeDevice leDevice, LeRemoteDevice remoteDevice)
    {
        InstanceManager.crashReporterManager().log("bluetoothRemoteDeviceWrapper leDevicesConnected " + getName());
        onConnected();
    }

    @Override
    public synchronized void leDevicesDisconnected(LeDevice leDevice, LeRemoteDevice remoteDevice)
    {
        InstanceManager.crashReporterManager().log("bluetoothRemoteDeviceWrapper leDevicesDisconnected " + getName());
        onDisconnected();
    }

    @Override
    public synchronized void leDevicesClosed(LeDevice leDevice, LeRemoteDevice remoteDevice) {
        InstanceManager.crashReporterManager().log("bluetoothRemoteDeviceWrapper leDevicesClosed");
        onClosed();
    }

    /**
     * Whether reconnection is allowed is read before handle(), which may act on it; delegates get
     * onDisconnected here only when no reconnection is allowed, since onDisconnected already sent
     * it otherwise.
     */
    public void onClosed() {
        final boolean sendDisconnect = !remoteDeviceDisconnectionHandler.reconnectAllowed();
        remoteDeviceDisconnectionHandler.handle();

        if (sendDisconnect)
            sendDisconnected();
    }


    /**
     * A null or empty list passes. For each entry both its service and its characteristic must be
     * among the discovered services; the first missing one returns false.
     */
    boolean hasRequired(ArrayList<Characteristic> requiredCharacteristic) {
        if (requiredCharacteristic != null)
            for (Characteristic check: requiredCharacteristic)
            {
                LeGattService service = services.get(check.serviceUUID);
                if (service == null || service.getCharacteristic(check.characteristicUUID) == null)
                    return false;
            }
        return true;
    }

    @Override
    public void serviceDiscovered(LeDevice leDevice, LeRemoteDevice remoteDevice, LeGattStatus status, LeGattService[] discovered) {

        if (status == LeGattStatus.FAILURE){
            InstanceManager.crashReporterManager().report(new RemoteDeviceWrapperException("failure with service discovery"));
            onDidFailToConnect();
        }

        // Locks the services map while it is merged and checked, since the same map is read by
        // writes and lookups from other callbacks.
        synchronized (services) {
            for (LeGattService service : discovered) {
                InstanceManager.crashReporterManager().log("serviceDiscovered " + service.getUuid());
                services.put(service.getUuid(), service);
            }

            final RemoteDeviceCharacteristicsSubscriptionHelper remoteDeviceCharacteristicsSubscriptionHelper = this.remoteDeviceCharacteristicsSubscriptionHelper;
            if (remoteDeviceCharacteristicsSubscriptionHelper != null) {
                // The current subscription helper gets the updated map so it can look up
                // characteristics to subscribe.
                remoteDeviceCharacteristicsSubscriptionHelper.updateServices(services);
            }

            // Application characteristics take precedence; only when they are missing is the DFU
            // list tried. With an empty DFU list, DFU is inferred from a boot service being
            // present, but then requiredCharacteristicsPresent stays true only if the application
            // check passed.
            boolean requiredCharacteristicsPresent = hasRequired(requiredCharacteristic);
            boolean isDfu;
            if (! requiredCharacteristicsPresent) {
                requiredCharacteristicsPresent = hasRequired(requiredCharacteristicDfuMode);
                if (requiredCharacteristicDfuMode.size() > 0) {
                    isDfu = requiredCharacteristicsPresent;
                } else {
                    isDfu = services.containsKey(TacxUUIDs.SECURE_BOOT_SERVICE) || services.containsKey(TacxUUIDs.BOOT_SERVICE);
                }
            } else {
                isDfu = false;
            }

            if (peripheralModeFinder != null) {
                setPeripheralMode(peripheralModeFinder.findMode(this.getName()));
                // When neither required set is present nothing further happens here; a running
                // connecting timer then ends the attempt.
                if (requiredCharacteristicsPresent) {
                    boolean validDfuMode;
                    if (isDfu) {
                        // A DFU layout is accepted unless the name says APPLICATION or BOOTLOADER;
                        // for example, DFU characteristics found on a device whose mode is
                        // APPLICATION are rejected.
                        validDfuMode = ! getPeripheralMode().equals(PeripheralMode.APPLICATION) && ! getPeripheralMode().equals(PeripheralMode.BOOTLOADER);
                    } else {
                        // An application layout is rejected only when a DFU list exists and the
                        // mode names one of the four DFU variants, such as DFU_EXT.
                        validDfuMode = ! (requiredCharacteristicDfuMode.size() > 0 && (getPeripheralMode().equals(PeripheralMode.DFU_COMMUNICATION) || getPeripheralMode().equals(PeripheralMode.DFU_DSP_APPLICATION) || getPeripheralMode().equals(PeripheralMode.DFU_DSP_BOOTLOADER) || getPeripheralMode().equals(PeripheralMode.DFU_EXT)));
                    }

                    if (validDfuMode) {
                        onServicesDiscovered();
                    } else if (! serviceCacheCleared) {
                        remoteDevice.refreshDeviceCache();
                        services.clear();
                        serviceCacheCleared = true;
                        onConnected();
                    } else {
                        InstanceManager.crashReporterManager().report(new RemoteDeviceWrapperException("wrong dfuMode " + getPeripheralMode()));
                        onServicesDiscovered();
                    }
                }
            }
        }
    }

    @Override
    public void rssiRead(LeDevice leDevice, LeRemoteDevice remoteDevice, int rssi)
    {
        // Raw readings are converted into a signal level before reaching delegates through
        // setRssi.
        setRssi(Rssi.calculateSignalLevel(rssi, 6));
    }

    /**
     * Returns milliseconds elapsed since the last activity, not a timestamp.
     */
    public long getLastActivity() {
        return System.currentTimeMillis() - lastActivity;
    }

    public void lastActivity() {
        lastActivity = System.currentTimeMillis();
    }

    @Override
    public void leCharacteristicWritten(UUID uuid, LeRemoteDevice leRemoteDevice, LeGattCharacteristic leGattCharacteristic, boolean success) {
        lastActivity();
        onCharacteristicWritten(uuid, leGattCharacteristic, success);
    }

    /**
     * Notifications and read results both arrive here; an absent UUID or value is dropped before
     * any delegate sees it.
     */
    @Override
    public void leCharacteristicChanged(UUID uuid, LeRemoteDevice leRemoteDevice, LeGattCharacteristic leGattCharacteristic) {

        lastActivity();
        final byte[] data = leGattCharacteristic.getValue();
        if (uuid != null && data != null){
            onCharacteristicUpdated(uuid, data, leGattCharacteristic);
        }
    }

    public void onCharacteristicUpdated(@Nonnull UUID uuid, @Nonnull final byte[] data, LeGattCharacteristic leGattCharacteristic) {
        // Completes the name read started in onServicesDiscovered; the bytes are decoded with the
        // platform default charset.
        if (getName().equals("") && LeDefinedUUIDs.Characteristic.DEVICE_NAME.equals(uuid)) {
            setName(new String(data));
        }

        delegates(d -> {
            d.leCharacteristicChanged(uuid, remoteDevice, leGattCharacteristic);
            d.onCharacteristicUpdated(this, uuid, data);
        });

        // The same notification goes to each registered ANT channel; for example, a characteristic
        // mapped to channels 1 and 2 with only 2 in wrapData delivers the raw bytes to 1 and
        // unwrapped bytes to 2.
        if (antOverBleOutput.containsKey(uuid)){
            for (Integer i : antOverBleOutput.get(uuid)) {

                final int data_source = i;

                byte[] sendData = data;

                if (wrapData.contains(data_source)){
                    sendData = FECUtil.unwrapDataMessage(data);
                }

                final byte[] finalSendData = sendData;

                delegates(d -> {
                    d.onAntRxReceived(this, finalSendData, data_source);
                });
            }
        }
    }

    @Override
    public void leCharacteristicNotificationChanged(UUID uuid, LeRemoteDevice leRemoteDevice, LeGattCharacteristic leGattCharacteristic, boolean b) {

        InstanceManager.crashReporterManager().log("bluetoothRemoteDeviceWrapper leCharacteristicNotificationChanged");
        lastActivity();
        // A refused notification subscription fails the whole connection attempt.
        if (! b) {
            handleFailedSubscription(uuid, null);
            return;
        }

        final RemoteDeviceCharacteristicsSubscriptionHelper remoteDeviceCharacteristicsSubscriptionHelper = this.remoteDeviceCharacteristicsSubscriptionHelper;

        if (remoteDeviceCharacteristicsSubscriptionHelper != null){
            // The helper returns true only once its last outstanding subscription is confirmed, so
            // onServicesSubscribed runs once for the set.
            if (remoteDeviceCharacteristicsSubscriptionHelper.handleSubscribedToCharacteristic(uuid)) {
                onServicesSubscribed();
            }
        }
    }

    private void handleFailedSubscription(UUID characteristicUUID, UUID serviceUUID) {
        unableToSubscribe(characteristicUUID, serviceUUID);
        onDidFailToConnect();
    }

    @Override
    public void updateRssi() {
        if (remoteDevice != null && allowUpdateRssi) {
            remoteDevice.readRssi();
        }
    }

    /**
     * Returns false when no connection has created a subscription helper yet.
     */
    public boolean subscribeToCharacteristic(UUID uuid, UUID serviceUUID)
    {
        final RemoteDeviceCharacteristicsSubscriptionHelper remoteDeviceCharacteristicsSubscriptionHelper = this.remoteDeviceCharacteristicsSubscriptionHelper;

        return remoteDeviceCharacteristicsSubscriptionHelper != null && remoteDeviceCharacteristicsSubscriptionHelper.subscribeToCharacteristic(uuid, serviceUUID);
    }

    private void subscribeToCharacteristics(List<Characteristic> characteristics) {
        // With nothing to subscribe, the device is ready straight away.
        if (characteristics.isEmpty()){
            onServicesSubscribed();
            return;
        }

        Characteristic unable = null;
        final RemoteDeviceCharacteristicsSubscriptionHelper remoteDeviceCharacteristicsSubscriptionHelper = this.remoteDeviceCharacteristicsSubscriptionHelper;
        if (remoteDeviceCharacteristicsSubscriptionHelper != null){
            // The helper returns the characteristic it could not subscribe to, or null; a non-null
            // result fails the connection.
            unable = remoteDeviceCharacteristicsSubscriptionHelper.subscribeToCharacteristics(characteristics);
        }

        if (unable != null){
            handleFailedSubscription(unable.characteristicUUID, unable.serviceUUID);
        }
    }

    private void unableToSubscribe(UUID characteristicUUID, UUID serviceUUID) {
        InstanceManager.crashReporterManager().report(new RemoteDeviceWrapperException("unableToSubscribe characteristic: " + characteristicUUID + " service: " + (serviceUUID != null ? serviceUUID.toString() : "")));
        delegates(d -> {
            d.onUnableToSubscribe(this, characteristicUUID, serviceUUID);
        });
    }

    public UUID[] getDiscoverServices() {
        return discoverServices;
    }

    public void setDiscoverServices(final UUID[] discoverServices) {
        this.discoverServices = discoverServices;
    }

    /**
     * Runs for the platform's connected event and again after a service-cache refresh. A fresh
     * subscription helper is made each time. A connected event that does not follow CONNECTING or
     * CONNECTED is treated as stray and the link is dropped while reconnection stays enabled.
     */
    public void onConnected()
    {
        InstanceManager.analyticsManager().bluetoothConnected(this);
        remoteDeviceCharacteristicsSubscriptionHelper = new RemoteDeviceCharacteristicsSubscriptionHelper();

        if (InstanceManager.isIos()){
            startConnectionTimer();
        }

        if (! (getRemoteDeviceState() ==  RemoteDeviceState.CONNECTING || getRemoteDeviceState() ==  RemoteDeviceState.CONNECTED)) {
            InstanceManager.crashReporterManager().log("Connected without Connecting");
            disconnectImpl(false);
            return;
        }

        setRemoteDeviceState(RemoteDeviceState.CONNECTED);

        delegates(d -> d.onConnected(this));

        // Discovery waits longer on later attempts: a configured delay of 200 on the second try
        // sleeps 400 ms. This sleep blocks the thread that delivered the callback.
        long bluetoothDiscoveryDelay = (long) (InstanceManager.configurationValues().getBluetoothDiscoveryDelay() * connectionTries);
        if (bluetoothDiscoveryDelay > 0) {
            try {
                Thread.sleep(bluetoothDiscoveryDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (remoteDevice != null) {
            UUID[] discoverServices = getDiscoverServices();
            if (discoverServices != null) {
                remoteDevice.startServicesDiscovery(discoverServices);
            } else {
                remoteDevice.startServicesDiscovery();
            }
        }
    }

    /**
     * Clears everything tied to the link: queued writes, discovered services, the cache-refresh
     * flag, RSSI polling and both timers, so the next connection starts from discovery.
     */
    public void onDisconnected()
    {
        clearQueue();

        setRemoteDeviceState(RemoteDeviceState.DISCONNECTED);

        serviceCacheCleared = false;

        // With reconnection allowed, delegates hear of the disconnect here; otherwise only the
        // RSSI is reset, and onClosed later sends the disconnect event.
        if (! remoteDeviceDisconnectionHandler.reconnectAllowed()){
            setRssi(0);
        } else {
            sendDisconnected();
        }
        stopDisconnectTimer();
        stopConnectionTimer();
        services.clear();
        allowUpdateRssi = false;
    }

    private void onDidFailToConnect() {

        InstanceManager.crashReporterManager().log("bluetoothRemoteDeviceWrapper onDidFailToConnect " + getName() + " " + getRemoteDeviceState());

        // A failure that arrives once every subscription has completed, such as a late timer, is
        // ignored.
        if (remoteDeviceState == RemoteDeviceState.SERVICES_SUBSCRIBED)
            return;

        // Delegates get the attempt count, which is only reset by onReady.
        delegates(d -> d.onFailToConnect(this, connectionTries));
        // In DISCONNECTED there is no link to close, so the closing path runs directly; otherwise
        // the link is dropped with reconnection left enabled so the handler may retry.
        if (remoteDeviceState.equals(RemoteDeviceState.DISCONNECTED)) {
            onDisconnected();
            onClosed();
        } else {
            disconnectImpl(false);
        }
    }

    public void setRssi(int rssi) {
        delegates(d -> d.onRssi(this, rssi));
    }

    private void unexpectedStateChange(RemoteDeviceState nextState)
    {
        InstanceManager.crashReporterManager().
                report(new RemoteDeviceWrapperException(" unexpectedStateChange peripheralState: " + nextState.toString() + " previous state: " + remoteDeviceState.toString()));

    }

    private RemoteDeviceState getRemoteDeviceState(){
        return remoteDeviceState;
    }

    // Reports transitions that are not expected from the previous state;
    // a subscribed device keeps its state when services are discovered again
    public void setRemoteDeviceState(RemoteDeviceState state)
    {
        lastActivity();
        InstanceManager.crashReporterManager().log("peripheralState: " + state.toString() + " previous state: " + remoteDeviceState.toString()+" "+getName());

        switch (state) {
            case CONNECTING:
                if (remoteDeviceState != RemoteDeviceState.DISCONNECTED) {
                    unexpectedStateChange(state);
                }
                break;
            case CONNECTED:
                if (remoteDeviceState != RemoteDeviceState.CONNECTING && remoteDeviceState != RemoteDeviceState.CONNECTED) {
                    unexpectedStateChange(state);
                }
                break;
            case SERVICES_DISCOVERED:

                // Repeated discovery on a device that is already subscribed keeps
                // SERVICES_SUBSCRIBED, so writes remain allowed.
                if (remoteDeviceState != RemoteDeviceState.CONNECTED) {
                    if (remoteDeviceState == RemoteDeviceState.SERVICES_SUBSCRIBED){
                        return;
                    }
                    unexpectedStateChange(state);
                }
                break;
            case SERVICES_SUBSCRIBED:
                if (remoteDeviceState != RemoteDeviceState.SERVICES_DISCOVERED) {
                    unexpectedStateChange(state);
                }
                break;
        }
        remoteDeviceState = state;
    }

    @Override
    public PeripheralMode getPeripheralMode() {
        return peripheralMode;
    }

    /**
     * Only a change is stored and logged.
     */
    public void setPeripheralMode(PeripheralMode peripheralMode) {
        if (peripheralMode == this.peripheralMode)
            return;

        this.peripheralMode = peripheralMode;
        InstanceManager.crashReporterManager().log("peripheralMode:" + peripheralMode.toString() + " " + getName());
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.BLUETOOTH;
    }

    /**
     * Refused while a connection is in progress or established, so a device is only released from
     * DISCONNECTED or NONE. The platform device is closed and unhooked, and reconnection is
     * disabled.
     */
    @Override
    public synchronized void release()
    {
        InstanceManager.crashReporterManager().log("bluetoothRemoteDeviceWrapper release() "+getName());

        if (isReadying() || isReady())
            return;

        setRemoteDeviceState(RemoteDeviceState.NONE);

        if (remoteDevice != null){
            clearQueue();
            remoteDevice.close();
            remoteDevice.removeListener(this);
            remoteDevice.setCharacteristicListener(null);
            remoteDevice.setCharacteristicWriteListener(null);
            remoteDevice = null;
            remoteDeviceDisconnectionHandler.disable();
        }
    }

    @Override
    public void setConnectionDelay(long connectionDelay) {
        this.connectionDelay = connectionDelay;
    }

    /**
     * Disconnect from remote device
     */
    private void disconnectImpl(boolean disableReconnect)
    {
        InstanceManager.crashReporterManager().log("bluetoothRemoteDeviceWrapper disconnect() "+getName());
        if (disableReconnect) {
            remoteDeviceDisconnectionHandler.disable();
        }

        if (getRemoteDevice() != null){
            startDisconnectTimer();
            if (remoteDeviceState.equals(RemoteDeviceState.CONNECTING)) {
                onDisconnected();
                onClosed();
            }

            if (InstanceManager.threadManager() != null) {
                Runnable runnable = () -> {
                        if (getRemoteDevice() == null)
                            return;
                        getRemoteDevice().disconnect();
                };
                InstanceManager.threadManager().runOnMain(runnable);
            } else {
                getRemoteDevice().disconnect();
            }

        } else {
            // Without a device there is nothing to disconnect, so the disconnected and closed
            // handling runs directly.
            onDisconnected();
            onClosed();
        }
    }


    private void sendDisconnected() {
        delegates(d -> d.onDisconnected(this));
    }

    @Override
    public void setReconnectEnabled(boolean enabled){
        super.setReconnectEnabled(enabled);
        if (!enabled) {
            remoteDeviceDisconnectionHandler.disable();
        }
    }

    /**
     * Queue entry for one characteristic write; it adds the target characteristic and service to
     * the data and flags kept by BaseWriteData.
     */
    public class WriteCharacteristic extends BaseWriteData {
        public final UUID characteristicUUID;
        public final UUID serviceUUID;

        WriteCharacteristic(UUID characteristicUUID, UUID serviceUUID, byte[] data, boolean withResponse, boolean resent, Class data_source){
            super(data, withResponse, resent, data_source);
            this.characteristicUUID = characteristicUUID;
            this.serviceUUID = serviceUUID;
        }
    }
}
