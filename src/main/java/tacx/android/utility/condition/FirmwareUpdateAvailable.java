/*
 * Pull condition that is checked on demand and is met when the injected FirmwareManager reports an
 * update available for the given peripheral.
 */
package tacx.android.utility.condition;

import com.google.inject.Inject;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Singleton;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.utility.firmware.FirmwareManager;

@Singleton
public class FirmwareUpdateAvailable extends TypedPullCondition {

    @Inject
    FirmwareManager firmwareManager;

    public boolean isMet(Peripheral peripheral) {
        return firmwareManager.updateAvailable(peripheral);
    }
}
