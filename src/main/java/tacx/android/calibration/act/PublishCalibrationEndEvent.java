/*
 * Supplies a new CalibrationEndEvent to the inherited single-event publisher, which is built on
 * the injected Otto bus. @Singleton gives one shared instance per injector.
 */
package tacx.android.calibration.act;

import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.PublishSingleEventOnUiThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.calibration.event.CalibrationEndEvent;

@Singleton
public class PublishCalibrationEndEvent extends PublishSingleEventOnUiThread {

    @Inject
    public PublishCalibrationEndEvent(Bus bus) {
        super(bus);
    }

    /**
     * Returns a fresh instance on each call, so posts never share an event object.
     */
    @Override
    protected Object event() {
        return new CalibrationEndEvent();
    }
}
