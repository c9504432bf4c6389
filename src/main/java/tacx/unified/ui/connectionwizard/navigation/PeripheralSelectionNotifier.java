/*
 * Relays the peripheral manager's ready and disconnected callbacks to one listener on the main
 * thread. The notifier registers itself as a manager delegate in startListening and leaves in
 * stopListening, and the listener can be set or cleared at any time.
 */
package tacx.unified.ui.connectionwizard.navigation;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.ui.base.BasePeripheralManagerDelegate;

/**
 * Listener which notifies listener about changes
 * in selected peripherals. Listener assigned to this object
 * is called on UI thread.
 */
public class PeripheralSelectionNotifier extends BasePeripheralManagerDelegate {

	/**
	 * Volatile so a change made by setListener is seen by the callback thread and by the posted
	 * task.
	 */
	private volatile PeripheralSelectionListener mListener;

	private final PeripheralManager mPeripheralManager;

	private final ThreadManager mThreadManager;

	@SuppressWarnings("unused") public PeripheralSelectionNotifier() {
		this(InstanceManager.peripheralManager(), InstanceManager.threadManager());
	}

	public PeripheralSelectionNotifier(final PeripheralManager peripheralManager, final ThreadManager threadManager) {
		mPeripheralManager = peripheralManager;
		mThreadManager = threadManager;
	}

	public void setListener(final PeripheralSelectionListener listener) {
		mListener = listener;
	}

	public void startListening() {
		mPeripheralManager.addDelegate(this);
	}

	public void stopListening() {
		mPeripheralManager.removeDelegate(this);
	}

	@Override public void peripheralDisconnected(final PeripheralManager peripheralManager, final Peripheral peripheral) {
		// The listener is read again inside the posted task, so a listener cleared before the task
		// runs is not called, and a replaced one receives the event instead.
		if (mListener != null) mThreadManager.runOnMain(() -> {
			if (mListener != null) mListener.onPeripheralDisconnected(peripheral);
		});
	}

	@Override public void peripheralReady(final PeripheralManager peripheralManager, final Peripheral peripheral) {
		if (mListener != null) mThreadManager.runOnMain(() -> {
			if (mListener != null) mListener.onPeripheralReady(peripheral);
		});
	}
}
