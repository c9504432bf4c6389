/*
 * Push condition that registers on the Otto bus and forwards each TimerChangeEvent unchanged as an
 * event; unlike the other conditions here, it is not a singleton.
 */
package tacx.android.devices.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;

import tacx.unified.event.TimerChangeEvent;

public class TimerChanged extends BasePushCondition {

    @Subscribe
    public void timerChangeEvent(TimerChangeEvent timerChange) {
        event(timerChange);
    }

    @Inject public TimerChanged(Bus bus) {
        bus.register(this);
    }
}
