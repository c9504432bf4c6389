/*
 * Turns ReceiveData events from the bus into condition events carrying the received data.
 */
package tacx.android.core.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.event.ReceiveData;

/**
 * Fires with the Uri of the data the app was opened with.
 */
@Singleton
public class DataReceived extends BasePushCondition {

    @Inject
    public DataReceived(Bus bus) {
        // Registered once for the instance's life, since the class is a singleton and never
        // unregisters.
        bus.register(this);
    }

    @Subscribe
    public void onReceiveData(ReceiveData receiveData) {
        event(receiveData.data);
    }
}
