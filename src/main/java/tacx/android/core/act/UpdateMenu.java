/*
 * Publishes a fresh menu-update event on the bus on every call, regardless of the arguments;
 * UpdateCapabilityMenu triggers it after it changes a component.
 */
package tacx.android.core.act;

import com.google.inject.Inject;
import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.PublishEvent;

public class UpdateMenu extends PublishEvent {

    @Inject
    public UpdateMenu(Bus bus) {
        super(bus, true, false, new Class[0]);
    }

    @Override
    public void act(Object... args) {
        super.act(new tacx.android.core.event.UpdateMenu());
    }
}
