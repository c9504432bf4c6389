/*
 * Abstract base for a trainer or sensor peripheral that sits between one RemoteDeviceWrapper (ANT
 * or Bluetooth) and any number of PeripheralDelegate listeners. Callbacks from the wrapper arrive
 * through the RemoteWrapperDelegate methods and are passed on in a fixed order: first the optional
 * firmware updater, then the Bluetooth services or ANT profiles, then the listeners. Outgoing ANT
 * objects are serialized by antBytes and handed to the wrapper. Selection and connection are
 * tracked in a four-value state that combines two flags, and many callbacks are ignored unless
 * that state says this peripheral is connected. Every event goes through sendEvent, which filters
 * events by preferred profile, stamps them and broadcasts them.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeDefinedUUIDs;
import lormetra.rs.le.LeGattCharacteristic;
import lormetra.rs.le.LeRemoteDevice;
import lormetra.rs.le.LeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.base.TrainingType;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.PeripheralDelegate;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.ant.RemoteWrapperDelegate;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.Sample;
import tacx.unified.communication.firmware.FirmwareUpdater;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.profiles.AntProfile;
import tacx.unified.communication.peripherals.profiles.BatteryService;
import tacx.unified.communication.peripherals.profiles.BluetoothService;
import tacx.unified.communication.peripherals.profiles.DeviceInformationService;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.communication.peripherals.profiles.PeripheralProfileDelegate;
import tacx.unified.event.AllVersionsDiscoveredEvent;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.BaseEventSource;
import tacx.unified.event.PeripheralBatteryEvent;
import tacx.unified.event.PeripheralSerialEvent;
import tacx.unified.event.RssiEvent;
import tacx.unified.event.VersionEvent;
import tacx.unified.event.error.ErrorEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.settings.SettingsFields;
import tacx.unified.util.TextUtils;
import tacx.util.DefaultSystemClock;
import tacx.util.SystemClockWrapper;

/**
 * Subclasses must supply createAccessor and usually override the hooks that return empty or
 * default values here, such as defaultProductName, addAntProfiles, getCapabilities, getDeviceType
 * and supportVersionTypes. Wrapper callbacks reach this object because the wrapper constructor or
 * setRemoteDeviceWrapper registers it as the wrapper's delegate.
 */
public abstract class PeripheralImpl implements Peripheral, RemoteWrapperDelegate
{

    /**
     * Multiplier from metres to centimetres, used by getWheelCircumference.
     */
    private static final int M_TO_CM = 100;
    /**
     * Minimum gap in milliseconds between two emitted RSSI events; setRssi compares it with the
     * time from systemClockWrapper.
     */
    private static final int RSSI_UPDATE_LIMIT = 250;

    /**
     * Packs two independent flags into one value: selected, and connected as seen by this
     * peripheral. isSelected and isConnectedFromThisPeripheral each read one half.
     * setStateSelected and setStateConnected each change one half and keep the other.
     */
    enum PeripheralState {
        UNSELECTED_DISCONNECTED,
        SELECTED_DISCONNECTED,
        SELECTED_CONNECTED,
        UNSELECTED_CONNECTED;
    }

    /**
     * Created only in addBluetoothServices, so it stays null for peripherals built for ANT.
     * Callers check for a Bluetooth connection type before using it.
     */
    private BatteryService batteryService;

    /**
     * Same lifetime as batteryService; it serves serial and version requests over Bluetooth.
     */
    private DeviceInformationService deviceInformationService;
    /**
     * Incremented in onDisconnected(wrapper) for each disconnect of a selected peripheral that had
     * a positive speed event in the last ten seconds. Once the count passes two, each further
     * disconnect is reported.
     */
    public long countNonManualDisconnects;
    /**
     * Timestamp written by lastSeen() and returned by getLastSeen.
     */
    private long lastSeen;
    /**
     * Time of the last onReady(). It is reset to zero after each handled disconnect, which turns
     * off the short-session report until the device is ready again.
     */
    private long readyOnTime;
    /**
     * Set in select() and reset to 0 in onDeselected.
     */
    private long selectTime;

    /**
     * Callback shape used by delegates(...), so each notification is written once as a lambda and
     * applied to every registered listener.
     */
    protected interface DelegateAction {
        void notifyDelegate(PeripheralDelegate delegate);
    }

    /**
     * A new finder is built on each call from the current getDFUName(); setRemoteDeviceWrapper
     * gives it to Bluetooth wrappers.
     */
    public PeripheralModeFinder getPeripheralModeFinder() {
        return new DefaultPeripheralModeFinder(getDFUName());
    }


    /**
     * Compares an advertised name exactly with the DFU name. An equal name means
     * DFU_COMMUNICATION; anything else, including null, means APPLICATION.
     */
    private class DefaultPeripheralModeFinder implements PeripheralModeFinder {

        final String DFUName;

        DefaultPeripheralModeFinder(String DFUName) {
            this.DFUName = DFUName;
        }

        @Override
        public PeripheralMode findMode(String name) {
            if (DFUName.equals(name)) {
                return PeripheralMode.DFU_COMMUNICATION;
            } else  {
                return PeripheralMode.APPLICATION;
            }
        }
    }

    /**
     * These three exception types are only built as payloads for
     * crashReporterManager().report(...); this class never throws them.
     */
    private class PeripheralFailedToConnectException extends Exception {
        private PeripheralFailedToConnectException(String message) { super(message); }
    }

    private class PeripheralDisconnectException extends Exception {
        private PeripheralDisconnectException(String message) { super(message); }
    }

    private class PeripheralException extends Exception {
        private PeripheralException(String message) {super(message);}
    }

    /**
     * Bluetooth services and ANT profiles receive every forwarded callback: characteristic
     * updates, ANT data, ready, disconnect and profile delegates. Because these are HashSets,
     * their iteration order is unspecified and adding the same instance twice has no effect.
     */
    private final Set<BluetoothService>                 bluetoothServices       = new HashSet<>();
    private final Set<AntProfile>                       antProfiles             = new HashSet<>();
    /**
     * Copy-on-write, so delegates(...) loops over a snapshot. Listeners added or removed during a
     * notification do not disturb the loop in progress.
     */
    private final Set<PeripheralDelegate>               delegates               = new CopyOnWriteArraySet<>();
    /**
     * Holds at most one version per type; setVersion replaces an entry and getVersion reads it by
     * type.
     */
    private final HashMap<Version.Type, Version>        versions                = new HashMap<>();
    /**
     * Turns outgoing ANT objects into payload bytes in sendAntBroadcast and sendAntAcknowledge.
     */
    public        AntBytes                              antBytes                = new AntBytesImpl();


    /**
     * Last colour sent for each error icon. sendError emits an event only when the new colour
     * differs from this one, and a missing entry counts as CORRECT. LinkedHashMap keeps the order
     * in which icons were first inserted.
     */
    public HashMap<ErrorIcon, IconColor> lastErrors                  = new LinkedHashMap<>();
    public PeripheralErrorLogger peripheralErrorLogger = new PeripheralErrorLogger(this);

    /**
     * Only setRssi reads time through this wrapper; the other timestamps in this class read
     * System.currentTimeMillis directly.
     */
    protected SystemClockWrapper systemClockWrapper = new DefaultSystemClock();

    /**
     * Last accessor handed out by getAccessor. It is kept so that a second caller is refused while
     * it is still valid.
     */
    Accessor accessor = null;

    /**
     * The single connection to the device. It is null until the wrapper constructor or
     * setRemoteDeviceWrapper sets it, and most operations here do nothing while it is null.
     */
    RemoteDeviceWrapper remoteDeviceWrapper;

    /**
     * Updated by updateCalibrationState before listeners are told.
     */
    CalibrationState lastCalibrationState       = CalibrationState.NOT_ACTIVE;

    /**
     * When non-null, sendEvent drops power, speed and cadence events that come from any other
     * profile, including events sent with no profile.
     */
    PeripheralProfile preferredProfile = null;


    /**
     * Optional. When set, it receives ANT data, characteristic updates, queue size, ready and
     * disconnect callbacks before the services and profiles do.
     */
    private FirmwareUpdater firmwareUpdater = null;

    // The peripheralType should be unknown by default.
    // This should be set by the device that has a peripheral type,
    //  but the peripheral shouldn't assume anything about it's own type.
    private PeripheralType peripheralType       = PeripheralType.UNKNOWN;

	/**
	 * Starts unselected and disconnected; it changes only through setPeripheralState.
	 */
	private PeripheralState peripheralState = PeripheralState.UNSELECTED_DISCONNECTED;

    /**
     * Set by the constructors and replaced by the wrapper's type in setRemoteDeviceWrapper. Once
     * it is not UNKNOWN, a wrapper of another type is refused.
     */
    private ConnectionType connectionType    = ConnectionType.UNKNOWN;

    /**
     * Last RSSI value received; it is stored even when the event for it is throttled.
     */
    private int  lastRssi                    = 0;
    private long lastRssiTime                = 0;
    /**
     * Serial set explicitly through setSerial; serial() prefers it over the form built from the
     * device number.
     */
    private String _serial                   = "";
    /**
     * Time of the last SpeedEvent with a positive value. onDisconnected uses it to tell a
     * disconnect during riding from one after riding stopped.
     */
    private long lastSpeedEvent              = 0;
    /**
     * Copied to the wrapper whenever one is attached or this flag changes.
     */
    private boolean reconnect                = true;
    /**
     * Brand used by defaultBrandName while manufacturer is UNKNOWN.
     */
    private Manufacturer defaultManufacturer = Manufacturer.TACX;
    private Manufacturer manufacturer        = Manufacturer.UNKNOWN;

    /**
     * ANT construction with no wrapper yet. The address stays null, so getAddress falls back to
     * the device number. The name is stored here, but getName for non-Bluetooth peripherals
     * returns defaultName() instead.
     */
    public PeripheralImpl(int deviceNumber) {
        name = defaultName() + " " + deviceNumber;
        this.deviceNumber = deviceNumber;
        this.address = null;
        setConnectionType(ConnectionType.ANT);
        // addAntProfiles can be overridden and runs during construction, before any subclass field
        // initializers have run.
        addAntProfiles();
    }

    /**
     * Bluetooth construction from a scanned address and name. The device number stays 0 until a
     * wrapper supplies one, and while it is 0 getCombinedIdentifier uses the address.
     */
    public PeripheralImpl(String address, String name) {
        this.address      = address;
        this.deviceNumber = 0;

        setConnectionType(ConnectionType.BLUETOOTH);
        setName(name);
        addBluetoothServices();
        addAntProfiles();
    }

    /**
     * The wrapper's type decides which services are created. connectionType is still UNKNOWN when
     * setRemoteDeviceWrapper runs, so the type check passes and the type is copied from the
     * wrapper. A wrapper that reports UNKNOWN adds nothing and then makes setRemoteDeviceWrapper
     * throw.
     */
    public PeripheralImpl(@Nonnull RemoteDeviceWrapper remoteDeviceWrapper) {
        if (remoteDeviceWrapper.getConnectionType().equals(ConnectionType.BLUETOOTH)) {
            addBluetoothServices();
            addAntProfiles();
        } else if (remoteDeviceWrapper.getConnectionType().equals(ConnectionType.ANT)) {
            addAntProfiles();
        }

        address      = remoteDeviceWrapper.getAddress();
        deviceNumber = remoteDeviceWrapper.getDeviceNumber();

        setRemoteDeviceWrapper(remoteDeviceWrapper);
    }

    @Override
    public boolean isReconnectEnabled() {
        return reconnect;
    }

    @Override
    public void setReconnectEnabled(boolean enabled) {
        reconnect = enabled;
        if(getRemoteDeviceWrapper() != null ) {
            getRemoteDeviceWrapper().setReconnectEnabled(enabled);
        }
    }

    public PeripheralErrorLogger getPeripheralErrorLogger() {
        return peripheralErrorLogger;
    }

    @Override
    public TrainingType getDefaultTrainingType() {
        return TrainingType.SLOPE;
    }

    /**
     * Get connection type. Default is unknown unless set by RemoteDeviceWrapper
     * @return The connection type.
     */
    @Override
    public ConnectionType getConnectionType() {
        return connectionType;
    }

    @Override
    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public PeripheralMode getRequiredMode(Version.Type versionType) {
        if (versionType.equals(Version.Type.DFU_NORDIC_APPLICATION)) {
            return PeripheralMode.DFU_COMMUNICATION;
        } else if (versionType.equals(Version.Type.DFU_NORDIC_BOOTLOADER)) {
            return PeripheralMode.DFU_COMMUNICATION;
        } else if (versionType.equals(Version.Type.DFU_DSP_APPLICATION)) {
            return PeripheralMode.DFU_DSP_APPLICATION;
        } else if (versionType.equals(Version.Type.DFU_DSP_BOOTLOADER)) {
            return PeripheralMode.DFU_DSP_BOOTLOADER;
        } else {
            return PeripheralMode.APPLICATION;
        }
    }

    /**
     * Runs the action once for each registered delegate, on the caller's thread; every listener
     * notification in this class goes through here.
     */
    protected void delegates(DelegateAction notify) {
        for (PeripheralDelegate delegate : delegates) {
            notify.notifyDelegate(delegate);
        }
    }

    /**
     * Only Bluetooth peripherals have deviceInformationService; for ANT this does nothing.
     */
    void updateSerial() {
        if (ConnectionType.BLUETOOTH.equals(getConnectionType())) {
            deviceInformationService.updateSerial();
        }
    }

    @Override
    public RemoteDeviceWrapper getRemoteDeviceWrapper() {
        return remoteDeviceWrapper;
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDeviceWrapper) {
        if (remoteDeviceWrapper == null) {
            if (this.remoteDeviceWrapper != null) {
                this.remoteDeviceWrapper.removeDelegate(this);
                this.remoteDeviceWrapper.release();
                this.remoteDeviceWrapper = null;
            }
        } else {

            // A wrapper of another connection type than the one already known is rejected.
            boolean allowed = true;

            if (connectionType != ConnectionType.UNKNOWN && remoteDeviceWrapper.getConnectionType() != connectionType) {
                allowed = false;
            }

            if (allowed) {
                switch (remoteDeviceWrapper.getConnectionType()) {
                    case ANT:
                    case BLUETOOTH:
                        if (this.remoteDeviceWrapper == null) {
                            this.remoteDeviceWrapper = remoteDeviceWrapper;
                            this.remoteDeviceWrapper.addDelegate(this);
                        }
                        break;
                    case UNKNOWN:
                        throw new RuntimeException("should not be possible");
                }

                // this.remoteDeviceWrapper is set at this point by the switch above
                connectionType = this.remoteDeviceWrapper.getConnectionType();
                // The wrapper's name replaces any name given at construction.
                setName(this.remoteDeviceWrapper.getName());

                // A device number of 0 marks a peripheral created from an address, so only then is
                // the wrapper's number adopted.
                if(deviceNumber == 0) {
                    deviceNumber = remoteDeviceWrapper.getDeviceNumber();
                }

                if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
                    ((BluetoothRemoteDeviceWrapper) remoteDeviceWrapper).setPeripheralModeFinder(getPeripheralModeFinder());
                }

                // Passes the locally kept reconnect flag to the wrapper.
                this.remoteDeviceWrapper.setReconnectEnabled(isReconnectEnabled());
            } else {
                throw new RuntimeException("not allowed");
            }
        }
    }


    @Override
    public FirmwareUpdater getFirmwareUpdater() {
        return firmwareUpdater;
    }

    @Override
    public void setFirmwareUpdater(FirmwareUpdater firmwareUpdater) {
        this.firmwareUpdater = firmwareUpdater;
    }

    @Override
    public PeripheralMode getPeripheralMode() {
        if (remoteDeviceWrapper != null) {
            return remoteDeviceWrapper.getPeripheralMode();
        } else {
            return PeripheralMode.UNKNOWN;
        }
    }

    @Override
    public float getBatteryLevel() {
        if (getPeripheralMode() == PeripheralMode.APPLICATION) {
            if (ConnectionType.BLUETOOTH.equals(getConnectionType())) {
                return batteryService.currentState.batteryLevel;
            }
        } else {
            // We don't have this information in other modes.
        }
        return 0;
    }

    @Override
    public void setBatteryLevel(float value) {
        sendEvent(new PeripheralBatteryEvent(value), batteryService);
        if (Double.isNaN(value)) {
            sendError(ErrorIcon.BATTERY, IconColor.CORRECT); // TODO: How should we show NaN?
        } else if (value <= 10) {
            sendError(ErrorIcon.BATTERY, IconColor.RED);
        } else if (value <= 30) {
            sendError(ErrorIcon.BATTERY, IconColor.ORANGE);
        } else {
            sendError(ErrorIcon.BATTERY, IconColor.GREEN);
        }
    }

    @Override
    public int getRssi() {
        return lastRssi;
    }

    @Override
    public void setRssi(int rssi) {
        if (lastRssi != rssi) {
            lastRssi = rssi;

            if ((lastRssiTime + RSSI_UPDATE_LIMIT < systemClockWrapper.currentTimeMillis()) || rssi == 0) {
                lastRssiTime = systemClockWrapper.currentTimeMillis();
                SendLastRssi();
            }
        }
    }

    private void SendLastRssi() {
        sendEvent(new RssiEvent(lastRssi, this), null);
    }

    @Override
    public boolean allVersionsDiscovered() {
        for (Version.Type type : getVisibleVersionTypes()) {
            if (getVersion(type) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void resetVersions() {
        versions.clear();
        sendEvent(new AllVersionsDiscoveredEvent(allVersionsDiscovered()), null);
        updateVersion();
    }

    @Override
    public Version getVersion(Version.Type type) {
        return versions.get(type);
    }

    @Override
    public void setVersion(Version version) {
        Version lastVersion = versions.get(version.getType());
        // Prevent double events if a correct version is set
        if (lastVersion != null) {
            if (lastVersion.equals(version)) {
                return;
            }
        }

        versions.put(version.getType(), version);
        InstanceManager.crashReporterManager().log(version.getType() + version.toString());
        sendEvent(new VersionEvent(version), null);
        sendEvent(new AllVersionsDiscoveredEvent(allVersionsDiscovered()), null);
    }

    /**
     * Format versions string
     *
     * @return A print friendly string
     */
    @Override
    public String getVersions() {
        String output = "";

        for (Version.Type type : getVisibleVersionTypes()) {
            Version version = getVersion(type);
            if (version != null) {
                if (!"".equals(output)) {
                    output = output + " / " + version.toString();
                } else {
                    output = version.toString();
                }
            }
        }

        return output;
    }


    /**
     * Creates and stores a new accessor, unless a valid one is already handed out;
     * in that case null is returned.
     */
    @Override
    public Accessor getAccessor()
    {
        if (this.accessor != null && this.accessor.isValid())
        {
            return null;
        }
        else
        {
            this.accessor = createAccessor();
            return this.accessor;
        }
    }

    @Override
    public Accessor getUnsafeAccessor() {
        return createAccessor();
    }



    protected abstract Accessor createAccessor();


    @Override
    public boolean isConnecting()
    {
        if (remoteDeviceWrapper != null) {
            return remoteDeviceWrapper.isConnecting();
        }
        return false;
    }
    /**
     * The definition of readying is that we are connecting, or connected but not ready.
     * Once we are in a not connected state,
     * we cannot be readying anymore.
     */
    @Override
    public boolean isReadying()
    {
        return isConnecting() || (isConnected() && !isReady());

    }

    /**
     * The wrapper's own view, independent of peripheralState.
     */
    private boolean isConnectedToRemoteDevice()
    {
        if(remoteDeviceWrapper != null) {
            return remoteDeviceWrapper.isConnected();
        }
        return false;
    }

    @Override
    public boolean isConnected()
    {
        return isConnectedFromThisPeripheral() && isConnectedToRemoteDevice();
    }

    @Override
    public boolean isReady()
    {
        return (remoteDeviceWrapper != null) && (isConnectedFromThisPeripheral() && remoteDeviceWrapper.isReady());
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || !( o instanceof Peripheral))
        {
            return false;
        }

        Peripheral that = (Peripheral) o;
        return this.getConnectionIdentifierWithTypeAndClass().equals(that.getConnectionIdentifierWithTypeAndClass());
    }

    @Override
    public int hashCode()
    {
        return getConnectionIdentifierWithTypeAndClass().hashCode();
    }


    /**
     * The brand followed by a space when the brand is non-empty, then the product name when it is
     * non-empty; the result is never null. Brand "B" with no product gives "B ", and neither gives
     * "".
     */
    final String defaultName() {
        return (!TextUtils.isEmpty(defaultBrandName()) ? defaultBrandName() + " " : "") + (!TextUtils.isEmpty(defaultProductName()) ? defaultProductName() : "");
    }

    /**
     * An explicitly set manufacturer wins; while it is UNKNOWN, the default manufacturer's name is
     * used.
     */
    public String defaultBrandName() {
        if (manufacturer.equals(Manufacturer.UNKNOWN))
            return defaultManufacturer.name;
        else
            return manufacturer.name;
    }

    /**
     * The base class has no product name, so defaultName is the brand alone unless a subclass
     * overrides this.
     */
    public String defaultProductName() {
        return null;
    }

    /**
     * Fallback for getPeripheralType when no explicit type has been set.
     */
    PeripheralType defaultPeripheralType() {
        return PeripheralType.UNKNOWN;
    }


    /**
     * Null services are skipped, so subclasses can pass services that may be absent without
     * checking.
     */
    final void addBluetoothService(BluetoothService service) {
        if (service != null) {
            bluetoothServices.add(service);
        }
    }

    final void addAntProfile(AntProfile service) {
        if (service != null) {
            antProfiles.add(service);
        }
    }


    /**
     * Each service is created at most once, so repeated calls do not replace instances that
     * already hold delegates or state, and the set ignores the repeated add.
     */
    void addBluetoothServices() {
        if (deviceInformationService == null) {
            deviceInformationService = new DeviceInformationService(this);
        }

        if (batteryService == null) {
            batteryService = new BatteryService(this);
        }

        addBluetoothService(deviceInformationService);
        addBluetoothService(batteryService);
    }

    @Override
    public void connect() {

        InstanceManager.crashReporterManager().log("peripheral connect()  " + getName());
        setStateConnected(true);
        if (!isConnected() && !isConnecting()) {
            InstanceManager.analyticsManager().connectingPeripheral(this);
            if (remoteDeviceWrapper != null) {
                // Make sure that we have a remote device
                remoteDeviceWrapper.connect();
            }
        }
    }

    @Override
    public void disconnect() {
        InstanceManager.crashReporterManager().log("peripheral disconnect() " + getName());
        if (remoteDeviceWrapper != null)
        {
            remoteDeviceWrapper.disconnect();
        }
    }

    @Override
    public boolean isSelected()
    {
    	return peripheralState.equals(PeripheralState.SELECTED_CONNECTED) || peripheralState.equals(PeripheralState.SELECTED_DISCONNECTED);
    }

    /**
     * True in either connected state, whatever the wrapper reports.
     */
    boolean isConnectedFromThisPeripheral()
    {
    	return peripheralState.equals(PeripheralState.SELECTED_CONNECTED) || peripheralState.equals(PeripheralState.UNSELECTED_CONNECTED);
    }

    private void setPeripheralState( PeripheralState value)
    {
        peripheralState = value;
    }

    public void setStateConnected( boolean connected )
    {
    	if(connected)
    	{
	    	if(peripheralState.equals(PeripheralState.SELECTED_DISCONNECTED))
	    	{
	    		setPeripheralState( PeripheralState.SELECTED_CONNECTED);
	    	}
	    	else if(peripheralState.equals(PeripheralState.UNSELECTED_DISCONNECTED))
	    	{
	    		setPeripheralState( PeripheralState.UNSELECTED_CONNECTED);

	    	}
    	}
    	else
    	{
	    	if(peripheralState.equals(PeripheralState.SELECTED_CONNECTED))
	    	{
	    		setPeripheralState( PeripheralState.SELECTED_DISCONNECTED);
	    	}
	    	else if(peripheralState.equals(PeripheralState.UNSELECTED_CONNECTED))
	    	{
	    		setPeripheralState( PeripheralState.UNSELECTED_DISCONNECTED);

	    	}
    	}



    }

    /**
     * This only flips the selected half and keeps the connected half, so selecting twice leaves
     * the state as it is. Deselecting an unselected, disconnected peripheral gives
     * UNSELECTED_CONNECTED, on which deselect() disconnects.
     */
    public void setStateSelected( boolean selected )
    {
    	if(selected)
    	{
    		if(peripheralState.equals(PeripheralState.UNSELECTED_DISCONNECTED) || peripheralState.equals(PeripheralState.SELECTED_DISCONNECTED))
    		{
    			setPeripheralState( PeripheralState.SELECTED_DISCONNECTED);
    		}
    		else
    		{
    			setPeripheralState( PeripheralState.SELECTED_CONNECTED);
    		}
    	}
    	else
    	{
    		if(peripheralState.equals(PeripheralState.SELECTED_DISCONNECTED))
    		{
    			setPeripheralState( PeripheralState.UNSELECTED_DISCONNECTED);
    		}
    		else
    		{
    			setPeripheralState( PeripheralState.UNSELECTED_CONNECTED);
    		}
    	}
    }

    @Override
    public void select()
    {

    	setStateSelected( true );
    	InstanceManager.crashReporterManager().log("peripheral select() " + getName());

        selectTime = System.currentTimeMillis();
        delegates((PeripheralDelegate b) -> b.peripheralSelected(PeripheralImpl.this));

        // We are going to select the peripheral.
        // We need a valid remoteDeviceWrapper for this to work.

        if( !isConnected() )
        {
            connect();
        }
    }

    @Override
    public void deselect()
    {
    	InstanceManager.crashReporterManager().log("peripheral deselect() " + getName());

    	// We are going to deselect and possibly disconnect a peripheral.
    	// We need a valid remoteDeviceWrapper for this to work.

    	setStateSelected(false);
        // Listeners are told before any disconnect, and selectTime returns to 0.
        onDeselected();

    	// If the remoteDeviceWrapper is connected
    	if(peripheralState.equals(PeripheralState.UNSELECTED_CONNECTED))
    	{
    		disconnect();
    	}
    }

    private void onDeselected()
    {
        delegates((PeripheralDelegate b) -> b.peripheralDeselected(PeripheralImpl.this));
        selectTime = 0;
    }

    @Override
    public boolean readCharacteristic(UUID serviceId, UUID characteristicId) {
        boolean didRead = false;
        if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
            didRead = ((BluetoothRemoteDeviceWrapper) remoteDeviceWrapper).readCharacteristic(serviceId, characteristicId);
        }
        return didRead;
    }

    @Override
	public void onAntRxReceived(RemoteDeviceWrapper remoteDeviceWrapper, @Nonnull byte[] data, int deviceId)
	{
        if (firmwareUpdater != null) {
            firmwareUpdater.onAntRxReceived(remoteDeviceWrapper, deviceId, data);
        }

		for (AntProfile antProfile : antProfiles) {
            antProfile.onAntReceived( deviceId, data );
        }
	}

	@Override
    public boolean sendAntBroadcast(int deviceId, Object object, boolean useAlternateAntID) {
        // The @Sample annotation on the object's class decides whether delivery must succeed.
        // Returns false without a wrapper or for a null object.
        return remoteDeviceWrapper != null && object != null && sendAntBroadcast(deviceId, object, useAlternateAntID, object.getClass().isAnnotationPresent(Sample.class));
    }

    /**
     * When success is needed, the object's class is passed to the wrapper as a filter; otherwise
     * the filter is null. antBytes serializes the object just before sending, and the wrapper's
     * boolean is returned.
     */
    public boolean sendAntBroadcast(int deviceId, Object object, boolean useAlternateAntID, boolean needsSuccessfullResult) {
        if (remoteDeviceWrapper != null && object != null) {
            Class classToFilter = null;
            if (needsSuccessfullResult) {
                classToFilter = object.getClass();
            }
            byte[] data = antBytes.toAntBytes(object);
            return remoteDeviceWrapper.sendAntBroadcast(deviceId, data, useAlternateAntID, classToFilter);
        }
        return false;
    }

    @Override
    public boolean sendAntAcknowledge(int deviceId, Object object, boolean useAlternateAntID) {
        // Same flow as sendAntBroadcast, but the message is sent as an acknowledged message.
        return remoteDeviceWrapper != null && object != null && sendAntAcknowledge(deviceId, object, useAlternateAntID, object.getClass().isAnnotationPresent(Sample.class));
    }

    /**
     * Same filter and serialization steps as the four-argument broadcast, then the wrapper's
     * acknowledged send.
     */
    public boolean sendAntAcknowledge(int deviceId, Object object, boolean useAlternateAntID, boolean needsSuccessfullResult) {
        if (remoteDeviceWrapper != null && object != null) {

            Class classToFilter = null;
            if (needsSuccessfullResult) {
                classToFilter = object.getClass();
            }
            byte[] data = antBytes.toAntBytes(object);
            return remoteDeviceWrapper.sendAntAcknowledge(deviceId, data, useAlternateAntID, classToFilter);
        }
        return false;
    }

    @Override
    public void onCharacteristicUpdated(RemoteDeviceWrapper remoteDeviceWrapper, UUID characteristicId, byte[] bytes) {

        if (firmwareUpdater != null) {
            firmwareUpdater.onCharacteristicUpdated(characteristicId, bytes);
        }

        for (BluetoothService service : bluetoothServices) {
            service.onCharacteristicUpdated(characteristicId, bytes);
        }

        if (!isConnectedToRemoteDevice()) {

            String byteString = bytes != null ? LeUtil.bytesToHexString(bytes) : "";
            InstanceManager
                .crashReporterManager()
                .report(
                    new PeripheralException("onCharacteristicUpdated when not connected"
                        + getClass().getSimpleName()
                        + " bytes " + byteString)
                );
        }

        if (characteristicId.equals(LeDefinedUUIDs.Characteristic.DEVICE_NAME)) {
            if (name == null || name.equals("")) {
                name = this.remoteDeviceWrapper.getName();
            }
        }
    }

    @Override
    public boolean queuedWriteDataToCharacteristic(UUID serviceId, UUID characteristicId, byte[] data,
        boolean withResponse, boolean disableQueue) {

        boolean didWrite = false;
        if (remoteDeviceWrapper != null) {
            if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
                BluetoothRemoteDeviceWrapper blr = (BluetoothRemoteDeviceWrapper) remoteDeviceWrapper;
                blr.queuedWriteDataToCharacteristic(serviceId, characteristicId, data, withResponse, disableQueue, null);
                didWrite = true;
            }
        }
        return didWrite;
    }

    @Override
    public void onUnableToSubscribe(RemoteDeviceWrapper remoteDeviceWrapper, UUID service, UUID characteristic) {
        delegates((PeripheralDelegate b) -> b.peripheralUnableToSubscribe(PeripheralImpl.this, service, characteristic));
    }

    @Override
    public void onCharacteristicWritten(RemoteDeviceWrapper remoteDeviceWrapper, UUID characteristicId, byte[] bytes, boolean success) {

    }

    // The onConnecting method will be sent when Bluetooth is busy connecting to the peripheral.
    @Override
    public void onConnecting(RemoteDeviceWrapper remoteDeviceWrapper)
    {
    	if(isSelected())
    	{
            setStateConnected(true);
    	}
        delegates((PeripheralDelegate b) -> b.peripheralConnecting(PeripheralImpl.this));
    }

    // The onConnected method will be sent once connected and before discovering services will start
    @Override
    public void onConnected(RemoteDeviceWrapper remoteDeviceWrapper) {

        if( isConnectedFromThisPeripheral() )
        {
            delegates((PeripheralDelegate b) -> b.peripheralConnected(PeripheralImpl.this));
        }
    }

    @Override
    public void onDisconnected(RemoteDeviceWrapper remoteDeviceWrapper) {

        if (isConnectedFromThisPeripheral() || isSelected()) {

            setStateConnected(false);

            // With no speed event yet, lastSpeedEvent is 0 and this is true, so such disconnects
            // are not counted.
            boolean disconnectDied = (System.currentTimeMillis() - lastSpeedEvent > 10000);

            if (isSelected() && !disconnectDied)
            {

                if( ++countNonManualDisconnects > 2)
                {
                    InstanceManager
                        .crashReporterManager()
                        .report(new PeripheralDisconnectException("Disconnects often" + getClass().getSimpleName() + " " + getConnectionType()));
                }
                else if( readyOnTime != 0 && System.currentTimeMillis() - readyOnTime  < 10000)
                {
                    InstanceManager
                        .crashReporterManager()
                        .report(new PeripheralDisconnectException("Disconnected in less than ten seconds"  + getClass().getSimpleName() + " " + getConnectionType()));

                }
            }

            readyOnTime = 0;


            if (firmwareUpdater != null) {
                firmwareUpdater.onDisconnected( this );
            }

            // The services, profiles and listeners are told after the state and counters are
            // updated.
            onDisconnected();
        }
    }

    @Override
    public void onReady(RemoteDeviceWrapper remoteDeviceWrapper) {

        if (isConnectedFromThisPeripheral()) {
            sendEvent(new AllVersionsDiscoveredEvent(allVersionsDiscovered()), null);
            updateVersion();
            updateBatteryLevel();
            updateCapabilities();
            onReady();
        }
    }

    @Override
    public void onFailToConnect(RemoteDeviceWrapper remoteDeviceWrapper, int errorCode) {
        onDidFailToConnect(errorCode);
    }

    @Override
    public void onRssi(RemoteDeviceWrapper remoteDeviceWrapper, int rssi) {
        setRssi(rssi);
    }

    @Override
    public void onQueueChanged(RemoteDeviceWrapper remoteDeviceWrapper, int queueSize) {
        if (firmwareUpdater != null) {
            firmwareUpdater.onQueueChanged(queueSize);
        }
    }

    @Override
    public boolean isSticky() {
        return false;
    }


    @Override
    public void leCharacteristicChanged(UUID serviceId, LeRemoteDevice leDevice,
        LeGattCharacteristic readC) {
    }

    // TODO or is this the right place? This doesn't feel like it belongs here
    @Override
    public String serial() {
        if (!_serial.isEmpty()) {
            return _serial;
        } else if(deviceNumber != 0) {
            return PeripheralUtils.formatSerialNumber(deviceNumber);
        } else {
            return "";
        }
    }

    public void setSerial(String serial) {
        // Null is treated as empty. Saving under getCombinedIdentifier and the update notification
        // happen only when the serial changes, but the serial event is sent on every call.
        if (serial == null) {
            serial = "";
        }
        if (!serial.equals(_serial)) {
            if(InstanceManager.settingsManager() != null) {
                InstanceManager.settingsManager().store(getCombinedIdentifier(), SettingsFields.SERIAL, serial);
            }
            triggerUpdate();
        }
        _serial = serial;
        sendEvent(new PeripheralSerialEvent(serial), null);
    }

    /*
        Section that cares about calibration
    */
    // TODO remove calibrationMin and Max, they are really bad mechanisms.
    // They introduce unpredictability.
    // So we are moving to calibrationGoodMin and calibrationGoodMax

    @Override
    public final float calibrationGoodMin() {
        if( getPeripheralType() != null )
            return (float) getPeripheralType().getMinCalibrationValue();
        else
            return 0.0f;
    }

    @Override
    public final float calibrationGoodMax() {
        if( getPeripheralType() != null )
            return (float) getPeripheralType().getMaxCalibrationValue();
        else
            return 0.0f;
    }

    @Override
    @Deprecated
    public float calibrationMiddle() {
        // Example: good bounds 10 and 20 give 15.
        return (calibrationGoodMin() + calibrationGoodMax()) / 2;
    }


    @Override
    @Deprecated
    public float calibrationTotal() {
        // With good bounds 10 and 20 this is 30, the width of the widened range that
        // calibrationMin and calibrationMax span.
        return (calibrationGoodMax() - calibrationGoodMin()) * 3;
    }

    @Override
    @Deprecated
    public float calibrationMin() {
        // The good range extended below by its own width: good bounds 10 and 20 give 0.
        return calibrationGoodMin() - (calibrationGoodMax() - calibrationGoodMin());
    }
    @Override
    @Deprecated
    public float calibrationMax() {
        // The good range extended above by its own width: good bounds 10 and 20 give 30.
        return calibrationGoodMax() + (calibrationGoodMax() - calibrationGoodMin());
    }

    @Override
    public void updateCalibrationState(CalibrationState lastCalibrationState) {
        this.lastCalibrationState = lastCalibrationState;
        delegates((PeripheralDelegate b) -> b.peripheralCalibrationStateChanged(PeripheralImpl.this, lastCalibrationState));
    }


    /**
     * Getters and setters
     *
     */

    @Override
    public String getAddress()
    {
        // Without an address, the device number is used as text, so 1234 gives "1234". Peripherals
        // built from a wrapper take the wrapper's address.
        return (address != null) ? address : "" + deviceNumber;
    }

    @Override
    public String getName()
    {
        if (getConnectionType().equals(ConnectionType.BLUETOOTH))
        {
            if (name != null && !name.equals(""))
            {
                return name;
            }
        }
        else
        {
            if (defaultName() != null)
                return defaultName();
        }

        return "Unknown Peripheral";
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String getNameWithoutSerial()
    {
        String name = this.getName();

        String stringNumber = "" + deviceNumber;
        while (name.contains("0" + stringNumber)) {
            stringNumber = "0" + stringNumber;
        }
        name = name.replace(" " + stringNumber, "");

        return name;
    }

    @Override
    public int getDeviceNumber()
    {
        return deviceNumber;
    }


	@Override
	public void addDelegate( PeripheralDelegate delegate )
	{
		delegates.add( delegate );
	}

	@Override
	public void removeDelegate( PeripheralDelegate delegate )
	{
		delegates.remove( delegate );
	}

    @Override
    public void triggerStatus(String status) {
        delegates((PeripheralDelegate b) -> b.peripheral(PeripheralImpl.this, status));
    }

    @Override
    public void triggerProgress(double progress) {
        delegates((PeripheralDelegate b) -> b.peripheral(PeripheralImpl.this, progress));
    }

    @Override
    public void triggerUpdate() {
        delegates((PeripheralDelegate b) -> b.peripheralUpdated(PeripheralImpl.this));
    }


	@Override
	public float normalizeCalibrationValue( int value )
	{
		float ccmin = calibrationGoodMin();
		float ccmax = calibrationGoodMax();

		float range = (ccmax - ccmin );

		// We tweak the calibration values to be a bit bigger

		float cmin = ccmin - range;
		float cmax = ccmax + range;

		float cval = Math.min( value, cmax );
		cval = Math.max( cval, cmin );
		return (cval - cmin ) / ( cmax - cmin);
	}

	@Override
	public void onDisconnected()
	{
        for (BluetoothService service : bluetoothServices) {
            service.onDisconnected();
        }

        for (AntProfile antProfile : antProfiles) {
            antProfile.onDisconnected();
        }

        delegates((PeripheralDelegate b) -> b.peripheralDisconnected(PeripheralImpl.this));
	}

    @Override
    public void onDidFailToConnect(int errorCode) {

        if( isConnectedFromThisPeripheral() )
        {
            InstanceManager
                .crashReporterManager()
                .log("onDidFailToConnect " + errorCode + " " + getName());


            if (!isReady()) {

                delegates((PeripheralDelegate b) -> b.peripheralDidFailToConnect(PeripheralImpl.this, errorCode));

                if (errorCode == 5) {

                    InstanceManager
                        .crashReporterManager()
                        .report(new PeripheralFailedToConnectException("Disconnects often" + getClass().getSimpleName()));
                }
            }
        }
    }

    @Override
    public void onReady() {

        if (firmwareUpdater != null) {
            firmwareUpdater.onReady(this);
        }

        for (BluetoothService service : bluetoothServices) {
            service.onReady();
        }

        for (AntProfile antProfile : antProfiles) {
            antProfile.onReady();
        }

        readyOnTime = System.currentTimeMillis();
        delegates((PeripheralDelegate b) -> b.peripheralReady(PeripheralImpl.this));

        InstanceManager.crashReporterManager().log("onReady" + getName());
    }

    @Override
    public String getCombinedIdentifier() {
        switch (getConnectionType()) {
            case ANT:
                return getClass().getSimpleName()
                    + ":"
                    + getDeviceType()
                    + "-"
                    + getDeviceNumber();


            default:


                // If we know we loaded from settings (assumed by device number 0)
                // then we are going to use the settings identifier.
                if( deviceNumber == 0)
                {
                    return getClass().getSimpleName() + ":" + getAddress();

                }
                else
                {
                    return getClass().getSimpleName() + ":" + getDeviceType() + "-" + getDeviceNumber();
                }
        }
    }

    @Override
    public String getConnectionIdentifierWithTypeAndClass() {
        return getClass().getSimpleName() + ":" + getConnectionIdentifierWithType();
    }

    @Override
    public String getConnectionIdentifierWithType() {
        switch (getConnectionType()) {
            case ANT:
                return "ant:" + getDeviceNumber();
            case BLUETOOTH:
                return "bluetooth:" + getAddress();
            default:
                return "";
        }
    }

    @Override
    public String toString() {
        return super.toString() + "Identifier" + getCombinedIdentifier();
    }

    @Override
    public void sendEvent(BaseEvent event, PeripheralProfile peripheralProfile) {
        if (preferredProfile != null && peripheralProfile != preferredProfile) {
            switch (event.getUnitType()) {
                case WATT:
                case SPEED:
                case RPM:
                    return;
            }
        }

        event.setEventSource(BaseEventSource.DEVICE);
        event.setPeripheral(this);
        event.setPeripheralProfile(peripheralProfile);

        if (event instanceof SpeedEvent) {
            if (event.getValue() > 0)
                lastSpeedEvent = System.currentTimeMillis();
        }
        delegates((PeripheralDelegate b) -> b.peripheralEventCreated(PeripheralImpl.this, event));
    }


	@Override
	public void updatingRssi() {
        if (remoteDeviceWrapper != null) {
            remoteDeviceWrapper.updateRssi();
        }
    }

    @Override public long getLastSeen()
    {
        return lastSeen;
    }

    @Override
    public void lastSeen()
    {
        this.lastSeen = System.currentTimeMillis();
    }


    @Override
    public long getSelectTime() {
        return selectTime;
    }

    /**
     * Only Bluetooth wrappers track activity; in every other case this returns 0.
     */
    public long getLastActivity() {
        if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
            return ((BluetoothRemoteDeviceWrapper) remoteDeviceWrapper).getLastActivity();
        }
        return 0;
    }

    public void lastActivity() {
        if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
            ((BluetoothRemoteDeviceWrapper) remoteDeviceWrapper).lastActivity();
        }
    }

    @Override
    public void updateVersion() {
        if (getPeripheralMode() == PeripheralMode.APPLICATION) {
            if (ConnectionType.BLUETOOTH.equals(getConnectionType())) {
                deviceInformationService.updateVersion();
            }
        } else {
            sendEvent(new AllVersionsDiscoveredEvent(allVersionsDiscovered()), null);
        }
    }

    @Override public void updateBatteryLevel() {
        // Requests a battery read only in APPLICATION mode over Bluetooth.
        if (getPeripheralMode() == PeripheralMode.APPLICATION) {
            if (ConnectionType.BLUETOOTH.equals(getConnectionType())) {
                batteryService.updateBatteryLevel();
            }
        } else {
            // We don't have this information in other modes.
        }
    }

    /**
     * Hook called from onReady(wrapper) after the battery request and before the ready
     * notifications.
     */
    @Override public void updateCapabilities() {
        // Override me!
    }


    @Override
    public String getCalibrationText(String key) {
        return InstanceManager.resourceManager().getStringByKey(key);
    }

    @Override
    public String getCalibrationCurrentSpeedText(@Nonnull String key, @Nonnull SpeedEvent currentSpeedEvent) {
        String speed = currentSpeedEvent.displayValue() + " " + currentSpeedEvent.name();
        return InstanceManager.resourceManager().getPhrase(getCalibrationText(key), "speed_value", speed);
    }

    @Override
    public String getCalibrationTargetSpeedText(@Nonnull String key, @Nonnull SpeedEvent targetSpeedEvent) {
        String speed = targetSpeedEvent.displayValue() + " " + targetSpeedEvent.name();
        return InstanceManager.resourceManager().getPhrase(getCalibrationText(key), "target_text", speed);
    }

    @Override
    public ArrayList<ErrorIcon> getErrorIcons() {
        ArrayList<ErrorIcon> errorArray = new ArrayList<>();
        errorArray.add( ErrorIcon.TEMPERATURE);
        errorArray.add( ErrorIcon.UNDER_VOLTAGE);
        errorArray.add( ErrorIcon.OVER_VOLTAGE);
        errorArray.add( ErrorIcon.BATTERY);
        errorArray.add( ErrorIcon.MAIN_BOARD);
        return errorArray;
    }

    @Override
    public IconColor getLastErrorColor( ErrorIcon icon ) {
        IconColor errorColor = lastErrors.get(icon);
        if(errorColor != null) {
            return errorColor;
        } else {
            return IconColor.CORRECT;
        }
    }

    public ErrorIcon getErrorIcon( int index ) {
        return getErrorIcons().get(index);
    }

    @Override
    public IconColor getErrorIconColor(int index) {
        return getLastErrorColor( getErrorIcon(index));
    }

    public void sendError(ErrorIcon errorIcon, IconColor iconColor) {

        if(!getLastErrorColor(errorIcon).equals(iconColor))
        {
            lastErrors.put(errorIcon, iconColor);

            sendEvent(new ErrorEvent(errorIcon, iconColor), null);
        }
    }

    /**
     * The log entry is added on every call, even when the colour is unchanged and no event is
     * sent.
     */
    public void sendError( ErrorIcon errorIcon, IconColor iconColor, String message, String data) {
        sendError(errorIcon, iconColor);

        peripheralErrorLogger.addError(new ErrorLog(errorIcon, iconColor, -1, message, data));
    }

    /**
     * Same as the previous overload, but with firmware fault details attached to the log entry.
     */
    void sendError( ErrorIcon errorIcon, IconColor iconColor, int pid, String message, int ATM_Use, int FLT_NR,
                              Version softWareVersion, String data) {
        sendError(errorIcon, iconColor);

        peripheralErrorLogger.addError(new ErrorLog(errorIcon, iconColor, pid, message, ATM_Use, FLT_NR, softWareVersion, data));
    }

    @Override
    public void setConnectionDelay(long connectionDelay) {
        if (remoteDeviceWrapper != null) {
            remoteDeviceWrapper.setConnectionDelay(connectionDelay);
        }
    }


    @Override
    public PeripheralType getPeripheralType() {
        if( !peripheralType.equals(PeripheralType.UNKNOWN) ) {
            return peripheralType;
        } else {
            return defaultPeripheralType();
        }
    }

    public String getDFUName() { return ""; }

    @Override
    public void setPeripheralType(PeripheralType peripheralType) {
        setPeripheralType(peripheralType, false);
    }


    // This is really confusing, but maybe needed to be set.
    @Override
    public void setPeripheralType( PeripheralType peripheralType, boolean skipUpdate) {
        // A second ready event is sent unless skipUpdate is set.
        if( peripheralType != null && !peripheralType.equals(this.peripheralType) && !peripheralType.equals(PeripheralType.UNKNOWN) ) {
            this.peripheralType = peripheralType;
            if( !skipUpdate )
            {
                onReady();
            }
        }
    }

    public double getWheelCircumference() {
        // The circumference from settings multiplied by 100; for example, 2.1 becomes 210.
        return InstanceManager.deviceSettingManager().getTyreCircumference() * M_TO_CM;
    }

    // This is VERY confusing, but it is meant for sending messages to implementation in the PeripheralProfile
    @Override
    public void addDelegate(PeripheralProfileDelegate profileDelegate) {
        for (BluetoothService bluetoothService : bluetoothServices) {
            bluetoothService.addDelegate(profileDelegate);
        }
        for (AntProfile antProfile : antProfiles) {
            antProfile.addDelegate(profileDelegate);
        }
    }

    // Again confusing
    @Override
    public void removeDelegate(PeripheralProfileDelegate profileDelegate) {
        for (BluetoothService bluetoothService : bluetoothServices) {
            bluetoothService.removeDelegate(profileDelegate);
        }

        for (AntProfile antProfile : antProfiles) {
            antProfile.removeDelegate(profileDelegate);
        }
    }


    // Very confusing.

    @Override
    public void delegateUpdated(PeripheralProfileDelegate profileDelegate) {
        for (BluetoothService bluetoothService : bluetoothServices) {
            bluetoothService.delegateUpdated(profileDelegate);
        }

        for (AntProfile antProfile : antProfiles) {
            antProfile.delegateUpdated(profileDelegate);
        }
    }

    @Override
    public boolean hasCapability( Capability capability ) {
        return Arrays.asList(getCapabilities()).contains(capability);
    }

    @Override
    public Capability[] getCapabilities() {
        return new Capability[0];
    }

    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        ArrayList<Version.Type> supportedVersionTypes = new ArrayList<>();
        supportedVersionTypes.add(Version.Type.DFU_NORDIC_APPLICATION);
        return supportedVersionTypes;
    }

    @Override
    public ArrayList<Version.Type> getVisibleVersionTypes() {
        return supportVersionTypes();
    }

    @Override
    public void setDefaultManufacturer(Manufacturer manufacturer) {
        defaultManufacturer = manufacturer;

    }


    @Override
    public void setManufacturer(Manufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public static Peripheral createWithDevice(RemoteDeviceWrapper remoteDeviceWrapper, boolean b) {
        return null;
    }

    /**
     * Declared here but set in the constructors; address is final and fixed at construction.
     */
    private String name;
    private int deviceNumber;
    private final String address;

    public static ArrayList<UUID> serviceIds() {
        return null;
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        return null;
    }

    @Override
    public byte getBootCommand(PeripheralMode boot) {
        return 0;
    }

    @Override
    public byte getSuccessCode(PeripheralMode dfu_indication) {
        return 0;
    }

    @Override
    public UUID getBrakeService() {
        return null;
    }

    @Override
    public int getDeviceType() {
        return -1;
    }

    /**
     * Hook for subclasses to register ANT profiles through addAntProfile; every constructor calls
     * it.
     */
    void addAntProfiles() {

    }
}
