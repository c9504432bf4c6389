/*
 * Adds optional Tacx-specific callbacks for ANT speed-and-cadence enabling and default FTMS body
 * and bike weights to the general delegate.
 */
package tacx.unified.communication.peripherals.profiles;

public interface TacxPeripheralProfileDelegate extends PeripheralProfileDelegate {

    default void onAntSpeedAndCadenceEnabled(final boolean value) {
    }

    default void onDefaultFTMSBodyWeightChanged(final double value) {
    }

    default void onDefaultFTMSBikeWeightChanged(final double value) {
    }
}
