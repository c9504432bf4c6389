/*
 * Fills a spinner setting with units: each unit object goes into the adapter's item list, and a
 * localized label looked up through the shared resource manager is shown in its place.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;

import java.util.List;

import tacx.android.core.view.SpinnerSetting;
import tacx.unified.InstanceManager;
import tacx.unified.settings.ResourceManager;
import tacx.unified.settings.Unit;

public class UnitsAdapter extends SpinnerSetting.SpinnerSettingAdapter<Unit> {

    private final ResourceManager mResourceManager;

    public UnitsAdapter(Context context) {
        super(context);
        mResourceManager = InstanceManager.resourceManager();
    }

    @Override
    public void addItems(List<Unit> items) {
        // The units and their labels are appended in the same order, so the two lists stay
        // parallel as long as they were in step before the call.
        mItems.addAll(items);
        for (Unit item : items) {
            add(this.mResourceManager.getStringByKey(item.getLocalizationKey()));
        }
    }


}
