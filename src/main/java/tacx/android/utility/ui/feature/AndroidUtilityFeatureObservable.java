/*
 * Adapts UtilityFeatureObservable callbacks to data-binding observables. Each callback sets its
 * matching field, which notifies any bound views, and the getters expose those fields to the
 * layout. The fields are final, so the binding keeps observing the same objects while their values
 * change.
 */
package tacx.android.utility.ui.feature;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import tacx.unified.communication.firmware.environment.FirmwareEnvironment;
import tacx.unified.utility.ui.feature.UtilityFeatureObservable;

public class AndroidUtilityFeatureObservable implements UtilityFeatureObservable {
	private final ObservableBoolean mFTMSEnabled = new ObservableBoolean();
	private final ObservableBoolean mAlwaysOverwriteFirmware = new ObservableBoolean();
	/**
	 * Only the environment's title string is kept, not the FirmwareEnvironment itself.
	 */
	private final ObservableField<String> mFirmwareEnvironment = new ObservableField<>();
	private final ObservableBoolean mIgnoreTaxTrainerEnabled = new ObservableBoolean();

	public ObservableBoolean getFTMSEnabled() {
		return mFTMSEnabled;
	}

	public ObservableBoolean getAlwaysOverwriteFirmware() {
		return mAlwaysOverwriteFirmware;
	}

	/**
	 * This getter exposes the value set by onIgnoreTacxTrainersChanged.
	 */
	public ObservableBoolean getIgnoreTaxTrainerEnabled() {
		return mIgnoreTaxTrainerEnabled;
	}

	public ObservableField<String> getFirmwareEnvironment() {
		return mFirmwareEnvironment;
	}

	@Override public void onFTMSEnabledChanged(final boolean enable) {
		mFTMSEnabled.set(enable);
	}

	@Override public void onAlwaysOverwriteFirmwareChanged(final boolean enable) {
		mAlwaysOverwriteFirmware.set(enable);
	}

	@Override public void onFirmwareEnvironmentChanged(final FirmwareEnvironment firmwareEnvironment) {
		// The environment's title() is stored; a null environment throws here.
		mFirmwareEnvironment.set(firmwareEnvironment.title());
	}

	@Override public void onIgnoreTacxTrainersChanged(final boolean enable) {
		mIgnoreTaxTrainerEnabled.set(enable);
	}
}
