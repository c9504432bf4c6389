/*
 * Reads the display measurement unit from the backend and lets subclasses tell delegates when it
 * changed. The backend must be set before getCurrentUnit is called.
 */
package tacx.unified.settings;

import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultUnitSettingsManager implements UnitSettingManager {

    protected BasicSettingsManager basicSettingsManager;

    private CopyOnWriteArrayList<SettingsManagerDelegate> delegates = new CopyOnWriteArrayList<>();

    @Override
    public void addDelegate(SettingsManagerDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public void removeDelegate(SettingsManagerDelegate delegate) {
        delegates.remove(delegate);
    }

    @Override
    public void setBasicSettingsManager(BasicSettingsManager basicSettingsManager) {
        this.basicSettingsManager = basicSettingsManager;
    }

    @Override
    public Unit getCurrentUnit() {
        // Falls back to the metric system's name when nothing is stored; the stored name is then
        // resolved by Unit.getUnitWithName.
        String stringValue = basicSettingsManager.getString(
                SettingsFields.MEASUREMENT_UNITS_FOR_DISPLAY.getName(),
                Unit.METRIC_SYSTEM.getName());
        return Unit.getUnitWithName(stringValue);
    }

    /**
     * Each delegate gets the same MEASUREMENT_UNITS_FOR_DISPLAY field.
     */
    protected void unitUpdated() {
        for (SettingsManagerDelegate delegate : delegates) {
            delegate.settingChanged(SettingsFields.MEASUREMENT_UNITS_FOR_DISPLAY);
        }
    }
}
