/*
 * Relays each ReceiveNoData bus event as a condition event without a value, the counterpart of
 * DataReceived.
 */
package tacx.android.core.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.event.ReceiveNoData;

/**
 * Fires, with no things, when the app was opened without data or could not read it.
 */
@Singleton
public class NoDataReceived extends BasePushCondition {

    @Inject
    public NoDataReceived(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onReceiveNoData(ReceiveNoData ignore) {
        // The posted event carries nothing passed on, so rules only learn that it happened.
        event();
    }
}
