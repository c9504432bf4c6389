package tacx.unified.communication.datamessages.ftms;

/**
 * Implemented by every message sent to the control point.
 */
public interface FitnessMachineControlPointProcedure {
    /**
     * @return one of the FTMSConstants.Operation constants
     */
    int getOperation();
}
