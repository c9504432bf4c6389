/*
 * Supplies a new CalibrationStartEvent to the inherited single-event publisher, which is built on
 * the injected Otto bus. @Singleton gives one shared instance per injector.
 */
package tacx.android.calibration.act;

import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.PublishSingleEventOnUiThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.calibration.event.CalibrationStartEvent;

@Singleton
public class PublishCalibrationStartEvent extends PublishSingleEventOnUiThread {

    @Inject
    public PublishCalibrationStartEvent(Bus bus) {
        super(bus);
    }

    /**
     * Returns a fresh instance on each call, so posts never share an event object.
     */
    @Override
    protected Object event() {
        return new CalibrationStartEvent();
    }
}
