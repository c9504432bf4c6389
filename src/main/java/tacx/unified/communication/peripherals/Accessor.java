/*
 * Defines the handle through which callers check validity, release access, query capabilities and
 * send trainer commands such as resistance, slope, calibration and power to a peripheral.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.communication.datamessages.fec.specific.neo.RoadFeel;

public interface Accessor {

  boolean isValid();

  void release();

  Peripheral getPeripheral();

  boolean hasCapability(Capability capability);

  /**
   * Every command below has an empty default body, so an implementation overrides only what its
   * device supports and any other call does nothing.
   */
  default void setRoadFeel(RoadFeel roadFeel, int value) {

  };

  default void setSlope(double slope, double windResistance, double rolling) {

  };

  default void setForce(int force) {

  }

  default void startCalibration() {

  }

  default void endCalibration() {

  }

  default void changeIsotonic(boolean includeDecimal, double intValue) {

  }

  default void setWheelDiameter(double wheelDiameter) {

  }

  default void setWeight(double riderWeight, double bikeWeight) {

  }

  default void resetToFactoryDefault() {

  }

  default void changeTrainingSetPoint(boolean patchOldNeoWithDecimal, int value) {

  }

  default void setPower(int watt) {

  }
}
