package tacx.android.core.event;

/**
 * Payload-free event; receivers react to its type alone.
 */
public class LocationPermissionInformation {

    /**
     * broadcast used to communicate that the location permission is needed.
     */
	public LocationPermissionInformation(){}

}
