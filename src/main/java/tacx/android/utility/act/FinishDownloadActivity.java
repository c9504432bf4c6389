/*
 * Singleton action that publishes one FinishDownloadActivity event on the Otto bus, whatever
 * arguments it is given.
 */
package tacx.android.utility.act;

import com.google.inject.Inject;
import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Singleton;

@Singleton
public class FinishDownloadActivity extends PublishEvent {

    @Inject
    public FinishDownloadActivity(Bus bus) {
        super(bus, true, false, new Class[0]);
    }

    @Override
    public void act(Object... args) {
        // The incoming args are ignored; the fully qualified name tells the event class apart from
        // this act class of the same name.
        super.act(new tacx.android.utility.event.FinishDownloadActivity());
    }
}
