/*
 * Gives a single read interface over three message types, Segment, VideoPoint and GpsPoint, which
 * expose the same position-from-start, value and member accessors. Each constructor stores its
 * message in one field and leaves the other two null. Every getter then checks segment, videoPoint
 * and gpsPoint in that order, delegates to the first non-null one, and otherwise returns false, 0
 * or null. Members are wrapped in GpsPointWrapper, which repeats the same dispatch for
 * coordinates, and getVideoPoint reads one level deeper to get frame and timestamp.
 */
package tacx.unified.protos.util;

import com.evrevio.model.GpsPointProtos;
import com.evrevio.model.SegmentProtos;
import com.evrevio.model.VideoPointProtos;

public class SegmentWrapper {
    /**
     * Exactly one of these fields is set by a constructor, and no method here reassigns them, so
     * the branch each getter takes never changes for a given wrapper.
     */
    private SegmentProtos.Segment segment;
    private VideoPointProtos.VideoPoint videoPoint;
    private GpsPointProtos.GpsPoint gpsPoint;

    /**
     * A null argument leaves all three fields null, so every getter returns its default of false,
     * 0 or null.
     */
    public SegmentWrapper(SegmentProtos.Segment segment) {
        this.segment = segment;
    }

    public SegmentWrapper(VideoPointProtos.VideoPoint videoPoint) {
        this.videoPoint = videoPoint;
    }

    public SegmentWrapper(GpsPointProtos.GpsPoint gpsPoint) {
        this.gpsPoint = gpsPoint;
    }

    public boolean hasPositionFromStart() {
        if (segment != null) {
            return segment.hasPositionFromStart();
        } else if (videoPoint != null) {
            return videoPoint.hasPositionFromStart();
        } else if (gpsPoint != null) {
            return gpsPoint.hasPositionFromStart();
        } else {
            return false;
        }
    }

    public boolean hasValue() {
        if (segment != null) {
            return segment.hasValue();
        } else if (videoPoint != null) {
            return videoPoint.hasValue();
        } else if (gpsPoint != null) {
            return gpsPoint.hasValue();
        } else {
            return false;
        }
    }

    /**
     * A result of 0 can mean a stored 0 or no message at all; call hasPositionFromStart first when
     * the difference matters.
     */
    public float getPositionFromStart() {
        if (segment != null) {
            return segment.getPositionFromStart();
        } else if (videoPoint != null) {
            return videoPoint.getPositionFromStart();
        } else if (gpsPoint != null) {
            return gpsPoint.getPositionFromStart();
        } else {
            return 0;
        }
    }

    public float getValue() {
        if (segment != null) {
            return segment.getValue();
        } else if (videoPoint != null) {
            return videoPoint.getValue();
        } else if (gpsPoint != null) {
            return gpsPoint.getValue();
        } else {
            return 0;
        }
    }

    public boolean hasMember() {
        if (segment != null) {
            return segment.hasMember();
        } else if (videoPoint != null) {
            return videoPoint.hasMember();
        } else if (gpsPoint != null) {
            return gpsPoint.hasMember();
        } else {
            return false;
        }
    }

    /**
     * Creates a new GpsPointWrapper on every call, and the constructor overload is chosen at
     * compile time from the return type of each getMember(). It returns null only when no message
     * is held, so check for null before reading coordinates.
     */
    public GpsPointWrapper getMember() {
        if (segment != null) {
            return new GpsPointWrapper(segment.getMember());
        } else if (videoPoint != null) {
            return new GpsPointWrapper(videoPoint.getMember());
        } else if (gpsPoint != null) {
            return new GpsPointWrapper(gpsPoint.getMember());
        } else {
            return null;
        }
    }

    /**
     * Only a wrapped VideoPoint gives a result: it needs hasMember() and then takes the member's
     * own member, two levels down. A Segment or GpsPoint source always yields null here.
     */
    public VideoPointWrapper getVideoPoint() {
        if (videoPoint != null && videoPoint.hasMember()){
            return new VideoPointWrapper(videoPoint.getMember().getMember());
        }else{
            return null;
        }

    };

    /**
     * Non-static inner class, so each instance is tied to an enclosing SegmentWrapper, and
     * getMember() creates it. Its accessors check gpsPoint1, videoPoint1 and segment1 in that
     * order.
     */
    public class GpsPointWrapper{
        GpsPointProtos.GpsPoint1 gpsPoint1;
        VideoPointProtos.VideoPoint1 videoPoint1;
        SegmentProtos.Segment1 segment1;

        public GpsPointWrapper(GpsPointProtos.GpsPoint1 gpsPoint1){
            this.gpsPoint1 = gpsPoint1;
        }

        public GpsPointWrapper(VideoPointProtos.VideoPoint1 videoPoint1){
            this.videoPoint1 = videoPoint1;
        }

        public GpsPointWrapper(SegmentProtos.Segment1 segment1){
            this.segment1 = segment1;
        }

        public boolean hasLatitude(){
            if (gpsPoint1 != null){
                return gpsPoint1.hasLatitude();
            }else if (videoPoint1 != null){
                return videoPoint1.hasLatitude();
            } else if (segment1 != null){
                return segment1.hasLatitude();
            }else{
                return false;
            }
        }

        public float getLatitude(){
            if (gpsPoint1 != null){
                return gpsPoint1.getLatitude();
            }else if (videoPoint1 != null){
                return videoPoint1.getLatitude();
            } else if (segment1 != null){
                return segment1.getLatitude();
            }else{
                return 0;
            }
        }

        public boolean hasLongitude(){
            if (gpsPoint1 != null){
                return gpsPoint1.hasLongitude();
            }else if (videoPoint1 != null){
                return videoPoint1.hasLongitude();
            } else if (segment1 != null){
                return segment1.hasLongitude();
            }else{
                return false;
            }
        }

        public float getLongitude(){
            // Only the gpsPoint1 branch also tests hasLongitude(). When that is false, control
            // falls through to fields that a single constructor left null, so the result is 0.
            if (gpsPoint1 != null && gpsPoint1.hasLongitude()){
                return gpsPoint1.getLongitude();
            }else if (videoPoint1 != null){
                return videoPoint1.getLongitude();
            } else if (segment1 != null){
                return segment1.getLongitude();
            }else{
                return 0;
            }
        }

        public boolean hasAltitude(){
            if (gpsPoint1 != null){
                return gpsPoint1.hasAltitude();
            }else if (videoPoint1 != null){
                return videoPoint1.hasAltitude();
            } else if (segment1 != null){
                return segment1.hasAltitude();
            }else{
                return false;
            }
        }

        public float getAltitude(){
            if (gpsPoint1 != null){
                return gpsPoint1.getAltitude();
            }else if (videoPoint1 != null){
                return videoPoint1.getAltitude();
            } else if (segment1 != null){
                return segment1.getAltitude();
            }else{
                return 0;
            }
        }


    }

    /**
     * Created only by getVideoPoint(); its getters read videoPoint2 directly with no fallback
     * value.
     */
    public class VideoPointWrapper{
        VideoPointProtos.VideoPoint2 videoPoint2;

        public VideoPointWrapper(VideoPointProtos.VideoPoint2 videoPoint2){
            this.videoPoint2 = videoPoint2;
        }

        public int getFrame(){
            return videoPoint2.getFrame();
        }

        public float getTimestamp(){
            return videoPoint2.getTimeStamp();
        }

    }
}
