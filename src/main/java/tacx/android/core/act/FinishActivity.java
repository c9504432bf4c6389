/*
 * Publishes a fresh finish-activity event on the bus each time it runs, ignoring whatever
 * arguments are passed in.
 */
package tacx.android.core.act;

import com.google.inject.Inject;
import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.PublishEvent;

public class FinishActivity extends PublishEvent {

    @Inject
    public FinishActivity(Bus bus) {
        super(bus, true, false, new Class[0]);
    }

    @Override
    public void act(Object... args) {
        super.act(new tacx.android.core.event.FinishActivity());
    }
}
