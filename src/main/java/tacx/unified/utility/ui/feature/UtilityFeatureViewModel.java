/*
 * Connects the utility feature settings screen to the general feature manager, the utility feature
 * manager and an optional firmware manager. User actions go one way: the public setters and the
 * environment button write straight into a manager and never notify the view themselves. Changes
 * come back the other way: two delegate objects receive manager callbacks, pass them to the owning
 * model through notifyOwner, and the private notify methods forward them to the observable. The
 * delegates are registered in onStart and removed in onStop, so the view hears of changes only
 * while the model is started.
 */
package tacx.unified.utility.ui.feature;

import tacx.unified.InstanceManager;
import tacx.unified.communication.firmware.environment.FirmwareEnvironment;
import tacx.unified.settings.FeatureManager;
import tacx.unified.settings.FeatureManagerDelegate;
import tacx.unified.ui.base.BaseInnerClass;
import tacx.unified.ui.base.BaseViewModel;
import tacx.unified.util.functional.Optional;
import tacx.unified.utility.UtilityInstanceManager;
import tacx.unified.utility.feature.UtilityFeatureManager;
import tacx.unified.utility.feature.UtilityFeatureManagerDelegate;
import tacx.unified.utility.firmware.FirmwareManager;

public class UtilityFeatureViewModel extends BaseViewModel<UtilityFeatureObservable> {
    private final FeatureManager mFeatureManager;
    private final UtilityFeatureManager mUtilityFeatureManager;
    private final FirmwareManager mFirmwareManager;

    /**
     * Each delegate is built once in the constructor, so the same instance given to addDelegate in
     * onStart is the one removed in onStop.
     */
    private final FeatureManagerDelegateImpl mFeatureManagerDelegate;
    private final UtilityFeatureManagerDelegateImpl mUtilityFeatureManagerDelegate;

    /**
     * Takes the managers from the shared instance managers; the four-argument constructor accepts
     * them directly instead.
     */
    public UtilityFeatureViewModel(UtilityFeatureObservable viewModelObservable) {
        this(
                viewModelObservable,
                InstanceManager.sharedInstance().getFeatureManager(),
                UtilityInstanceManager.getInstance().utilityFeatureManager(),
                UtilityInstanceManager.getInstance().firmwareManager()
        );
    }

    public UtilityFeatureViewModel(
            UtilityFeatureObservable viewModelObservable,
            FeatureManager featureManager,
            UtilityFeatureManager utilityFeatureManager,
            FirmwareManager firmwareManager
    ) {
        super(viewModelObservable);
        mFeatureManager = featureManager;
        mUtilityFeatureManager = utilityFeatureManager;
        mFirmwareManager = firmwareManager;

        mFeatureManagerDelegate = new FeatureManagerDelegateImpl(this);
        mUtilityFeatureManagerDelegate = new UtilityFeatureManagerDelegateImpl(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered after the base start; from here on, manager callbacks reach the observable
        // until onStop removes these same delegates.
        mFeatureManager.addDelegate(mFeatureManagerDelegate);
        mUtilityFeatureManager.addDelegate(mUtilityFeatureManagerDelegate);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mFeatureManager.removeDelegate(mFeatureManagerDelegate);
        mUtilityFeatureManager.removeDelegate(mUtilityFeatureManagerDelegate);
    }

    /**
     * Only forwards to the manager; the observable is updated through the delegate callback, not
     * by this method.
     */
    public void setFTMSEnabled(boolean ftmsEnabled) {
        mFeatureManager.setFTMSEnabled(ftmsEnabled);
    }

    public void setAlwaysOverwriteFirmware(boolean alwaysOverwriteFirmware) {
        mFeatureManager.setAlwaysOverrideFirmwareEnabled(alwaysOverwriteFirmware);
    }

    public void setIgnoreTacxTraininers(boolean ignoreTacxTrainers) {
        mUtilityFeatureManager.setIgnoreTacxTrainers(ignoreTacxTrainers);
    }

    /**
     * Steps the stored environment to whatever next() returns and stores it back; the view learns
     * of the new value through the utility delegate callback.
     */
    public void onEnvironmentPressed() {
        FirmwareEnvironment nextFirmwareEnvironment = mUtilityFeatureManager.firmwareEnvironment().next();
        mUtilityFeatureManager.setFirmwareEnvironment(nextFirmwareEnvironment);
    }

    public void forceRemoteConfigRefresh() {
        mUtilityFeatureManager.forceRemoteConfigRefresh();
    }

    /**
     * Notifies the view first and then asks the firmware manager to check the current brake's
     * firmware again; when no firmware manager was supplied, only the view is notified.
     */
    private void notifyAlwaysOverwriteFirmwareChanged(boolean alwaysOveroverwriteFirmware) {
        notifyObserver(observable -> observable.onAlwaysOverwriteFirmwareChanged(alwaysOveroverwriteFirmware));

        Optional.ofNullable(mFirmwareManager).ifPresent(firmwareManager -> {
            firmwareManager.checkFirmwareCurrentBrake();
        });
    }

    private void notifyFirmwareEnvironmentChanged(FirmwareEnvironment firmwareEnvironment) {
        notifyObserver(observable -> observable.onFirmwareEnvironmentChanged(firmwareEnvironment));
    }

    private void notifyFTMSEnabledChanged(boolean ftmsEnabled) {
        notifyObserver(observable -> observable.onFTMSEnabledChanged(ftmsEnabled));
    }

    private void notifyIgnoreTacxTrainersChanged(boolean ignoreTacxTrainers) {
        notifyObserver(observable -> observable.onIgnoreTacxTrainersChanged(ignoreTacxTrainers));
    }

    /**
     * Receives feature manager callbacks and hands each one to the owning view model through
     * notifyOwner.
     */
    private static class FeatureManagerDelegateImpl extends BaseInnerClass<UtilityFeatureViewModel> implements FeatureManagerDelegate {
        public FeatureManagerDelegateImpl(UtilityFeatureViewModel owner) {
            super(owner);
        }

        @Override
        public void onFTMSEnabled(final boolean ftmsEnabled) {
            notifyOwner(model -> model.notifyFTMSEnabledChanged(ftmsEnabled));
        }

        @Override
        public void onAlwaysOverwriteFirmwareEnabled(final boolean alwaysOverwriteFirmware) {
            notifyOwner(model -> model.notifyAlwaysOverwriteFirmwareChanged(alwaysOverwriteFirmware));
        }
    }

    /**
     * Receives utility feature manager callbacks for the firmware environment and the
     * ignore-trainers flag and hands them to the owning view model through notifyOwner.
     */
    private static class UtilityFeatureManagerDelegateImpl extends BaseInnerClass<UtilityFeatureViewModel> implements UtilityFeatureManagerDelegate {
        public UtilityFeatureManagerDelegateImpl(UtilityFeatureViewModel owner) {
            super(owner);
        }

        @Override
        public void onFirmwareEnvironmentChanged(FirmwareEnvironment firmwareEnvironment) {
            notifyOwner(model -> model.notifyFirmwareEnvironmentChanged(firmwareEnvironment));
        }

        @Override
        public void onIgnoreTacxTrainersEnabled(boolean ignoreTacxTrainers) {
            notifyOwner(model -> model.notifyIgnoreTacxTrainersChanged(ignoreTacxTrainers));
        }
    }
}
