/*
 * Event carrying one GpsPoint, readable as a public field or through the getter. No numeric value
 * is set.
 */
package tacx.unified.event;

import tacx.unified.base.GpsPoint;

public class GpsEvent extends BaseEvent {

    public final GpsPoint gpsPoint;

    public GpsEvent(GpsPoint gpsPoint) {
        this.gpsPoint = gpsPoint;
    }

    public GpsPoint getGpsPoint() {
        return gpsPoint;
    }
}
