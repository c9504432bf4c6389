package tacx.unified.communication.ant;

import lormetra.rs.le.LeDeviceState;

/**
 * Receives an ANT device's availability as ON or OFF and its changes in background-scan
 * availability.
 */
public interface AntDeviceListener {
     void antDeviceState(AntDevice antDevice, LeDeviceState state);
     void onBackgroundScanStateChanged(AntDevice antDevice, boolean backGroundScanAvailable);
}
