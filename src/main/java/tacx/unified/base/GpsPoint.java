/*
 * Immutable value type for a position, compared and hashed by its exact coordinates.
 */
package tacx.unified.base;

/**
 * A position in degrees latitude and longitude.
 */
public class GpsPoint {

    private final double latitude;
    private final double longitude;

    public GpsPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GpsPoint)) {
            return false;
        }
        GpsPoint other = (GpsPoint) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode, so equals and hashCode stay consistent.
        return Double.compare(other.latitude, latitude) == 0 && Double.compare(other.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Combines both coordinates, so swapped latitude and longitude usually hash differently.
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "GpsPoint{latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
