/*
 * Static helpers that turn a Peripheral into the values shown in a list row: a numeric id, title,
 * subtitle with connection status, unit type and connection state. Demo and virtual trainer checks
 * are passed through to PeripheralUtils. PeripheralItemViewModel calls these when it is built, and
 * PeripheralMapper uses the id and the unit type match to find rows and accept event values.
 */
package tacx.unified.ui.peripherallist;

import tacx.unified.base.UnitType;
import tacx.unified.communication.peripherals.HrPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralUtils;
import tacx.unified.communication.peripherals.SpeedCadencePeripheral;
import tacx.unified.communication.peripherals.VirtualTrainerPeripheral;
import tacx.unified.settings.ResourceManager;
import tacx.unified.util.TextUtils;

public class PeripheralItemViewModelUtils {

  /**
   * Resource keys looked up for the status text appended to the subtitle.
   */
  private static final String CONNECTED = "connected";
  private static final String CONNECTING = "connecting";

  /**
   * The id is the hash code of the typed connection identifier, or 0 when that identifier is null.
   * Peripherals with equal identifiers, or with no identifier, share an id.
   */
  public static long getId(final Peripheral peripheral) {
    final String connectionIdentifierWithType = peripheral.getConnectionIdentifierWithType();
    return connectionIdentifierWithType != null ? connectionIdentifierWithType.hashCode() : 0;
  }

  public static String getSubtitle(final Peripheral peripheral, final ResourceManager resourceManager) {
    if (isDemoPeripheral(peripheral)) {
      return resourceManager.getStringByKey("peripheral_item_view_model_demo_subtitle");
    } else {
      final String serial;
      if (isVirtualTrainer(peripheral)) {
        serial = peripheral.getNameWithoutSerial();
      } else {
        serial = peripheral.serial();
      }
      final ConnectionState connectionState = getConnectionState(peripheral);
      switch (connectionState) {
        case CONNECTED:
          return styleSubtitle(serial, resourceManager.getStringByKey(CONNECTED));
        case CONNECTING:
          return styleSubtitle(serial, resourceManager.getStringByKey(CONNECTING));
        // DISCONNECTED lands here and shows the bare serial; getConnectionState never returns
        // CONNECTION_FAIL.
        default:
          return serial;
      }
    }
  }

  /**
   * An empty serial is returned as is, with no status. Otherwise, with serial "1234" and status
   * text "connected", the result is "1234 - connected".
   */
  private static String styleSubtitle(final String serial, final String connectionStatus) {
    if (TextUtils.isEmpty(serial)) {
      return serial;
    } else {
      return serial + " - " + connectionStatus;
    }
  }

  public static String getTitle(final Peripheral peripheral, final ResourceManager resourceManager) {
    if (isVirtualTrainer(peripheral)) {
      // The cast assumes that every peripheral PeripheralUtils reports as a virtual trainer is a
      // VirtualTrainerPeripheral.
      return ((VirtualTrainerPeripheral) peripheral).getSensorName();
    } else if (isDemoPeripheral(peripheral)) {
      return resourceManager.getStringByKey("peripheral_item_view_model_demo_title");
    } else {
      return peripheral.getNameWithoutSerial();
    }
  }

  /**
   * Heart-rate peripherals map to HEARTRATE and speed-cadence ones to RPM; any other type defaults
   * to SPEED.
   */
  public static PeripheralItemViewModel.UnitType getUnitTypeFromPeripheral(final Peripheral peripheral) {
    if (peripheral instanceof HrPeripheral) {
      return PeripheralItemViewModel.UnitType.HEARTRATE;
    } else if (peripheral instanceof SpeedCadencePeripheral) {
      return PeripheralItemViewModel.UnitType.RPM;
    } else {
      return PeripheralItemViewModel.UnitType.SPEED;
    }
  }

  /**
   * True only when both enums name the same one of RPM, HEARTRATE or SPEED. For example, RPM
   * against SPEED is false, and any other base unit type is always false.
   */
  public static boolean unitTypeCorrespondsToViewModelUnitType(final UnitType unitType,
      final PeripheralItemViewModel.UnitType viewModelUnitType) {
    return (unitType == UnitType.RPM && viewModelUnitType == PeripheralItemViewModel.UnitType.RPM)
        || (unitType == UnitType.HEARTRATE && viewModelUnitType == PeripheralItemViewModel.UnitType.HEARTRATE)
        || (unitType == UnitType.SPEED && viewModelUnitType == PeripheralItemViewModel.UnitType.SPEED);
  }

  public static boolean isDemoPeripheral(final Peripheral peripheral) {
    return PeripheralUtils.isDemoPeripheral(peripheral);
  }

  public static boolean isVirtualTrainer(final Peripheral peripheral) {
    return PeripheralUtils.isVirtualTrainer(peripheral);
  }

  public static boolean canBeVirtualTrainer(final Peripheral peripheral) {
    return PeripheralUtils.canBeVirtualTrainer(peripheral);
  }

  public static boolean isSpeedAndCadence(final Peripheral peripheral) {
    return PeripheralUtils.isSpeedAndCadence(peripheral);
  }

  /**
   * Ready gives CONNECTED, readying or merely selected gives CONNECTING, and anything else gives
   * DISCONNECTED.
   */
  public static ConnectionState getConnectionState(final Peripheral peripheral) {
    if (peripheral.isReady()) {
      return ConnectionState.CONNECTED;
    } else if (peripheral.isReadying() || peripheral.isSelected()) {
      return ConnectionState.CONNECTING;
    } else {
      return ConnectionState.DISCONNECTED;
    }
  }
}
