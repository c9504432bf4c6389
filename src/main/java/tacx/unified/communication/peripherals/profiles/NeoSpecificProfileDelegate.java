/*
 * Optional callbacks a Neo profile uses to report training set point, road feel and isotonic
 * changes. Each has an empty default, so implementers override only what they need.
 */
package tacx.unified.communication.peripherals.profiles;

import tacx.unified.communication.datamessages.fec.specific.neo.RoadFeel;

public interface NeoSpecificProfileDelegate extends TacxPeripheralProfileDelegate {

    default void onIsotonicChanged(boolean isotonicEnabled, double isotonicResistance) {}

    default void onRoadFeelChanged(RoadFeel roadFeelType, int roadSurfaceIntensity) {}

    default void onTrainingSetPointChanged(boolean hasIsokinetic, int trainingSetPoint) {}
}
