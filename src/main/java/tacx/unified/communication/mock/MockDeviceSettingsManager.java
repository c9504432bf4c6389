/*
 * Supplies fixed rider and bike settings to code that needs a DeviceSettingsManager. Every
 * physical value starts at 0.0 and only the bike weight has a setter; delegates are accepted but
 * never stored or called, so no change notifications are sent.
 */
package tacx.unified.communication.mock;

import tacx.unified.settings.BasicSettingsManager;
import tacx.unified.settings.DeviceSettingsManager;
import tacx.unified.settings.SettingsManagerDelegate;

public
class MockDeviceSettingsManager implements DeviceSettingsManager {
    double bikeWeight;
    double personWeight;
    double tyreRollingResistance;
    double airResistanceCoefficient;
    double projectedFrontalSurface;
    double tyreCircumference;
    /**
     * Defaults to a MockBasicSettingsManager, so a basic settings manager is present even when
     * setBasicSettingsManager is never called.
     */
    BasicSettingsManager basicSettingsManager = new MockBasicSettingsManager();

    @Override
    public
    void setBasicSettingsManager(BasicSettingsManager basicSettingsManager) {
        this.basicSettingsManager = basicSettingsManager;
    }

    @Override
    public
    double getBikeWeight() {
        return bikeWeight;
    }


    /**
     * This is the only setter; the other getters keep returning 0.0.
     */
    public
    void setBikeWeight(double bikeWeight) {
        this.bikeWeight = bikeWeight;
    }

    @Override
    public
    double getPersonWeight() {
        return personWeight;
    }

    @Override
    public
    double getTyreRollingResistance() {
        return tyreRollingResistance;
    }

    @Override
    public
    double getAirResistanceCoefficient() {
        return airResistanceCoefficient;
    }

    @Override
    public
    double getProjectedFrontalSurface() {
        return projectedFrontalSurface;
    }

    @Override
    public
    double getTyreCircumference() {
        return tyreCircumference;
    }

    @Override
    public
    void addDelegate(SettingsManagerDelegate delegate) {

    }

    @Override
    public
    void removeDelegate(SettingsManagerDelegate delegate) {

    }
}
