/*
 * Creates DeviceSettings either from scratch or by copying an existing object and then overriding
 * selected values. Unset numbers stay at −1 and unset enums at UNDEFINED, so a reader can tell
 * that a value was never supplied; unset gear lists stay null. Every setter returns the builder
 * for chaining, and build can be called any number of times.
 */
package tacx.unified.data.device;

import java.util.List;

public class DeviceSettingsBuilder {
    /**
     * Not final: a field initializer reads these values each time a builder is created, so
     * reassigning one affects only builders created afterwards.
     */
    public static int CRANK_LENGTH_DEFAULT = -1;
    public static int ROAD_FEEL_DEFAULT = -1;

    private List<Integer> mFrontVirtualGears;
    private List<Integer> mRearVirtualGears;
    private double mCrankLength = CRANK_LENGTH_DEFAULT;
    private DisplayPowerInterval mDisplayPowerAverage = DisplayPowerInterval.UNDEFINED;
    private DisplaySpeedUnit mDisplaySpeedUnit = DisplaySpeedUnit.UNDEFINED;
    private VentilationControl mVentilationControl = VentilationControl.UNDEFINED;
    private VentilationLevel mVentilationLevel = VentilationLevel.UNDEFINED;
    private int mRoadFeelIntensity = ROAD_FEEL_DEFAULT;

    public DeviceSettingsBuilder() {
    }

    /**
     * Copies every field, including the gear list references, so the builder starts out identical
     * to the given settings; a null argument throws NullPointerException.
     */
    public DeviceSettingsBuilder(DeviceSettings deviceSettings) {
        mFrontVirtualGears = deviceSettings.getFrontVirtualGears();
        mRearVirtualGears = deviceSettings.getRearVirtualGears();
        mCrankLength = deviceSettings.getCrankLength();
        mDisplayPowerAverage = deviceSettings.getDisplayPowerAverage();
        mDisplaySpeedUnit = deviceSettings.getDisplaySpeedUnit();
        mVentilationControl = deviceSettings.getFanControl();
        mVentilationLevel = deviceSettings.getFanLevel();
        mRoadFeelIntensity = deviceSettings.getRoadFeelIntensity();
    }

    public DeviceSettings build() {
        // Arguments follow the DeviceSettings constructor order.
        return new DeviceSettings(mFrontVirtualGears, mRearVirtualGears, mCrankLength, mDisplayPowerAverage, mDisplaySpeedUnit, mVentilationControl, mVentilationLevel, mRoadFeelIntensity);
    }

    public DeviceSettingsBuilder setFrontVirtualGears(List<Integer> frontVirtualGears) {
        mFrontVirtualGears = frontVirtualGears;
        return this;
    }

    public DeviceSettingsBuilder setRearVirtualGears(List<Integer> rearVirtualGears) {
        mRearVirtualGears = rearVirtualGears;
        return this;
    }

    public DeviceSettingsBuilder setCrankLength(double crankLength) {
        mCrankLength = crankLength;
        return this;
    }

    public DeviceSettingsBuilder setDisplayPowerAverage(DisplayPowerInterval displayPowerAverage) {
        mDisplayPowerAverage = displayPowerAverage;
        return this;
    }

    public DeviceSettingsBuilder setDisplaySpeedUnit(DisplaySpeedUnit displaySpeedUnit) {
        mDisplaySpeedUnit = displaySpeedUnit;
        return this;
    }

    public DeviceSettingsBuilder setFanControl(VentilationControl less) {
        mVentilationControl = less;
        return this;
    }

    public DeviceSettingsBuilder setFanLevel(VentilationLevel low) {
        mVentilationLevel = low;
        return this;
    }

    public DeviceSettingsBuilder setRoadFeelIntensity(int level) {
        mRoadFeelIntensity = level;
        return this;
    }
}
