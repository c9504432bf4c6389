/*
 * Connects this module's four setting layouts to their generated binding classes for the
 * data-binding runtime. A layout resource id is first turned into a small local constant. The root
 * view's tag must then match "layout/<name>_0" before the binding is built. getLayoutId maps the
 * other way, from tag to resource id. collectDependencies adds the base adapters mapper.
 */
package tacx.android.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tacx.android.core.databinding.SeekBarSettingBindingImpl;
import tacx.android.core.databinding.SpinnerSettingBindingImpl;
import tacx.android.core.databinding.SwitchSettingBindingImpl;
import tacx.android.core.databinding.TextSettingBindingImpl;

/**
 * This class is used by the android data binding library as a runtime container to hold and access generated classes
 * for data binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks
   * a layout this mapper doesn't handle.
   */
  private static final int LAYOUT_SEEKBARSETTING = 1;

  private static final int LAYOUT_SPINNERSETTING = 2;

  private static final int LAYOUT_SWITCHSETTING = 3;

  private static final int LAYOUT_TEXTSETTING = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.core.R.layout.seek_bar_setting, LAYOUT_SEEKBARSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.core.R.layout.spinner_setting, LAYOUT_SPINNERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.core.R.layout.switch_setting, LAYOUT_SWITCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tacx.android.core.R.layout.text_setting, LAYOUT_TEXTSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout from another module this gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the layout variant, so a view without one can't be matched to a binding
      // class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SEEKBARSETTING: {
          // Only the _0 variant tag is accepted; any other tag on a known layout throws instead of
          // returning null.
          if ("layout/seek_bar_setting_0".equals(tag)) {
            return new SeekBarSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seek_bar_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERSETTING: {
          if ("layout/spinner_setting_0".equals(tag)) {
            return new SpinnerSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCHSETTING: {
          if ("layout/switch_setting_0".equals(tag)) {
            return new SwitchSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for switch_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTSETTING: {
          if ("layout/text_setting_0".equals(tag)) {
            return new TextSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_setting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of these layouts has a case for several root views, so a known id passes the tag
      // check and still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value the lookups above use for an unknown layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is present; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so the runtime can also resolve bindings from that
    // library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. A nested holder class means the map is
   * built the first time getLayoutId runs.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/seek_bar_setting_0", tacx.android.core.R.layout.seek_bar_setting);
      sKeys.put("layout/spinner_setting_0", tacx.android.core.R.layout.spinner_setting);
      sKeys.put("layout/switch_setting_0", tacx.android.core.R.layout.switch_setting);
      sKeys.put("layout/text_setting_0", tacx.android.core.R.layout.text_setting);
    }
  }
}
