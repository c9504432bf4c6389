/*
 * Base for a named stretch of route between a start distance and an end distance. It can test
 * whether a distance lies inside the stretch or just before it.
 */
package tacx.unified.base;

public abstract class LocationData {

    protected double mStart;
    protected double mEnd;

    protected String mName;

    public LocationData(double start, double end) {
        mStart = start;
        mEnd = end;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public double getStart() {
        return mStart;
    }

    public double getEnd() {
        return mEnd;
    }

    public double getLength() { return mEnd - mStart;}

    /**
     * Shifts both ends down and keeps the length; for example, 100–200 offset by 50 becomes
     * 50–150.
     */
    public void offset(double offset) {
        mStart -= offset;
        mEnd -= offset;
    }

    public boolean containsDistance(double distance) {
        return distance >= mStart && distance <= mEnd;
    }

    /**
     * The window is [start − notificationDistance, start). With start 500 and notice 100,
     * distances 400 up to just under 500 qualify, while 500 counts as contained instead.
     */
    public boolean isUpcoming(double distance, double notificationDistance) {
        return distance >= (mStart - notificationDistance) && distance < mStart;
    }
}
