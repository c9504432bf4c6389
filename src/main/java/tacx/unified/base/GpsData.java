/*
 * Pairs a GPS point with the total distance in meters at which it lies along a route. Two pairs
 * compare equal by exact distance and point equality.
 */
package tacx.unified.base;

public class GpsData {

    private GpsPoint gpsPoint;
    private double totalDistanceInMeters;

    public GpsData(GpsPoint point, double totalDistance) {
        gpsPoint = point;
        totalDistanceInMeters = totalDistance;
    }

    public GpsData(double latitude, double longitude, double totalDistance) {
        this.gpsPoint = new GpsPoint(latitude, longitude);
        this.totalDistanceInMeters = totalDistance;
    }

    /**
     * Builds a new GpsPoint from the source's coordinates instead of sharing the source's point
     * object.
     */
    public GpsData(GpsData gpsData) {
        this(gpsData.getLatitude(), gpsData.getLongitude(), gpsData.getDistance());
    }

    public GpsPoint getGpsPoint() {
        return gpsPoint;
    }

    public double getDistance() {
        return totalDistanceInMeters;
    }

    public double getLatitude() {
        return gpsPoint.getLatitude();
    }

    public double getLongitude() {
        return gpsPoint.getLongitude();
    }

    /**
     * Requires exact == on the distance, so 10.0 and 10.000001 differ. The point check is handed
     * to GpsPoint.equals.
     */
    public boolean equals(Object o) {
        if (o instanceof GpsData) {
            GpsData gpsData = (GpsData) o;
            return gpsData.getDistance() == totalDistanceInMeters && gpsData.getGpsPoint().equals(gpsPoint);
        } else {
            return false;
        }
    }

    public String toString() {
        return "GpsData{" +
                "gpsPoint=" + gpsPoint +
                ", totalDistanceInMeters=" + totalDistanceInMeters +
                '}';
    }
}
