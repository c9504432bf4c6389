/*
 * Relays each AppPermission posted on the bus as a condition event carrying that AppPermission.
 */
package tacx.android.core.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.event.AppPermission;

/**
 * Fires with each AppPermission posted, so a rule can request those permissions.
 */
@Singleton
public class WantPermission extends BasePushCondition {

    @Inject
    public WantPermission(Bus bus) {
        // Registered from construction; the single instance never unregisters.
        bus.register(this);
    }

    @Subscribe
    public void onAppPermission(AppPermission appPermission) {
        event(appPermission);
    }
}
