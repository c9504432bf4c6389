/*
 * Unit settings stub that always reports metric units.
 */
package tacx.unified.communication.mock;

import tacx.unified.settings.BasicSettingsManager;
import tacx.unified.settings.SettingsManagerDelegate;
import tacx.unified.settings.Unit;
import tacx.unified.settings.UnitSettingManager;

public class MockUnitSettingManager implements UnitSettingManager {

    BasicSettingsManager basicSettingsManager = new MockBasicSettingsManager();

    /**
     * The stored manager is never read by getCurrentUnit.
     */
    @Override
    public void setBasicSettingsManager(BasicSettingsManager basicSettingsManager) {
        this.basicSettingsManager = basicSettingsManager;
    }

    @Override
    public Unit getCurrentUnit() {
        return Unit.METRIC_SYSTEM;
    }

    /**
     * Delegates are not stored, so none is ever told of a unit change.
     */
    @Override
    public void addDelegate(SettingsManagerDelegate delegate) {

    }

    @Override
    public void removeDelegate(SettingsManagerDelegate delegate) {

    }
}
