// Stand-in for lormetra's PublishSingleEventOnUiThread: an act that posts a fresh event() on the bus on the
// main thread.
package lormetra.rs.when.robo.act;

import com.squareup.otto.Bus;

import lormetra.rs.when.Act;
import lormetra.rs.when.robo.EventHelper;

public abstract class PublishSingleEventOnUiThread implements Act {
    private final Bus bus;

    public PublishSingleEventOnUiThread(Bus bus) {
        this.bus = bus;
    }

    protected abstract Object event();

    @Override
    public void act(Object... things) {
        EventHelper.runOnUiThread(() -> bus.post(event()));
    }
}
