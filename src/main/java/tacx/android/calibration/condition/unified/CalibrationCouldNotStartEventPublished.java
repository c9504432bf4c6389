/*
 * Push condition that fires on each CalibrationCouldNotStartEvent arriving on the Otto bus and
 * forwards it to the inherited event() trigger.
 */
package tacx.android.calibration.condition.unified;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.calibration.event.CalibrationCouldNotStartEvent;

@Singleton
public class CalibrationCouldNotStartEventPublished extends BasePushCondition {

    /**
     * Otto routes by parameter type, so the method name plays no part in delivery.
     */
    @Subscribe
    public void PeripheralFailedToConnectEvent(CalibrationCouldNotStartEvent event) {
        event(event);
    }

    @Inject
    public CalibrationCouldNotStartEventPublished(Bus bus) {
        // Registering here means the singleton listens as soon as it is injected.
        bus.register(this);
    }


}
