/*
 * Relays each LocationPermissionInformation bus event as a condition event without a value; the
 * event's content is not read.
 */
package tacx.android.core.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.event.LocationPermissionInformation;

/**
 * Fires, with no things, when the location permission was denied and the user should be told why
 * it is needed.
 */
@Singleton
public class LocationPermissionDenied extends BasePushCondition {

    @Inject
    public LocationPermissionDenied(Bus bus) {
        // Registering in the constructor means the single injected instance listens from its
        // creation.
        bus.register(this);
    }

    @Subscribe
    public void onLocationPermissionInformation(LocationPermissionInformation ignore) {
        event();
    }
}
