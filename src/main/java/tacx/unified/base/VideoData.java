/*
 * Pairs a video position with the total distance in meters at which it occurs, in the same form
 * GpsData uses for GPS points.
 */
package tacx.unified.base;

public class VideoData {

    private VideoPoint videoPoint;
    private double totalDistanceInMeters;

    public VideoData(VideoPoint point, double totalDistance) {
        videoPoint = point;
        totalDistanceInMeters = totalDistance;
    }

    public VideoPoint getVideoPoint() {
        return videoPoint;
    }

    public double getDistance() {
        return totalDistanceInMeters;
    }

    /**
     * Equal only when the distance matches exactly under == and the VideoPoint is equal by frame
     * and timestamp.
     */
    public boolean equals(Object o) {
        if (o instanceof VideoData) {
            VideoData videoData = (VideoData) o;
            return videoData.getDistance() == totalDistanceInMeters && videoData.getVideoPoint().equals(videoPoint);
        } else {
            return false;
        }
    }
}
