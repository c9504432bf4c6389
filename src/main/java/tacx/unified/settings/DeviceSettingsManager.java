/*
 * Contract for reading bike and rider physics parameters from a settings backend and for
 * registering change listeners.
 */
package tacx.unified.settings;

public interface DeviceSettingsManager {

    void setBasicSettingsManager(BasicSettingsManager basicSettingsManager);
    void addDelegate(SettingsManagerDelegate delegate);
    void removeDelegate(SettingsManagerDelegate delegate);

    double getBikeWeight();
    double getPersonWeight();
    double getTyreRollingResistance();
    double getTyreCircumference();
    double getAirResistanceCoefficient();
    double getProjectedFrontalSurface();
}
