/*
 * Decodes ANT heart rate pages from channel 120 and forwards the computed heart rate of each
 * recognised page to the peripheral as an HrEvent. The profile holds its peripheral only weakly,
 * so every entry point first checks that the peripheral still exists and does nothing once it has
 * been collected. Ten page classes are registered with the decoder, and onAntReceived dispatches
 * on whichever one the decoder returns.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.hr.HrPage0;
import tacx.unified.communication.datamessages.hr.HrPage0Toggled;
import tacx.unified.communication.datamessages.hr.HrPage1;
import tacx.unified.communication.datamessages.hr.HrPage1Toggled;
import tacx.unified.communication.datamessages.hr.HrPage2;
import tacx.unified.communication.datamessages.hr.HrPage2Toggled;
import tacx.unified.communication.datamessages.hr.HrPage3;
import tacx.unified.communication.datamessages.hr.HrPage3Toggled;
import tacx.unified.communication.datamessages.hr.HrPage4;
import tacx.unified.communication.datamessages.hr.HrPage4Toggled;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.event.hr.HrEvent;

/**
 * Heart rate profile for ANT
 */
public class HeartRateProfile extends AntProfile {
    /**
     * Weak reference so that this profile does not keep the peripheral alive; getPeripheral
     * returns null once the peripheral has been collected.
     */
    private final WeakReference<PeripheralImpl> peripheralReference;
    /**
     * Decoder that returns an instance of one of the ten registered page classes, or null when a
     * buffer matches none of them.
     */
    private AntBytes antBytes;

    /**
     * AntProfile constructor to use first before the other function are called
     * @param peripheral the peripheral the profile is initialized for
     */
    public HeartRateProfile(PeripheralImpl peripheral) {
        peripheralReference = new WeakReference<>(peripheral);
        antBytes = new AntBytesImpl();
        antBytes.register(HrPage0.class);
        antBytes.register(HrPage0Toggled.class);
        antBytes.register(HrPage1.class);
        antBytes.register(HrPage1Toggled.class);
        antBytes.register(HrPage2.class);
        antBytes.register(HrPage2Toggled.class);

        antBytes.register(HrPage3.class);
        antBytes.register(HrPage3Toggled.class);
        antBytes.register(HrPage4.class);
        antBytes.register(HrPage4Toggled.class);
    }

    @Override
    public void onReady() {
        //nothing to do here
    }

    @Override
    public void onAntReceived(int channelNumber, @Nonnull byte[] buffer) {
        // Taken once into a local variable so that the peripheral cannot vanish between the null
        // check and the sendEvent calls.
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) return;

        if (channelNumber == 120) {
            Object data = antBytes.fromAntBytes(buffer);
            if (data == null) {
                //unknown page, retry parsing it as page 0
                buffer[0] = 0;
                data = antBytes.fromAntBytes(buffer);
            }
            // Every branch sends the same field, computedHeartRate, so the page type affects only
            // which class is cast.
            if (data instanceof HrPage0) {
                peripheral.sendEvent(new HrEvent(((HrPage0)data).computedHeartRate), this);
            }
            else if (data instanceof HrPage0Toggled) {
                peripheral.sendEvent(new HrEvent(((HrPage0Toggled) data).computedHeartRate), this);
            }
            else if (data instanceof HrPage1) {
                peripheral.sendEvent(new HrEvent(((HrPage1)data).computedHeartRate), this);
            }
            else if (data instanceof HrPage1Toggled) {
                peripheral.sendEvent(new HrEvent(((HrPage1Toggled) data).computedHeartRate), this);
            }
            else if (data instanceof HrPage2) {
                peripheral.sendEvent(new HrEvent(((HrPage2)data).computedHeartRate), this);
            }
            else if (data instanceof HrPage2Toggled) {
                peripheral.sendEvent(new HrEvent(((HrPage2Toggled) data).computedHeartRate), this);
            }
            else if (data instanceof HrPage3) {
                peripheral.sendEvent(new HrEvent(((HrPage3)data).computedHeartRate), this);
            }
            else if (data instanceof HrPage3Toggled) {
                peripheral.sendEvent(new HrEvent(((HrPage3Toggled) data).computedHeartRate), this);
            }
            else if (data instanceof HrPage4) {
                peripheral.sendEvent(new HrEvent(((HrPage4)data).computedHeartRate), this);
            }
            else if (data instanceof HrPage4Toggled) {
                peripheral.sendEvent(new HrEvent(((HrPage4Toggled)data).computedHeartRate), this);
            }
        }
    }

    @Override
    public boolean hasCapabilityEnabled(@Nonnull Capability capability) {
        // Only GET_HEART_RATE is reported as enabled; every other capability returns false.
        return capability.equals(Capability.GET_HEART_RATE);
    }

    @Override
    public Peripheral getPeripheral() {
        return peripheralReference.get();
    }

    @Override
    public boolean allRequiredPagesRead() {
        return true;
    }

    @Override
    public boolean isSupported() {
        PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
        if (peripheral == null) {
            return false;
        }
        RemoteDeviceWrapper service = peripheral.getRemoteDeviceWrapper();
        if (service == null) {
            return false;
        }
        // Support is checked for the same device type number, 120, as the channel filter in
        // onAntReceived.
        return service.isSupported(120);
    }

    @Override
    public boolean everyThingUpdated() {
        return true;
    }
}
