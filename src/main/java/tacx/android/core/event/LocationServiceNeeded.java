package tacx.android.core.event;

/**
 * Payload-free event; receivers react to its type alone.
 */
public class LocationServiceNeeded {

    /**
     * Broadcast used to inform that the location service is needed.
     */
	public LocationServiceNeeded() {

	}
}
