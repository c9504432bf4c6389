/*
 * Holds a video frame number and its float timestamp. Neither can change after construction, since
 * the private fields have no setters.
 */
package tacx.unified.base;

public class VideoPoint {
    private int frame;
    private float timestamp;

    public int getFrame() {
        return frame;
    }

    public float getTimestamp() {
        return timestamp;
    }

    public VideoPoint(int frame, float timestamp) {
        this.frame = frame;
        this.timestamp = timestamp;
    }

    /**
     * Compares frame and timestamp exactly, so timestamps that differ only by rounding make the
     * points unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof VideoPoint) {
            VideoPoint videoPoint = (VideoPoint) o;
            return videoPoint.frame == this.frame && videoPoint.timestamp == this.timestamp;
        } else {
            return false;
        }
    }
}
