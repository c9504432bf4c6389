/*
 * Holds one meter value for a fixed unit type and formats the value and its unit through that
 * type's UnitInfo. The value starts at 0.0 and counts as absent while it is 0.0 or NaN, so a real
 * reading of exactly zero also reports hasValue as false.
 */
package tacx.unified.utility.ui.home.status;

import tacx.unified.base.UnitType;
import tacx.unified.settings.UnitInfo;

public class UtilityDeviceMeterReading {
    private final UnitType mUnitType;
    private double mValue;

    protected UtilityDeviceMeterReading(UnitType unitType) {
        mUnitType = unitType;
        mValue = 0.0;
    }

    protected void setValue(double value) {
        mValue = value;
    }

    public String getValueText() {
        return getUnitInfo().displayValue(mValue);
    }

    public String getUnitInfoText() {
        return getUnitInfo().getUnitForValue(mValue);
    }

    public boolean hasValue() {
        return mValue != 0.0 && !Double.isNaN(mValue);
    }

    public UnitType getUnitType() {
        return mUnitType;
    }

    private UnitInfo getUnitInfo() {
        return UnitInfo.infoForUnitType(mUnitType);
    }
}
