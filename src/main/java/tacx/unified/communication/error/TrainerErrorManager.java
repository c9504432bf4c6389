/*
 * Turns raw trainer error bytes into the set of known device errors they signal, and tells
 * subscribers when that set changes. The constructor asks the repository for device data by the
 * peripheral type's model number and registers a delegate on the peripheral. Two inner classes
 * route the repository result and incoming error bytes back into this manager through notifyOwner.
 * Error bytes are matched bit by bit against the error list from the loaded trainer data, and the
 * result replaces mFoundErrors only when it differs.
 */
package tacx.unified.communication.error;

import lormetra.rs.antbytes.BitBytes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.profiles.PeripheralProfileDelegate;
import tacx.unified.data.device.DeviceError;
import tacx.unified.data.device.TrainerDeviceData;
import tacx.unified.data.device.repository.DeviceDataItem;
import tacx.unified.data.device.repository.DeviceDataItemType;
import tacx.unified.data.device.repository.DeviceDataRepository;
import tacx.unified.data.device.repository.DeviceDataRepositoryCallback;
import tacx.unified.ui.base.BaseInnerClass;
import tacx.unified.util.weak.WeakReferenceList;

public class TrainerErrorManager {

	private static final int LAST_ERROR_BIT_POSITION = 15;

	private final DeviceDataRepositoryCallback mDeviceDataRepositoryCallback = new DeviceDataRepositoryCallbackImpl(this);
	private final WeakReferenceList<ErrorManagerCallback> mCallbacks = new WeakReferenceList<>();
	private final PeripheralProfileDelegate mPeripheralDelegate = new PeripheralProfileDelegateImpl(this);

	private final DeviceDataRepository mDeviceDataRepository;
	private final ThreadManager mThreadManager;

	private TrainerDeviceData mTrainerDeviceData;
	/**
	 * Starts empty, so a first scan that matches nothing sends no notification; it is replaced,
	 * never mutated, when the result changes.
	 */
	private Set<DeviceError> mFoundErrors = new HashSet<>();

	public TrainerErrorManager(DeviceDataRepository deviceDataRepository, ThreadManager threadManager, Peripheral peripheral) {
		mDeviceDataRepository = deviceDataRepository;
		mThreadManager = threadManager;

		mDeviceDataRepository.getDeviceDataById(peripheral.getPeripheralType().getTacxModelNumber(), mDeviceDataRepositoryCallback);

		peripheral.addDelegate(mPeripheralDelegate);

	}

	public void subscribe(ErrorManagerCallback callback) {
		// The notify lambda passes the current mFoundErrors, which stays empty until a scan finds
		// a match.
		mCallbacks.addAndNotify(callback, list -> list.onErrorListChanged(mFoundErrors));
	}

	public void unsubscribe(ErrorManagerCallback callback) {
		mCallbacks.remove(callback);
	}

	private void handleErrorBytesChanged(byte[] errorBytes) {
		// The scan and the notification both run in the task that ThreadManager.runOnMain is
		// given.
		mThreadManager.runOnMain(() -> handleErrorBytesChangedImpl(errorBytes));
	}

	private void handleErrorBytesChangedImpl(byte[] errorBytes) {
		// Until trainer data has loaded, or after a load error, incoming error bytes are dropped
		// and the last found set stays as it was.
		if (mTrainerDeviceData == null || mTrainerDeviceData.getErrors() == null) {
			return;
		}

		List<DeviceError> all = mTrainerDeviceData.getErrors();
		Set<DeviceError> endResult = new HashSet<>();

		for (DeviceError error : all) {
			// An error with -1 as its byte or bit has no position in the error bytes and can never
			// match.
			if (error.getByte() == -1 || error.getBit() == -1) {
				continue;
			}
			if (matchesError(errorBytes, error.getByte(), error.getBit())) {
				endResult.add(error);
			}
		}

		// if the list is not equal to what was sent previous all the callbacks need
		// to be notified that the errors are updated
		if (!mFoundErrors.equals(endResult)) {
			mFoundErrors = endResult;
			mCallbacks.notify(callback -> callback.onErrorListChanged(mFoundErrors));
		}
	}

	/**
	 * Bit 0 in the error list means the most significant bit, so the number is mirrored against
	 * 15: bit 0 becomes position 15 and bit 3 becomes 12. That position is read one bit wide at
	 * byteNumber with BitBytes.input, and any nonzero result is a match.
	 */
	private boolean matchesError(byte[] errorBytes, int byteNumber, int bitNumber) {
		// error descriptions say bit 0=MSB
		long bit = BitBytes.input(errorBytes, byteNumber, LAST_ERROR_BIT_POSITION - bitNumber, 1);
		return bit != 0;
	}

	private void handleDeviceDataLoadError() {
		// Later error bytes are then ignored; mFoundErrors and the subscribers are left untouched.
		mTrainerDeviceData = null;
	}

	private void handleDeviceDataLoaded(DeviceDataItem item) {
		// Items of any other type are ignored and keep whatever trainer data was stored before.
		if (item.getType().equals(DeviceDataItemType.TRAINER)) {
			mTrainerDeviceData = (TrainerDeviceData) item.getDeviceData();
		}
	}

	private static class PeripheralProfileDelegateImpl extends BaseInnerClass<TrainerErrorManager> implements
			PeripheralProfileDelegate {

		PeripheralProfileDelegateImpl(TrainerErrorManager owner) {
			super(owner);
		}

		@Override
		public void onErrorBytesChanged(byte[] errorBytes) {
			notifyOwner(owner -> owner.handleErrorBytesChanged(errorBytes));
		}
	}

	private static class DeviceDataRepositoryCallbackImpl extends BaseInnerClass<TrainerErrorManager>
	    implements DeviceDataRepositoryCallback {

	    DeviceDataRepositoryCallbackImpl(TrainerErrorManager owner) {
            super(owner);
        }

        @Override
        public void onDeviceDataLoadError(Exception e) {
            notifyOwner(TrainerErrorManager::handleDeviceDataLoadError);
        }

        @Override
        public void onDeviceDataLoaded(DeviceDataItem item) {
            notifyOwner(owner -> owner.handleDeviceDataLoaded(item));
        }
    }
}
