package tacx.unified.communication.peripherals.profiles;

import javax.annotation.Nonnull;

/**
 * Callbacks from a profile to its listeners. Every method has an empty default, so a listener
 * implements only the events it uses.
 */
public interface PeripheralProfileDelegate {

    /**
     * Implement this method to get the bytes of an incoming error for further processing.
     * This method is called when the error bytes have changed.
     *
     * @param troubleShootingData data containing additional error info
     */
    default void onErrorBytesChanged(final byte[] troubleShootingData) {
    }

    /**
     * Called when the capabilities of the profile have changed.
     *
     * @param peripheralProfile the profile whose capabilities changed
     */
    default void onCapabilitiesChanged(final @Nonnull PeripheralProfile peripheralProfile) {
    }

    /**
     * Is called when the peripheral has sent the last message that is required by the application.
     */
    default void onAllRequiredPagesLoaded() {
    }

    /**
     * Called when the peripheral is about to restart.
     *
     * @param reason the reason the peripheral is restarting
     */
    default void onRestarting(String reason) {
    }
}
