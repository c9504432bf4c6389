/*
 * Holds the machine's feature bit flags as booleans, one field per bit. The first group, with no
 * start byte, reports which measurements the machine can deliver; the second group restarts its
 * bit numbers at startByte 4 and reports which targets and settings it accepts. Target bit n pairs
 * with FTMSConstants.Operation code n + 2, so powerTargetSettingSupported (bit 3) covers
 * SET_TARGET_POWER (5) and spinDownControlSupported (bit 15) covers SPIN_DOWN_CONTROL (19).
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.Flag;

public class FTMSFeature {

    /**
     * Measurement flags, bits 0 to 16; no field is declared for higher bits of this group.
     */
    @Flag(0)
    public boolean averageSpeedSupported;
    @Flag(1)
    public boolean cadenceSupported;
    @Flag(2)
    public boolean totalDistanceSupported;
    @Flag(3)
    public boolean inclinationSupported;
    @Flag(4)
    public boolean elevationGainSupported;
    @Flag(5)
    public boolean paceSupported;
    @Flag(6)
    public boolean stepCountSupported;
    @Flag(7)
    public boolean resistanceLevelSupported;
    @Flag(8)
    public boolean strideCountSupported;
    @Flag(9)
    public boolean expendedEnergySupported;
    @Flag(10)
    public boolean heartRateMeasurementSupported;
    @Flag(11)
    public boolean metabolicEquivalentSupported;
    @Flag(12)
    public boolean elapsedTimeSupported;
    @Flag(13)
    public boolean remainingTimeSupported;
    @Flag(14)
    public boolean powerMeasurementSupported;
    @Flag(15)
    public boolean forceOnBeltAndPowerOutputSupported;
    @Flag(16)
    public boolean userDataRetentionSupported;

    @Flag(startByte = 4, value = 0)
    public boolean speedTargetSettingSupported;
    @Flag(startByte = 4, value = 1)
    public boolean inclinationTargetSettingSupported;
    @Flag(startByte = 4, value = 2)
    public boolean resistanceTargetSettingSupported;
    @Flag(startByte = 4, value = 3)
    public boolean powerTargetSettingSupported;
    @Flag(startByte = 4, value = 4)
    public boolean heartRateTargetSettingSupported;
    @Flag(startByte = 4, value = 5)
    public boolean targetedExpendedEnergyConfigurationSupported;
    @Flag(startByte = 4, value = 6)
    public boolean targetedStepNumberConfigurationSupported;
    @Flag(startByte = 4, value = 7)
    public boolean targetedStrideNumberConfigurationSupported;
    @Flag(startByte = 4, value = 8)
    public boolean targetedDistanceConfigurationSupported;
    @Flag(startByte = 4, value = 9)
    public boolean targetedTrainingTimeConfigurationSupported;
    @Flag(startByte = 4, value = 10)
    public boolean targetedTimeinTwoHeartRateZonesConfigurationSupported;
    @Flag(startByte = 4, value = 11)
    public boolean targetedTimeinThreeHeartRateZonesConfigurationSupported;
    @Flag(startByte = 4, value = 12)
    public boolean targetedTimeinFiveHeartRateZonesConfigurationSupported;
    @Flag(startByte = 4, value = 13)
    public boolean indoorBikeSimulationParametersSupported;
    @Flag(startByte = 4, value = 14)
    public boolean wheelCircumferenceConfigurationSupported;
    @Flag(startByte = 4, value = 15)
    public boolean spinDownControlSupported;
    @Flag(startByte = 4, value = 16)
    public boolean targetedCadenceConfigurationSupported;
}
