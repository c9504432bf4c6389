/*
 * Publishes loading-screen status values on the bus as a singleton, and its producer gives new
 * subscribers the last published status, with HIDDEN passed as the default.
 */
package tacx.android.core.act;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import tacx.android.core.data.enums.LoadingScreenStatus;

@Singleton
public class PublishLoadingScreenStatus extends PublishEvent {

    @Inject
    public PublishLoadingScreenStatus(Bus bus) {
        super(bus, true, true, LoadingScreenStatus.class);
    }

    @Produce
    public LoadingScreenStatus getLastValue(){
        return getLastValue(LoadingScreenStatus.class, LoadingScreenStatus.HIDDEN);
    }
}
