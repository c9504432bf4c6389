/*
 * Models a feature bitfield as one boolean per bit, with each @Flag giving the bit index the field
 * is read from or written to.
 */
package tacx.unified.communication.datamessages.cycling_power;

import lormetra.rs.antbytes.Flag;

/**
 * Bit indices 0 through 19 are each used exactly once, in field order, so bits 20 and above have
 * no field here.
 */
public class CyclingPowerFeature {
    @Flag(0) public boolean pedalPowerBalanceSupported;
    @Flag(1) public boolean accumulatedTorqueSupported;
    @Flag(2) public boolean wheelRevolutionDataSupported;
    @Flag(3) public boolean crankRevolutionDataSupported;
    @Flag(4) public boolean extremeMagnitudesSupported;
    @Flag(5) public boolean extremeAnglesSupported;
    @Flag(6) public boolean topAndBottomDeadSpotAnglesSupported;
    @Flag(7) public boolean accumulatedEnergySupported;
    /**
     * Bits 8 and 9 are separate flags, so the indicator and the compensation support can be
     * reported independently.
     */
    @Flag(8) public boolean offsetCompensationIndicatorSupported;
    @Flag(9) public boolean offsetCompensationSupported;
    @Flag(10) public boolean cyclingPowerMeasurementCharacteristicContentMaskingSupported;
    @Flag(11) public boolean multipleSensorLocationsSupported;
    @Flag(12) public boolean crankLengthAdjustmentSupported;
    @Flag(13) public boolean chainLengthAdjustmentSupported;
    @Flag(14) public boolean chainWeightAdjustmentSupported;
    @Flag(15) public boolean spanLengthAdjustmentSupported;
    @Flag(16) public boolean sensorMeasurementContext;
    @Flag(17) public boolean instantaneousMeasurementDirectionSupported;
    @Flag(18) public boolean factoryCalibrationDateSupported;
    @Flag(19) public boolean enhancedOffsetCompensationSupported;
}
