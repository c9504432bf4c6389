/*
 * Tracks the Tacx manufacturer-specific settings page (FE-C page 249) for a trainer, which holds
 * the user and bike weights and whether ANT speed and cadence is disabled. On ready it decides
 * from the peripheral type and firmware whether the page is supported and requests it. Decoded
 * incoming ANT messages update the shared current state and notify the weakly held Tacx delegates.
 * Setters edit the cached setting, stamp the send time and send it acknowledged. All state is per
 * connection and is discarded on disconnect, which also re-arms the one-time completion notice.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.AntPlusConstants;
import tacx.unified.communication.datamessages.fec.CommandStatusData;
import tacx.unified.communication.datamessages.fec.specific.TacxSetting;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralType;
import tacx.unified.communication.peripherals.TacxFECAccessor;
import tacx.unified.util.weak.WeakReferenceList;

@SuppressWarnings("WeakerAccess")
public class TacxSpecificProfile extends AntProfile {

    /**
     * String key for indicating that device defaults are being loaded
     */
    public static final String DEFAULT_LOADING_STATE_LABEL_KEY = "device_defaults_loading";

    /**
     * The time after sending a setting during which differing received settings are ignored
     */
    private static final long UPDATE_TIME = 2000L;

    /**
     * The time to wait for ANT response before concluding we do not support ANT speed and cadence as default or
     * not.
     */
    private static final long WORKAROUND_DELAY = 10000L;

    /**
     * When using this as MIN_VERSION means this functionality is supported for all versions of this type.
     */
    private static final Version ALL_VERSIONS = new Version(0, 0, 0, Version.Type.DFU_NORDIC_APPLICATION);

    /**
     * The minimum firmware version at which this functionality is supported.
     */
    private static final Version MIN_VERSION = new Version(3, 3, 0, Version.Type.DFU_NORDIC_APPLICATION);

    /**
     * Defaults applied by resetToFactoryDefaults: ANT enabled, 75.0 body weight and 7.5 bike
     * weight.
     */
    private static final boolean ANT_SPEED_AND_CADENCE_DEFAULT = true;

    private static final double FTMS_DEFAULT_BODY_WEIGHT = 75.0;
    private static final double FTMS_DEFAULT_BIKE_WEIGHT = 7.5;

    /**
     * The state of the settings
     */
    public class State {
        /**
         * Guards onAllRequiredPagesLoaded so it fires at most once per State, which is per
         * connection.
         */
        boolean allRequiredPagesLoadedNotified = false;

        /**
         * Models the TacxSetting message received from the peripheral
         */
        TacxSetting tacxSetting = null;

        /**
         * true if the peripheral supports the TacxSetting message, false if not.
         * null is unknown
         */
        Boolean supportTacxSetting = null;

        /**
         * Wall-clock millis of the last local change, checked against UPDATE_TIME so an older
         * device echo does not overwrite the fresh value.
         */
        long tacxSettingSent = 0L;
    }

    private interface DelegateAction {
        void applyTo(TacxPeripheralProfileDelegate delegate);
    }

    /**
     * Peripheral type to minimum application firmware; a type missing here is treated as not
     * supporting the setting.
     */
    private final Map<PeripheralType, Version> mSupportedPeripherals = new HashMap<>();

    private final WeakReference<FECProfile> fecProtocolReference;
    private final WeakReference<PeripheralImpl> peripheralReference;

    /**
     * Delegates are stored as weak references.
     */
    private final WeakReferenceList<TacxPeripheralProfileDelegate> delegates = new WeakReferenceList<>();

    /**
     * These states are used for checking if the state has changed.
     */
    private State currentState = new State();
    /**
     * Holds the last valid setting received from the brake, kept apart from the locally edited
     * currentState.
     */
    private State lastBrakeState = new State();

    /**
     * Decodes raw ANT payloads; only the two classes registered in the constructor are recognised.
     */
    private final AntBytes antBytes;

    private Timer timer;

    public TacxSpecificProfile(@Nonnull PeripheralImpl peripheralReference, @Nonnull FECProfile fecProtocol) {
        super();

        this.fecProtocolReference = new WeakReference<>(fecProtocol);
        this.peripheralReference = new WeakReference<>(peripheralReference);

        antBytes = new AntBytesImpl();
        antBytes.register(CommandStatusData.class);
        antBytes.register(TacxSetting.class);

        mSupportedPeripherals.put(PeripheralType.NEO_2, ALL_VERSIONS);
        mSupportedPeripherals.put(PeripheralType.NEO_2T, ALL_VERSIONS);
        mSupportedPeripherals.put(PeripheralType.NEO_SMART_BIKE, ALL_VERSIONS);
        mSupportedPeripherals.put(PeripheralType.FLUX_2, ALL_VERSIONS);
        mSupportedPeripherals.put(PeripheralType.BUSHIDO, MIN_VERSION);
        mSupportedPeripherals.put(PeripheralType.VORTEX, MIN_VERSION);
        mSupportedPeripherals.put(PeripheralType.FLUX, MIN_VERSION);
        mSupportedPeripherals.put(PeripheralType.GENIUS, MIN_VERSION);
    }

    @Override
    public void onReady() {
        // Support already decided for this connection, so the version check and the page request
        // run once per connection.
        if (currentState.supportTacxSetting != null) {
            return;
        }

        final Peripheral peripheral = peripheralReference.get();
        if (peripheral == null) {
            return;
        }

        Version minVersion = mSupportedPeripherals.get(peripheral.getPeripheralType());

        Version actualVersion = peripheral.getVersion(Version.Type.DFU_NORDIC_APPLICATION);

        // ALL_VERSIONS is matched by equals, so those types pass even without a reported version;
        // otherwise a version must be reported and MIN_VERSION must compare zero or less against
        // it.
        currentState.supportTacxSetting = minVersion != null
                && (minVersion.equals(ALL_VERSIONS) || (actualVersion != null && minVersion.compareTo(actualVersion) <= 0));

        // Asks the trainer for the settings page; the answer arrives later through onAntReceived.
        getFecProfile().requestPage(249);

        if (currentState.supportTacxSetting == null) {
            startRequestTimer();
        } else {
            delegates.notify(delegate -> delegate.onCapabilitiesChanged(this));
        }
    }

    private void startRequestTimer() {
        // A running timer is left alone, so repeated calls do not stack timeouts.
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Cancelling from inside its own task lets this run finish and clears the
                    // field so a later call can schedule again.
                    stopTimer();
                    // A reply or rejection that arrived meanwhile has already set support, and
                    // then the timeout does nothing.
                    if (currentState.supportTacxSetting == null) {
                        currentState.supportTacxSetting = false;

                        delegates.notify(delegate -> {
                            delegate.onCapabilitiesChanged(TacxSpecificProfile.this);
                        });
                        notifyAllRequiredPagesLoaded();
                    }
                }
            };
            timer.schedule(task, WORKAROUND_DELAY);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();

        stopTimer();

        // Fresh states drop the cached setting, the support answer and the completion flag, so the
        // next connection starts undecided.
        currentState = new State();
        lastBrakeState = new State();
    }

    @Override
    public void onAntReceived(int deviceNumber, @Nonnull byte[] request) {

        Object o = antBytes.fromAntBytes(request);

        // Messages that decode to nothing still give completion a chance to be reported.
        if (o == null) {
            notifyAllRequiredPagesLoaded();
            return;
        }

        if (o instanceof TacxSetting) {
            TacxSetting ts = (TacxSetting) o;
            if (ts.isValid()) {
                // Any valid setting proves the page works, so a pending timeout is no longer
                // needed.
                stopTimer();
                lastBrakeState.tacxSetting = ts;

                // Adopted when nothing is cached yet, or when it differs and the last local send
                // is over 2000 ms old; e.g. sent at 10000, a differing echo at 11500 is ignored,
                // one at 12500 is adopted.
                if (currentState.tacxSetting == null || (!currentState.tacxSetting.equals(lastBrakeState.tacxSetting) && currentState.tacxSettingSent + UPDATE_TIME < System.currentTimeMillis())) {
                    currentState.tacxSetting = lastBrakeState.tacxSetting;
                    currentState.supportTacxSetting = true;

                    lastBrakeState.tacxSetting = currentState.tacxSetting;
                    notifyDelegates();
                }
            }
        } else if (o instanceof CommandStatusData) {
            handleCommandStatusData((CommandStatusData) o);
        }

        notifyAllRequiredPagesLoaded();
    }

    void handleCommandStatusData(CommandStatusData csData) {
        // The trainer explicitly rejected a page 249 request, which settles support as false
        // without waiting for a timeout.
        if (csData.lastReceivedCommandID == AntPlusConstants.FEC.PAGE_MANUFACTURER_SPECIFIC_249 &&
                csData.getCommandStatus().equals(CommandStatusData.CommandStatus.NOT_SUPPORTED)) {
            currentState.supportTacxSetting = false;
            // Besides the capability change, completion may now hold, because an unsupported page
            // needs no setting. The shared flag makes sure all delegates receive
            // onAllRequiredPagesLoaded here at most once.
            delegates.notify(delegate -> {
                delegate.onCapabilitiesChanged(TacxSpecificProfile.this);
            });
            notifyAllRequiredPagesLoaded();
        }
    }

    @Override
    public boolean allRequiredPagesRead() {
        // Complete once support is known and, when supported, a setting has been received; so
        // whenever this is true and support is true, tacxSetting is non-null.
        return currentState.supportTacxSetting != null && (!currentState.supportTacxSetting || currentState.tacxSetting != null);
    }

    @Override
    public boolean hasCapabilityEnabled(@Nonnull Capability capability) {
        // Builds a new list on each call, so the answer follows the current state.
        return getCapabilities().contains(capability);
    }

    private ArrayList<Capability> getCapabilities(boolean hasTacxSetting) {
        final ArrayList<Capability> capabilities = new ArrayList<Capability>() {
        };
        // All four capabilities come only from a decoded setting; otherwise the list is empty.
        if (hasTacxSetting) {

            Collections.addAll(capabilities,
                    Capability.BODY_WEIGHT,
                    Capability.BIKE_WEIGHT,
                    Capability.ANT_CONNECTION,
                    Capability.RESETTABLE_CONFIGURATION
            );
        }
        return capabilities;
    }

    public ArrayList<Capability> getCapabilities() {
        // Requires both confirmed support and a received setting, so capabilities stay empty
        // during the request phase.
        return getCapabilities(currentState.supportTacxSetting != null && currentState.supportTacxSetting && currentState.tacxSetting != null);
    }

    @Override
    public Accessor createAccessor() {
        return new TacxFECAccessor(peripheralReference.get(), getFecProfile(), TacxSpecificProfile.this);
    }

    FECProfile getFecProfile() {
        return fecProtocolReference.get();
    }

    @Override
    public Peripheral getPeripheral() {
        return peripheralReference.get();
    }

    public void updateVersion() {
    }

    void notifyAllRequiredPagesLoaded() {
        // The flag is set before notifying, so a delegate that triggers another check inside the
        // callback does not receive a second notice.
        if (!currentState.allRequiredPagesLoadedNotified && allRequiredPagesRead()) {
            currentState.allRequiredPagesLoadedNotified = true;
            delegates.notify(PeripheralProfileDelegate::onAllRequiredPagesLoaded);
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    private boolean sendAntAcknowledge(Object data, boolean reliable) {
        Peripheral p = getPeripheral();
        // Returns false when the peripheral has been collected; otherwise the peripheral's own
        // send result.
        if (p == null) {
            return false;
        }

        return p.sendAntAcknowledge(AntPlusConstants.DeviceTypes.FEC, data, reliable);
    }

    public void setSpeedAndCadenceEnabled(boolean value) {
        // Without a received setting nothing is changed, but the timestamp, reset notice, send and
        // delegate callback still happen.
        if (currentState.tacxSetting != null) {
            currentState.tacxSetting.setAntDisabled(!value);
        }
        // Stamped before sending so an echo of the older setting within UPDATE_TIME is ignored.
        currentState.tacxSettingSent = System.currentTimeMillis();
        notifyReset();
        sendAntAcknowledge(currentState.tacxSetting, true);
        delegates.notify(delegate -> delegate.onAntSpeedAndCadenceEnabled(value));
    }

    public void setDefaultFTMSWeightChanged(double userWeight, double bikeWeight) {
        if (currentState.tacxSetting != null) {
            // Exact double comparison; identical weights skip the send and all notifications.
            if (currentState.tacxSetting.getUserWeight() == userWeight && currentState.tacxSetting.getBikeWeight() == bikeWeight) {
                return;
            }
            currentState.tacxSetting.setUserWeight(userWeight);
            currentState.tacxSetting.setBikeWeight(bikeWeight);
        }
        // Here the reset notice precedes the timestamp, the reverse of the other setters; both
        // finish before the send.
        notifyReset();
        currentState.tacxSettingSent = System.currentTimeMillis();
        sendAntAcknowledge(currentState.tacxSetting, true);
        delegates.notify(delegate -> delegate.onDefaultFTMSBodyWeightChanged(userWeight));
        delegates.notify(delegate -> delegate.onDefaultFTMSBikeWeightChanged(bikeWeight));
    }

    public void setSpeedAndCadenceEnabledAndWeight(boolean value, double userWeight, double bikeWeight) {
        // Applies all three fields in one setting so a single acknowledged message carries them.
        if (currentState.tacxSetting != null) {
            currentState.tacxSetting.setAntDisabled(!value);
            currentState.tacxSetting.setUserWeight(userWeight);
            currentState.tacxSetting.setBikeWeight(bikeWeight);
        }
        currentState.tacxSettingSent = System.currentTimeMillis();
        notifyReset();
        sendAntAcknowledge(currentState.tacxSetting, true);
        delegates.notify(delegate -> delegate.onAntSpeedAndCadenceEnabled(value));
        delegates.notify(delegate -> delegate.onDefaultFTMSBodyWeightChanged(userWeight));
        delegates.notify(delegate -> delegate.onDefaultFTMSBikeWeightChanged(bikeWeight));
    }

    private void notifyDelegates() {
        // Nothing is known to report before the first setting is received.
        if (currentState.tacxSetting == null) {
            return;
        }
        // Each delegate gets bike weight, body weight, ANT state and then capabilities in that
        // order.
        delegates.notify(delegate -> {
            delegate.onDefaultFTMSBikeWeightChanged(currentState.tacxSetting.getBikeWeight());
            delegate.onDefaultFTMSBodyWeightChanged(currentState.tacxSetting.getUserWeight());
            delegate.onAntSpeedAndCadenceEnabled(!currentState.tacxSetting.getAntDisabled());
            delegate.onCapabilitiesChanged(this);
        });
    }

    @Override
    public void delegateUpdated(PeripheralProfileDelegate delegate) {
        // Replays current state to a Tacx delegate that joins after loading; others get nothing
        // here.
        if (delegate instanceof TacxPeripheralProfileDelegate) {
            if (allRequiredPagesRead()) {
                delegate.onAllRequiredPagesLoaded();
                delegate.onCapabilitiesChanged(this);
                // Safe to unbox and read tacxSetting: allRequiredPagesRead guarantees support is
                // known and, when true, that a setting exists.
                if (currentState.supportTacxSetting) {
                    TacxPeripheralProfileDelegate tacxDelegate = (TacxPeripheralProfileDelegate) delegate;
                    tacxDelegate.onDefaultFTMSBikeWeightChanged(currentState.tacxSetting.getBikeWeight());
                    tacxDelegate.onDefaultFTMSBodyWeightChanged(currentState.tacxSetting.getUserWeight());
                    tacxDelegate.onAntSpeedAndCadenceEnabled(!currentState.tacxSetting.getAntDisabled());
                }
            }
        }
    }

    @Override
    public void addDelegate(PeripheralProfileDelegate delegate) {
        super.addDelegate(delegate);
        // Kept in both the base list and the weak Tacx list, so removal must also go through both.
        if (delegate instanceof TacxPeripheralProfileDelegate) {
            delegates.add((TacxPeripheralProfileDelegate) delegate);
        }
    }

    @Override
    public void removeDelegate(PeripheralProfileDelegate delegate) {
        super.removeDelegate(delegate);
        if (delegate instanceof TacxPeripheralProfileDelegate) {
            delegates.remove((TacxPeripheralProfileDelegate) delegate);
        }
    }

    private void notifyReset() {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return;
        }
        if (peripheral.getPeripheralType() == null) {
            return;
        }
        // Only these types get an onRestarting notice with the loading label after a settings
        // change; all others are silent.
        switch (peripheral.getPeripheralType()) {
            case BUSHIDO:
            case GENIUS:
            case FLOW:
            case FLUX:
            case FLUX_2:
            case VORTEX:
                delegates.notify(delegate -> delegate.onRestarting(DEFAULT_LOADING_STATE_LABEL_KEY));
                break;
            default:
        }
    }

    @Override
    public void resetToFactoryDefaults() {
        // Goes through the combined setter, so defaults are sent and reported like a user change.
        setSpeedAndCadenceEnabledAndWeight(ANT_SPEED_AND_CADENCE_DEFAULT, FTMS_DEFAULT_BODY_WEIGHT, FTMS_DEFAULT_BIKE_WEIGHT);
    }

    @Override
    public boolean everyThingUpdated() {
        return true;
    }

    void notifyCapabilitiesChanged() {
        // Notifies only while loading is incomplete; once all pages are read this call does
        // nothing.
        if (!allRequiredPagesRead()) {
            delegates.notify(delegate -> delegate.onCapabilitiesChanged(this));
        }
    }
}
