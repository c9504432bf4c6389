/*
 * Display state for one peripheral row. Title, subtitle, id, unit type and connection type are
 * computed once in the constructor through PeripheralItemViewModelUtils. Connection state, signal
 * strength and the latest event value change later, either through package-private setters or by
 * re-reading the peripheral.
 */
package tacx.unified.ui.peripherallist;

import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.settings.ResourceManager;

public class PeripheralItemViewModel {

  public enum UnitType {
    HEARTRATE, RPM, SPEED
  }

  private final ConnectionType mConnectionType;
  private final long mId;
  private final Peripheral mPeripheral;
  private final String mSubtitle;
  private final String mTitle;
  private final UnitType mUnitType;

  /**
   * Starts from the peripheral's reported value and is replaced by later RssiEvent values.
   */
  private int mRssi;
  /**
   * Null until an event whose unit type matches this item's arrives.
   */
  private String mEventValue;
  private ConnectionState mConnectionState = ConnectionState.DISCONNECTED;

  public PeripheralItemViewModel(Peripheral peripheral) {
    this(peripheral, InstanceManager.resourceManager());
  }

  public PeripheralItemViewModel(final Peripheral peripheral, ResourceManager resourceManager) {
    mConnectionType = peripheral.getConnectionType();
    mId = PeripheralItemViewModelUtils.getId(peripheral);
    mPeripheral = peripheral;
    // The subtitle holds the connection status text as it was at construction, and
    // updateConnectionStatePeripheralItemState does not refresh it; only a new item built on the
    // next list rebuild shows a changed status.
    mSubtitle = PeripheralItemViewModelUtils.getSubtitle(peripheral, resourceManager);
    mTitle = PeripheralItemViewModelUtils.getTitle(peripheral, resourceManager);
    mUnitType = PeripheralItemViewModelUtils.getUnitTypeFromPeripheral(mPeripheral);
    mConnectionState = getConnectionStateFromPeripheral();
    mRssi = peripheral.getRssi();
  }

  /**
   * Disconnecting is done by deselecting the peripheral; the state shown here changes only after
   * the peripheral is re-read.
   */
  public void disconnect() {
    mPeripheral.deselect();
  }

  public ConnectionState getConnectionState() {
    return mConnectionState;
  }

  public ConnectionType getConnectionType() {
    return mConnectionType;
  }

  public String getEventValue() {
    return mEventValue;
  }

  public long getId() {
    return mId;
  }

  public int getRssi() {
    return mRssi;
  }

  public String getSerial() {
    return mPeripheral.serial();
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  public String getTitle() {
    return mTitle;
  }

  public UnitType getUnitType() {
    return mUnitType;
  }

  public boolean isDemoPeripheral() {
    return PeripheralItemViewModelUtils.isDemoPeripheral(mPeripheral);
  }

  public boolean canBeVirtualTrainer() {
    return PeripheralItemViewModelUtils.canBeVirtualTrainer(mPeripheral);
  }

  public boolean isVirtualTrainer() {
    return PeripheralItemViewModelUtils.isVirtualTrainer(mPeripheral);
  }

  public boolean canCalibrate() {
    return mPeripheral.hasCapability(Capability.CALIBRATE);
  }

  public void toggleSelection() {
    if (mPeripheral.isSelected()) {
      mPeripheral.deselect();
    } else {
      mPeripheral.select();
    }
  }

  /**
   * Lets code in this package, such as PeripheralMapper on a failed connection, override the
   * derived state.
   */
  void setConnectionState(final ConnectionState connectionState) {
    mConnectionState = connectionState;
  }

  void setEventValue(final String displayValue) {
    mEventValue = displayValue;
  }

  void setRssi(final int rssi) {
    mRssi = rssi;
  }

  /**
   * Re-derives the state from the peripheral, replacing any CONNECTION_FAIL set earlier.
   */
  public void updateConnectionStatePeripheralItemState() {
    mConnectionState = getConnectionStateFromPeripheral();
  }

  /**
   * Ready wins over everything. A peripheral that is neither readying nor selected is
   * disconnected, and the remaining cases, for example selected but not yet ready, count as
   * connecting. Gives the same result as PeripheralItemViewModelUtils.getConnectionState.
   */
  private ConnectionState getConnectionStateFromPeripheral() {
    if (mPeripheral.isReady()) {
      return ConnectionState.CONNECTED;
    } else if (!mPeripheral.isReadying() && !mPeripheral.isSelected()) {
      return ConnectionState.DISCONNECTED;
    } else {
      return ConnectionState.CONNECTING;
    }
  }
}
