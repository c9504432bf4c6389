/*
 * Lists the known trainer features, each tying an API name to icon and title resource keys. The
 * API name differs from the constant name and is used only by fromString to resolve incoming text,
 * while the resource keys are read through their getters.
 */
package tacx.unified.data.device;

import java.util.Arrays;

import tacx.unified.util.functional.CollectionUtils;

public enum TrainerFeatureType {
    SHIFTING_MECHANISM("Shifters", "ic_trainer_settings_shifting_mechanism", "trainer_settings_title_shifting_mechanism"),
    VIRTUAL_GEARS("VirtualGears", "ic_trainer_settings_virtual_gears", "trainer_settings_title_virtual_gears"),
    FAN("Fan", "ic_trainer_settings_fan", "trainer_settings_title_fan"),
    ROAD_FEEL("Roadfeel", "ic_trainer_settings_road_feel", "trainer_settings_title_road_feel"),
    DISPLAY("Display", "ic_trainer_settings_display", "trainer_settings_title_display"),
    CRANK("Crank", "ic_trainer_settings_crank", "trainer_settings_title_crank"),
    DOWNHILL_SUPPORT("Downhill Support", "ic_trainer_settings_downhill_support", "trainer_settings_title_downhill_support");

    /**
     * API spelling, for example "Roadfeel" for ROAD_FEEL and "Shifters" for SHIFTING_MECHANISM;
     * the names are all distinct, so at most one constant matches.
     */
    private final String mName;
    private final String mIconID;
    private final String mTitleID;

    TrainerFeatureType(String name, String iconID, String titleID) {
        mName = name;
        mIconID = iconID;
        mTitleID = titleID;
    }

    public String getTitleID() {
        return mTitleID;
    }

    public String getIconID() {
        return mIconID;
    }

    public static TrainerFeatureType fromString(String feature) {
        // A null feature never equals a stored name, so it is treated like any other string that
        // matches nothing.
        return CollectionUtils.firstOrNull(
                Arrays.asList(TrainerFeatureType.values()),
                item -> item.mName.equals(feature));
    }
}
