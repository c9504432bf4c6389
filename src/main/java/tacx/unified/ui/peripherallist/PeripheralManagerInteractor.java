/*
 * Bridges the peripheral manager and a list view model. After start registers it as a manager
 * delegate, most peripheral callbacks become a list refresh followed by an item change, each
 * posted to the main thread through ThreadManager. Connection failures and events use their own
 * callback methods. setPeripheralManagerInteractorCallback must run before any notification,
 * updateList or restartScanning, because mCallback is null until then.
 */
package tacx.unified.ui.peripherallist;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.ui.base.BasePeripheralManagerDelegate;

public class PeripheralManagerInteractor extends BasePeripheralManagerDelegate {

  private final DiscoveryService mDiscoveryService;
  private final PeripheralManager mPeripheralManager;
  protected final ThreadManager mThreadManager;

  /**
   * Weak, so the interactor does not keep its receiver alive; each delivery re-reads it and drops
   * the call when it has been cleared.
   */
  protected WeakReference<PeripheralManagerInteractorCallback> mCallback;

  public PeripheralManagerInteractor(final DiscoveryService discoveryService,
      final PeripheralManager peripheralManager, final ThreadManager threadManager) {
    mDiscoveryService = discoveryService;
    mPeripheralManager = peripheralManager;
    mThreadManager = threadManager;
  }

  public List<Peripheral> getPeripherals() {
    return mPeripheralManager.getAllPeripheralsAndDemo();
  }

  public Peripheral getDemoPeripheral() {
    return mPeripheralManager.getDemoPeripheral();
  }

  @Override
  public void peripheralManagerListChanged(PeripheralManager peripheralManager) {
    notifyListChanged();
  }

  /**
   * The list refresh is posted ahead of the item change; most callbacks below post the same pair.
   */
  @Override public void peripheralConnecting(PeripheralManager peripheralManager, Peripheral peripheral) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralConnected(PeripheralManager peripheralManager, Peripheral peripheral) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralUpdated(PeripheralManager peripheralManager, Peripheral peripheral) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralDisconnected(PeripheralManager peripheralManager, Peripheral peripheral) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralDidFailToConnect(PeripheralManager peripheralManager, Peripheral peripheral, int errorCode) {
    notifyListChanged();
    mThreadManager.runOnMain(() -> {
      PeripheralManagerInteractorCallback callback = mCallback.get();
      if (callback != null) {
        callback.peripheralItemConnectionFailed(peripheral, errorCode);
      }
    });
  }

  @Override
  public void peripheralSelected(PeripheralManager peripheralManager, Peripheral peripheral) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralDeselected(PeripheralManager peripheralManager, Peripheral peripheral) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralEventCreated(PeripheralManager peripheralManager, Peripheral peripheral, BaseEvent event) {
    mThreadManager.runOnMain(() -> {
      PeripheralManagerInteractorCallback callback = mCallback.get();
      if (callback != null) {
        callback.peripheralEventDataItemChanged(peripheral, event);
      }
    });
  }

  @Override
  public void peripheralCalibrationStateChanged(PeripheralManager peripheralManager, Peripheral peripheral,
      CalibrationState calibrationState) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralCharacteristicChanged(PeripheralManager peripheralManager, Peripheral peripheral, UUID uuid,
      byte[] bytes) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralReady(PeripheralManager peripheralManager, Peripheral peripheral) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  @Override
  public void peripheralUnableToSubscribe(PeripheralManager peripheralManager, Peripheral peripheral, UUID uuid,
      UUID uuid1) {
    notifyListChanged();
    notifyItemChanged(peripheral);
  }

  /**
   * Clears deselected ANT and Bluetooth entries in the manager, pushes the resulting list to the
   * receiver at once on the calling thread, then starts discovery.
   */
  public void restartScanning() {
    mPeripheralManager.clearDeselected(ConnectionType.ANT, true);
    mPeripheralManager.clearDeselected(ConnectionType.BLUETOOTH, true);
    final PeripheralManagerInteractorCallback callback = mCallback.get();
    if (callback != null) {
      callback.peripheralListChanged(getPeripherals());
    }
    mDiscoveryService.startScanning();
  }

  /**
   * Replaces any earlier receiver. Only a weak reference is stored, so the caller must keep the
   * receiver reachable itself.
   */
  public void setPeripheralManagerInteractorCallback(PeripheralManagerInteractorCallback callback) {
    mCallback = new WeakReference<>(callback);
  }

  /**
   * Delivers on the calling thread, unlike the notifications posted through ThreadManager.
   */
  public void updateList() {
    final PeripheralManagerInteractorCallback callback = mCallback.get();
    if (callback != null) {
      callback.peripheralListChanged(getPeripherals());
    }
  }

  /**
   * Pushes the current list first, then turns auto-stop off so discovery keeps running until
   * stopScanning.
   */
  public void startScanning() {
    updateList();
    mDiscoveryService.setAutoStopScanning(false);
    mDiscoveryService.startScanning();
  }

  /**
   * Does not stop discovery directly; it only lets the discovery service stop scanning on its own.
   */
  public void stopScanning() {
    mDiscoveryService.setAutoStopScanning(true);
  }

  public void start() {
    mPeripheralManager.addDelegate(this);
  }

  public void stop() {
    mPeripheralManager.removeDelegate(this);
  }

  private void notifyListChanged() {
    // The callback is read when the task runs, not when it is posted. A receiver cleared in
    // between gets nothing, and a replacement receiver gets the call instead.
    mThreadManager.runOnMain(() -> {
      PeripheralManagerInteractorCallback callback = mCallback.get();
      if (callback != null) {
        callback.peripheralListChanged(getPeripherals());
      }
    });
  }

  private void notifyItemChanged(final Peripheral peripheral) {
    mThreadManager.runOnMain(() -> {
      PeripheralManagerInteractorCallback callback = mCallback.get();
      if (callback != null) {
        callback.peripheralItemChanged(peripheral);
      }
    });
  }

  /**
   * Every method has an empty default, so a receiver overrides only what it needs, as
   * BasePeripheralListViewModel does with peripheralListChanged.
   */
  public interface PeripheralManagerInteractorCallback {
    default void peripheralListChanged(List<Peripheral> peripheralList) {}

    default void peripheralItemChanged(Peripheral peripheral) {}

    default void peripheralItemConnectionFailed(Peripheral peripheral, int errorCode) {}

    default void peripheralEventDataItemChanged(Peripheral peripheral, BaseEvent baseEvent) {}
  }
}
