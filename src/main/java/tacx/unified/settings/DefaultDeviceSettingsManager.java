/*
 * Serves rider and bike parameters to physics code and broadcasts setting changes to registered
 * delegates. Bike and body weight come from the backend, falling back to unit defaults, while tyre
 * and aerodynamic values always return their unit defaults. setBasicSettingsManager must be called
 * before either weight getter, which dereferences the backend.
 */
package tacx.unified.settings;

import java.util.concurrent.CopyOnWriteArrayList;

import tacx.unified.base.UnitType;

public class DefaultDeviceSettingsManager implements DeviceSettingsManager {

    /*
    Fields
     */
    protected BasicSettingsManager basicSettingsManager;

    /**
     * A copy-on-write list iterates over a snapshot, so a delegate may add or remove delegates
     * while being notified without breaking the loop.
     */
    private CopyOnWriteArrayList<SettingsManagerDelegate> delegates = new CopyOnWriteArrayList<>();

    /*
    Delegates
     */

    private void delegates(DelegateAction action) {
        for (SettingsManagerDelegate delegate : delegates) {
            action.notifyDelegate(delegate);
        }
    }

    @Override
    public void addDelegate(SettingsManagerDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public void removeDelegate(SettingsManagerDelegate delegate) {
        delegates.remove(delegate);
    }

    /*
    Setters
     */

    @Override
    public void setBasicSettingsManager(BasicSettingsManager basicSettingsManager) {
        this.basicSettingsManager = basicSettingsManager;
    }

    /*
    Getters
     */

    @Override
    public double getBikeWeight() {
        // Uses the field name as the key; an unset weight returns the default of the bike-weight
        // unit type.
        return basicSettingsManager.getDouble(
                SettingsFields.BIKE_WEIGHT.getName(),
                UnitInfo.infoForUnitType(UnitType.SETTING_BIKE_WEIGHT).getDefaultValue()
        );
    }

    @Override
    public double getPersonWeight() {
        return basicSettingsManager.getDouble(
                SettingsFields.PERSON_WEIGHT.getName(),
                UnitInfo.infoForUnitType(UnitType.SETTING_BODY_WEIGHT).getDefaultValue()
        );
    }

    @Override
    public double getTyreRollingResistance() {
        // Ignores stored settings and returns the unit default; the same holds for the three
        // getters below.
        return UnitInfo.infoForUnitType(UnitType.TYRE_ROLLING_RESISTANCE).getDefaultValue();
    }

    @Override
    public double getTyreCircumference() {
        return UnitInfo.infoForUnitType(UnitType.TYRE_CIRCUMFERENCE).getDefaultValue();
    }

    @Override
    public double getAirResistanceCoefficient() {
        return UnitInfo.infoForUnitType(UnitType.AIR_RESISTANCE_COEFFICIENT).getDefaultValue();
    }

    @Override
    public double getProjectedFrontalSurface() {
        return UnitInfo.infoForUnitType(UnitType.PROJECTED_FRONTAL_SURFACE).getDefaultValue();
    }

    /*
    Actions
     */

    public void settingChanged(SettingsFields settingsField) {
        delegates(new DelegateAction() {
            @Override
            public void notifyDelegate(SettingsManagerDelegate delegate) {
                delegate.settingChanged(settingsField);
            }
        });
    }

    private interface DelegateAction {
        void notifyDelegate(SettingsManagerDelegate delegate);
    }
}
