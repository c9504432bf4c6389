/*
 * Maps layout resources of this module to their generated binding classes for Android data
 * binding. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant,
 * then the root view's tag is checked against the expected layout tag before the matching
 * BindingImpl is built. Unknown layouts yield null rather than an error. InnerLayoutIdLookup and
 * InnerBrLookup give the reverse lookups, from tag to layout id and from binding variable id to
 * name.
 */
package tacx.android.utility;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tacx.android.utility.databinding.ActivityGearsBindingImpl;
import tacx.android.utility.databinding.FragmentDeviceSettingsListBindingImpl;
import tacx.android.utility.databinding.FragmentUtilityFeatureBindingImpl;
import tacx.android.utility.databinding.ViewGearIndicatorBindingImpl;
import tacx.android.utility.databinding.ViewSettingCardAlignmentBindingImpl;
import tacx.android.utility.databinding.ViewSettingCardConnectionBindingImpl;
import tacx.android.utility.databinding.ViewSettingCardDefaultsBindingImpl;
import tacx.android.utility.databinding.ViewSettingCardDisplayBindingImpl;
import tacx.android.utility.databinding.ViewSettingCardFanBindingImpl;
import tacx.android.utility.databinding.ViewSettingCardGearsBindingImpl;
import tacx.android.utility.databinding.ViewSettingResetBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * only an unregistered layout.
   */
  private static final int LAYOUT_ACTIVITYGEARS = 1;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSLIST = 2;

  private static final int LAYOUT_FRAGMENTUTILITYFEATURE = 3;

  private static final int LAYOUT_VIEWGEARINDICATOR = 4;

  private static final int LAYOUT_VIEWSETTINGCARDALIGNMENT = 5;

  private static final int LAYOUT_VIEWSETTINGCARDCONNECTION = 6;

  private static final int LAYOUT_VIEWSETTINGCARDDEFAULTS = 7;

  private static final int LAYOUT_VIEWSETTINGCARDDISPLAY = 8;

  private static final int LAYOUT_VIEWSETTINGCARDFAN = 9;

  private static final int LAYOUT_VIEWSETTINGCARDGEARS = 10;

  private static final int LAYOUT_VIEWSETTINGRESET = 11;

  /**
   * Capacity 11 matches the eleven layouts put in the static block; the SparseIntArray grows if
   * more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.activity_gears, LAYOUT_ACTIVITYGEARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.fragment_device_settings_list, LAYOUT_FRAGMENTDEVICESETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.fragment_utility_feature, LAYOUT_FRAGMENTUTILITYFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.view_gear_indicator, LAYOUT_VIEWGEARINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.view_setting_card_alignment, LAYOUT_VIEWSETTINGCARDALIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.view_setting_card_connection, LAYOUT_VIEWSETTINGCARDCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.view_setting_card_defaults, LAYOUT_VIEWSETTINGCARDDEFAULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.view_setting_card_display, LAYOUT_VIEWSETTINGCARDDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.view_setting_card_fan, LAYOUT_VIEWSETTINGCARDFAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.view_setting_card_gears, LAYOUT_VIEWSETTINGCARDGEARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.utility.R.layout.view_setting_reset, LAYOUT_VIEWSETTINGRESET);
  }

  /**
   * Builds the binding for a single-root layout: view is the inflated root and layoutId the
   * resource id it was inflated from.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout not registered here, e.g. one from another module, gets 0 and skips straight to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose root view has no tag cannot be matched to a binding, so this
      // fails with an exception instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string; a view of a registered layout carrying a
      // different tag throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGEARS: {
          if ("layout/activity_gears_0".equals(tag)) {
            return new ActivityGearsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gears is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSLIST: {
          if ("layout/fragment_device_settings_list_0".equals(tag)) {
            return new FragmentDeviceSettingsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUTILITYFEATURE: {
          if ("layout/fragment_utility_feature_0".equals(tag)) {
            return new FragmentUtilityFeatureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_utility_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGEARINDICATOR: {
          if ("layout/view_gear_indicator_0".equals(tag)) {
            return new ViewGearIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_gear_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGCARDALIGNMENT: {
          if ("layout/view_setting_card_alignment_0".equals(tag)) {
            return new ViewSettingCardAlignmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_card_alignment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGCARDCONNECTION: {
          if ("layout/view_setting_card_connection_0".equals(tag)) {
            return new ViewSettingCardConnectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_card_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGCARDDEFAULTS: {
          if ("layout/view_setting_card_defaults_0".equals(tag)) {
            return new ViewSettingCardDefaultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_card_defaults is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGCARDDISPLAY: {
          if ("layout/view_setting_card_display_0".equals(tag)) {
            return new ViewSettingCardDisplayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_card_display is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGCARDFAN: {
          if ("layout/view_setting_card_fan_0".equals(tag)) {
            return new ViewSettingCardFanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_card_fan is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGCARDGEARS: {
          if ("layout/view_setting_card_gears_0".equals(tag)) {
            return new ViewSettingCardGearsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_card_gears is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGRESET: {
          if ("layout/view_setting_reset_0".equals(tag)) {
            return new ViewSettingResetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_reset is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose root is several views; the tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered layout with a tagged first view still falls
      // through to null; one without a tag throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/view_setting_reset_0"
   * into its layout resource id, with 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, e.g. 11 gives "viewModel"; ids outside 0 to 12 give
   * null, as SparseArray.get does for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the baseAdapters library and of the calibration, core and devices
   * modules; a new list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new tacx.android.calibration.DataBinderMapperImpl());
    result.add(new tacx.android.core.DataBinderMapperImpl());
    result.add(new tacx.android.devices.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entries match the constants in BR one for one; a variable added there but not here makes
   * convertBrIdToString return null for it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alignmentSettingViewModel");
      sKeys.put(2, "connectionSettingViewModel");
      sKeys.put(3, "defaultsSettingViewModel");
      sKeys.put(4, "deviceSettingsList");
      sKeys.put(5, "deviceSettingsViewModel");
      sKeys.put(6, "displaySettingViewModel");
      sKeys.put(7, "fanSettingViewModel");
      sKeys.put(8, "featureViewModel");
      sKeys.put(9, "gearsSettingViewModel");
      sKeys.put(10, "resetSettingsViewModel");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "virtualGearsViewModel");
    }
  }

  /**
   * Keys are the same tag strings getDataBinder checks, so both must change together to keep
   * getLayoutId and getDataBinder consistent.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_gears_0", tacx.android.utility.R.layout.activity_gears);
      sKeys.put("layout/fragment_device_settings_list_0", tacx.android.utility.R.layout.fragment_device_settings_list);
      sKeys.put("layout/fragment_utility_feature_0", tacx.android.utility.R.layout.fragment_utility_feature);
      sKeys.put("layout/view_gear_indicator_0", tacx.android.utility.R.layout.view_gear_indicator);
      sKeys.put("layout/view_setting_card_alignment_0", tacx.android.utility.R.layout.view_setting_card_alignment);
      sKeys.put("layout/view_setting_card_connection_0", tacx.android.utility.R.layout.view_setting_card_connection);
      sKeys.put("layout/view_setting_card_defaults_0", tacx.android.utility.R.layout.view_setting_card_defaults);
      sKeys.put("layout/view_setting_card_display_0", tacx.android.utility.R.layout.view_setting_card_display);
      sKeys.put("layout/view_setting_card_fan_0", tacx.android.utility.R.layout.view_setting_card_fan);
      sKeys.put("layout/view_setting_card_gears_0", tacx.android.utility.R.layout.view_setting_card_gears);
      sKeys.put("layout/view_setting_reset_0", tacx.android.utility.R.layout.view_setting_reset);
    }
  }
}
