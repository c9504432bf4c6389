/*
 * Holds one snapshot of trainer settings: front and rear virtual gear lists, crank length, power
 * display averaging, speed unit, fan control and level, and road feel intensity. Fields are final
 * and read through getters, so changing a value means building a new object, for example with
 * DeviceSettingsBuilder's copy constructor. The gear lists are kept as the references passed in.
 */
package tacx.unified.data.device;

import java.util.List;

public class DeviceSettings {

    private final List<Integer> mFrontVirtualGears;
    private final List<Integer> mRearVirtualGears;
    private final double mCrankLength;
    private final DisplayPowerInterval mDisplayPowerAverage;
    private final DisplaySpeedUnit mDisplaySpeedUnit;
    private final VentilationControl mVentilationControl;
    private final VentilationLevel mVentilationLevel;

    /**
     * DeviceSettingsBuilder leaves this and the crank length at −1 when no value was supplied.
     */
    private final int mRoadFeelIntensity;

    public DeviceSettings(List<Integer> frontGears, List<Integer> rearGears, double crankLength, DisplayPowerInterval displayPowerAverage, DisplaySpeedUnit displaySpeedUnit, VentilationControl ventilationControl, VentilationLevel ventilationLevel, int roadFeelIntensity) {
        mFrontVirtualGears = frontGears;
        mRearVirtualGears = rearGears;
        mCrankLength = crankLength;
        mDisplayPowerAverage = displayPowerAverage;
        mDisplaySpeedUnit = displaySpeedUnit;
        mVentilationControl = ventilationControl;
        mVentilationLevel = ventilationLevel;
        mRoadFeelIntensity = roadFeelIntensity;
    }

    public List<Integer> getFrontVirtualGears() {
        return mFrontVirtualGears;
    }

    public List<Integer> getRearVirtualGears() {
        return mRearVirtualGears;
    }

    public double getCrankLength() {
        return mCrankLength;
    }

    public DisplayPowerInterval getDisplayPowerAverage() {
        return mDisplayPowerAverage;
    }

    public DisplaySpeedUnit getDisplaySpeedUnit() {
        return mDisplaySpeedUnit;
    }

    /**
     * The fan getters return the ventilation fields; fan and ventilation name the same values.
     */
    public VentilationControl getFanControl() {
        return mVentilationControl;
    }

    public VentilationLevel getFanLevel() {
        return mVentilationLevel;
    }

    public int getRoadFeelIntensity() {
        return mRoadFeelIntensity;
    }
}
