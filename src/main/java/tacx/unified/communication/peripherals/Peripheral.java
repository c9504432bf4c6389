/*
 * Defines the contract a trainer or sensor peripheral offers. It covers the connection lifecycle
 * (select, connect, onReady, disconnect, deselect), two kinds of delegate registration and
 * accessors for sending commands. It also covers version and firmware data, capabilities,
 * calibration scaling, and raw writes to characteristics or ANT channels. getCapabilitiesSet is
 * the one default method and builds on getCapabilities. In the code shown, NeoDashboardModel
 * registers through the PeripheralDelegate overload and takes accessors with getAccessor,
 * releasing each one in a finally block after a single command.
 */
package tacx.unified.communication.peripherals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.base.TrainingType;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.PeripheralDelegate;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.firmware.FirmwareUpdater;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.communication.peripherals.profiles.PeripheralProfileDelegate;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;
import tacx.unified.event.speed.SpeedEvent;

public interface Peripheral {
    String getName();

    /**
     * There are separate overloads for the two delegate kinds; NeoDashboardModel registers through
     * this PeripheralDelegate one.
     */
    void addDelegate(PeripheralDelegate peripheralDelegate);

    void removeDelegate(PeripheralDelegate delegate);

    void addDelegate(PeripheralProfileDelegate peripheralDelegate);

    void removeDelegate(PeripheralProfileDelegate delegate);

    void triggerUpdate();

    void select();

    void disconnect();

    void connect();

    void onDisconnected();

    void onReady();

    void onDidFailToConnect(int errorCode);

    void updateCapabilities();

    void deselect();

    /**
     * May return null; the callers shown check for that and release the accessor in finally after
     * use.
     */
    Accessor getAccessor();

    boolean isConnected();

    boolean isConnecting();

    boolean isReady();

    boolean hasCapability(Capability capability);

    void delegateUpdated(PeripheralProfileDelegate profileDelegate);

    void sendEvent(BaseEvent event, PeripheralProfile profile);

    Accessor getUnsafeAccessor();

    void triggerProgress(double progress);

    void triggerStatus(String status);

    String getAddress();

    ConnectionType getConnectionType();

    Version getVersion(Version.Type type);

    int getRssi();

    void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDeviceWrapper);

    void setVersion(Version version);

    void setFirmwareUpdater(FirmwareUpdater firmwareUpdater);

    /**
     * In the demo smart bike this is true during CONNECTING as well as READYING.
     */
    boolean isReadying();

    void lastSeen();

    void setConnectionDelay(long connectionDelay);

    boolean isReconnectEnabled();

    void setReconnectEnabled(boolean val);

    /**
     * The shown implementations build on the parent's array: the Neo peripheral copies it, and the
     * demo smart bike appends ROAD_FEEL.
     */
    Capability[] getCapabilities();

    ArrayList<Version.Type> supportVersionTypes();

    /**
     * Returns a byte for each mode; the Neo peripheral gives each DFU mode its own value and 0 for
     * any other mode.
     */
    byte getBootCommand(PeripheralMode mode);

    default EnumSet<Capability> getCapabilitiesSet() {
        List<Capability> capabilities = Arrays.asList(getCapabilities());
        // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not an
        // EnumSet, so the empty case needs its own branch.
        if (capabilities.isEmpty()) {
            return EnumSet.noneOf(Capability.class);
        }
        // Duplicates in the array collapse, and iteration follows the enum's declaration order.
        return EnumSet.copyOf(capabilities);
    }

    ArrayList<ErrorIcon> getErrorIcons();

    IconColor getErrorIconColor(int level);

    TrainingType getDefaultTrainingType();

    PeripheralType getPeripheralType();

    void setDefaultManufacturer(Manufacturer manufacturer);

    void setManufacturer(Manufacturer manufacturer);

    void setConnectionType(ConnectionType connectionType);

    boolean isSticky();

    ArrayList<Version.Type> getVisibleVersionTypes();

    FirmwareUpdater getFirmwareUpdater();

    boolean readCharacteristic(UUID dev, UUID uuid);

    long getLastSeen();

    byte getSuccessCode(PeripheralMode mode);

    void setName(String name);

    void setPeripheralType(PeripheralType peripheralType);

    void setPeripheralType(PeripheralType peripheralType, boolean sticky);

    long getSelectTime();

    void resetVersions();

    void updateVersion();

    int getDeviceNumber();

    String serial();

    String getNameWithoutSerial();

    PeripheralMode getRequiredMode(Version.Type type);

    UUID getBrakeService();

    void setBatteryLevel(float batteryLevel);

    void updateBatteryLevel();

    int getDeviceType();

    float getBatteryLevel();

    String getConnectionIdentifierWithTypeAndClass();

    String getCombinedIdentifier();

    String getVersions();

    PeripheralMode getPeripheralMode();

    boolean allVersionsDiscovered();

    RemoteDeviceWrapper getRemoteDeviceWrapper();

    void updatingRssi();

    String getCalibrationText(String additionalInfo);

    void setRssi(int rssi);

    String getConnectionIdentifierWithType();

    IconColor getLastErrorColor(ErrorIcon errorIcon);

    void updateCalibrationState(CalibrationState calibrationState);

    String getCalibrationTargetSpeedText(@Nonnull String calibrationMethod, @Nonnull SpeedEvent speedEvent);

    String getCalibrationCurrentSpeedText(@Nonnull String calibrationMethod, @Nonnull SpeedEvent speedEvent);

    boolean queuedWriteDataToCharacteristic(UUID serviceID, UUID characteristicID, byte[] data, boolean withResponse, boolean disableQueue);

    float normalizeCalibrationValue(int position);

    float calibrationGoodMin();

    float calibrationGoodMax();

    float calibrationMin();

    float calibrationMax();

    float calibrationTotal();

    float calibrationMiddle();

    boolean sendAntAcknowledge(int channel, Object message, boolean loop);

    boolean sendAntBroadcast(int channel, Object message, boolean loop);

    boolean isSelected();
}
