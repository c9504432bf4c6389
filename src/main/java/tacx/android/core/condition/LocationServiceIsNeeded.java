/*
 * Relays each LocationServiceNeeded posted on the bus as a condition event without a value.
 */
package tacx.android.core.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.event.LocationServiceNeeded;

/**
 * Fires, with no things, when the location service must be switched on.
 */
@Singleton
public class LocationServiceIsNeeded extends BasePushCondition {

    @Inject
    public LocationServiceIsNeeded(Bus bus) {
        // Subscribes in the constructor; as a singleton it is registered only once.
        bus.register(this);
    }

    @Subscribe
    public void onLocationServiceNeeded(LocationServiceNeeded ignore) {
        event();
    }
}
