/*
 * Common contract for a peripheral profile: lifecycle callbacks, delegate registration, accessor
 * creation, firmware version lists and capability checks. Most methods have empty or
 * null-returning defaults, so an implementation overrides only what its device supports.
 */
package tacx.unified.communication.peripherals.profiles;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;

public interface PeripheralProfile {

    void onReady();

    Peripheral getPeripheral();

    boolean isSupported();

    default Accessor createAccessor() {
        // The no-argument form forwards nulls to the two-argument form, whose default returns
        // null. A profile must override one of the two forms to supply an accessor.
        return createAccessor(null, null);
    }

    default Accessor createAccessor(final FECProfile fecProfile, final TacxSpecificProfile tacxSpecificProfile) {
        return null;
    }

    default void addDelegate(PeripheralProfileDelegate delegate) {
    }

    default void delegateUpdated(PeripheralProfileDelegate delegate) {
    }

    default void removeDelegate(PeripheralProfileDelegate delegate) {
    }

    default void resetToFactoryDefaults() {
    }

    default void onDisconnected() {
    }

    /**
     * all versions that can be seen.
     */
    default ArrayList<Version.Type> getVisibleVersionTypes() {
        // By default every upgradable version type is also visible, which is an empty list unless
        // supportVersionTypes is overridden.
        return supportVersionTypes();
    }

    /**
     * all versions for upgrade.
     */
    default ArrayList<Version.Type> supportVersionTypes() {
        return new ArrayList<>();
    }

    default boolean hasCapabilityEnabled(@Nonnull final Capability capability) {
        // Reports no capability as enabled unless a profile overrides this check.
        return false;
    }

}
