/*
 * Contract for running a brake peripheral's calibration and tracking when one is due; as a
 * PeripheralManagerDelegate it also receives peripheral events.
 */
package tacx.unified.communication;

import tacx.unified.settings.SettingsManager;

public interface CalibrationManager extends PeripheralManagerDelegate {
    void addDelegate (CalibrationManagerDelegate delegate);
    void removeDelegate (CalibrationManagerDelegate delegate);
    boolean startCalibration ();
    boolean endCalibration ();
    boolean needsCalibration();
    void storeSuccess();
    void storeSkipped();
    void setSettingsManager(SettingsManager settingsManager);

}
