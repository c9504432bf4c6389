/*
 * Publishes the demo state on the Otto bus, with a producer so that late subscribers get a state
 * when they register.
 */
package tacx.android.devices.act;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.event.DemoState;

@Singleton
public class PublishDemoState extends PublishEvent {

    /**
     * The fallback given to getLastValue, so demo mode reads as disabled when no other value is
     * returned.
     */
    static final DemoState DEFAULT = DemoState.DISABLED;

    @Inject
    public PublishDemoState(Bus bus) {
        super(bus, true, true, DemoState.class);
    }

    @Produce
    public DemoState lastDemoModeEvent() {
        return getLastValue(DemoState.class, DEFAULT);
    }

    public void act(DemoState event) {
        // Posts the state through the shared publishing path in PublishEvent.
        super.defaultAct(event);
    }
}
