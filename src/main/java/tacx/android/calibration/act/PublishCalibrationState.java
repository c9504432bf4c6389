/*
 * Publishes calibration state through the inherited PublishEvent base, which is set up for the
 * CalibrationEvent and CalibrationCouldNotStartEvent types. It also offers the last
 * CalibrationEvent to new Otto subscribers.
 */
package tacx.android.calibration.act;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.calibration.event.CalibrationCouldNotStartEvent;
import tacx.unified.event.CalibrationEvent;

@Singleton
public class PublishCalibrationState extends PublishEvent {

    /**
     * Fallback used before any CalibrationEvent is stored. Both constructor arguments are null, so
     * receivers must cope with empty fields.
     */
    static final CalibrationEvent DEFAULT = new CalibrationEvent(null, null);

    @Inject
    public PublishCalibrationState(Bus bus) {
        super(bus, true, true, CalibrationEvent.class, CalibrationCouldNotStartEvent.class);
    }

    /**
     * Otto calls this producer when a CalibrationEvent subscriber registers, and hands it the
     * stored value or DEFAULT.
     */
    @Produce
    public CalibrationEvent lastCalibrationEvent() {
        return getLastValue(CalibrationEvent.class, DEFAULT);
    }

}
