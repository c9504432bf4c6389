/*
 * Maps protobuf segment types to the measurement scale and training type, picks a segment type for
 * a free training, and maps road surfaces to road types. The eight supported segment types come as
 * distance and time variants of heart rate, power, slope and relative power, and anything else
 * raises an error.
 */
package tacx.unified.protos.util;

import com.evrevio.model.RoadSurfacesProtos;
import com.evrevio.model.SegmentTypeProtos;

import tacx.training.RoadType;
import tacx.unified.base.MeasurementScale;
import tacx.unified.base.TrainingType;
import tacx.unified.protos.ProtoBufException;

public class SegmentTypeUtils {

    /**
     * These build messages such as "Unsupported MeasurementScale!" from the simple class names.
     */
    public static final String UNSUPPORTED_MEASUREMENT_SCALE_ERR_MSG = "Unsupported " + MeasurementScale.class.getSimpleName() + "!";
    public static final String UNSUPPORTED_SEGMENT_TYPE_ERR_MSG = "Unsupported " + SegmentTypeProtos.SegmentType.class.getSimpleName() + "!";
    public static final String UNSUPPORTED_TRAINING_TYPE_ERR_MSG = "Unsupported " + TrainingType.class.getSimpleName() + "!";

     /**
      * Distance variants map to DISTANCE and time variants to TIME; any other type throws a
      * checked ProtoBufException wrapping an IllegalArgumentException.
      */
     public static MeasurementScale getMeasurementScale(SegmentTypeProtos.SegmentType segmentType) throws ProtoBufException {
         switch (segmentType) {
             case HEART_RATE_DISTANCE:
             case POWER_DISTANCE:
             case SLOPE_DISTANCE:
             case RELATIVE_POWER_DISTANCE:
                 return MeasurementScale.DISTANCE;
             case HEART_RATE_TIME:
             case POWER_TIME:
             case SLOPE_TIME:
             case RELATIVE_POWER_TIME:
                 return MeasurementScale.TIME;
             default:
                 throw new ProtoBufException(
                         new IllegalArgumentException(
                                 UNSUPPORTED_SEGMENT_TYPE_ERR_MSG));
         }
     }

     /**
      * Covers the same eight types as getMeasurementScale without regard to distance or time, and
      * maps relative power to FTP; unlike getMeasurementScale, it throws an unchecked
      * IllegalArgumentException for any other type.
      */
     public static TrainingType getTrainingType(SegmentTypeProtos.SegmentType segmentType) {
         switch (segmentType) {
             case HEART_RATE_DISTANCE:
             case HEART_RATE_TIME:
                 return TrainingType.HEART_RATE;
             case POWER_DISTANCE:
             case POWER_TIME:
                 return TrainingType.POWER;
             case SLOPE_DISTANCE:
             case SLOPE_TIME:
                 return TrainingType.SLOPE;
             case RELATIVE_POWER_DISTANCE:
             case RELATIVE_POWER_TIME:
                 return TrainingType.FTP;
             default:
                 throw new IllegalArgumentException(UNSUPPORTED_SEGMENT_TYPE_ERR_MSG);
         }
     }

    /**
     * Slope trainings, real or virtual, become distance-based, while power and heart rate
     * trainings become time-based; any other training type throws a RuntimeException.
     */
    public static SegmentTypeProtos.SegmentType getSegmentTypeForFreeTraining(TrainingType trainingType) {
        switch (trainingType) {
            case SLOPE:
            case VIRTUAL_SLOPE:
                return SegmentTypeProtos.SegmentType.SLOPE_DISTANCE;
            case POWER:
            case VIRTUAL_POWER:
                return SegmentTypeProtos.SegmentType.POWER_TIME;
            case HEART_RATE:
                return SegmentTypeProtos.SegmentType.HEART_RATE_TIME;
            default:
                throw new RuntimeException(trainingType + " is not suitable for a Free Training");
        }
    }

    /**
     * Any surface without a matching case becomes RoadType.NONE instead of causing an error.
     */
    public static RoadType getRoadType(RoadSurfacesProtos.RoadSurfaces surface) {
        switch (surface) {
            case ROAD_SURFACE_ICE:
                return RoadType.ICE;
            case ROAD_SURFACE_DIRT:
                return RoadType.DIRT;
            case ROAD_SURFACE_CATTLE_GRATE:
                return RoadType.CATTLE_GRATE;
            case ROAD_SURFACE_COBBLE_HARD:
                return RoadType.COBBLE_HARD;
            case ROAD_SURFACE_COBBLE_SOFT:
                return RoadType.COBBLE_SOFT;
            case ROAD_SURFACE_GRAVEL:
                return RoadType.GRAVEL;
            case ROAD_SURFACE_STONES:
                return RoadType.STONES;
            case ROAD_SURFACE_WOODEN_BOARDS:
                return RoadType.WOODEN_BOARDS;
            case ROAD_SURFACE_CONCRETE_PLATES:
                return RoadType.CONCRETE_PLATES;
            case ROAD_SURFACE_ASPHALT:
                return RoadType.ASPHALT;
            default:
                return RoadType.NONE;
        }
    }
}
