/*
 * Decodes page 240 into boolean fault and warning flags, each placed by a startByte and a value in
 * its Flag annotation. The class has no logic, so a field reads false until something fills it.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import lormetra.rs.antbytes.Flag;
import lormetra.rs.antbytes.Page;

public class NeoError {

    @SuppressWarnings("unused")
    @Page(240)
    int page;       // Set by interface, should contain 240

    /**
     * Declared first but sits at value 6 of startByte 6, after the six warning flags at values 0
     * to 5 further down.
     */
    @Flag(startByte = 6, value = 6) public boolean capasitiveSensorInterfaceFault;
    @Flag(startByte = 3, value = 0) public boolean crankSettingWarning;
    @Flag(startByte = 2, value = 0) public boolean motorControlVersionMismatch;
    @Flag(startByte = 2, value = 1) public boolean userInterfaceVersionMismatch;
    /**
     * Each startByte and value pair appears once: startByte 2 uses values 0 and 1, 3 uses 0, 4
     * uses 0 to 10 and 6 uses 0 to 6, so a new flag needs an unused pair.
     */
    @Flag(startByte = 4, value = 0) public boolean systemAlertErrorVBusHigh;
    @Flag(startByte = 4, value = 1) public boolean systemAlertErrorVBusHighOffline;
    @Flag(startByte = 4, value = 2) public boolean systemAlertErrorTHeatsinkMax;
    @Flag(startByte = 4, value = 3) public boolean systemAlertErrorTHeatsinkMin;
    @Flag(startByte = 4, value = 4) public boolean systemAlertErrorTLoadMax;
    @Flag(startByte = 4, value = 5) public boolean systemAlertErrorTLoadMin;
    @Flag(startByte = 4, value = 6) public boolean systemAlertErrorTMotorMax;
    @Flag(startByte = 4, value = 7) public boolean systemAlertErrorTMotorMin;
    @Flag(startByte = 4, value = 8) public boolean systemAlertErrorCtrl;
    @Flag(startByte = 4, value = 9) public boolean systemAlertErrorEst;
    @Flag(startByte = 4, value = 10) public boolean systemAlertErrorMaxBrakeEnergy;
    @Flag(startByte = 6, value = 0) public boolean systemAlertWarningTHeatsinkHigh;
    @Flag(startByte = 6, value = 1) public boolean systemAlertWarningTLoadHigh;
    @Flag(startByte = 6, value = 2) public boolean systemAlertWarningTMotorHigh;
    @Flag(startByte = 6, value = 3) public boolean systemAlertWarningFanDriver;
    @Flag(startByte = 6, value = 4) public boolean systemAlertWarningExtFlashRead  ;
    @Flag(startByte = 6, value = 5) public boolean systemAlertWarningExtFlashInit;
}
