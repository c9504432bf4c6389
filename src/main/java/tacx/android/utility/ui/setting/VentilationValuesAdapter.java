/*
 * Fills a spinner setting with ventilation values. The value objects are kept as items, while the
 * spinner shows their localized names resolved from each value's name key.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;

import java.util.List;

import tacx.android.core.view.SpinnerSetting;
import tacx.unified.InstanceManager;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;
import tacx.unified.settings.ResourceManager;

public class VentilationValuesAdapter extends SpinnerSetting.SpinnerSettingAdapter<VentilationValue>  {

    private final ResourceManager mResourceManager;

    public VentilationValuesAdapter(Context context) {
        super(context);
        mResourceManager = InstanceManager.resourceManager();
    }

    @Override
    public void addItems(List<VentilationValue> items) {
        // The value list and the label list grow together and in the same order, so a selected
        // label position identifies the matching value.
        mItems.addAll(items);
        for (VentilationValue item : items) {
            add(mResourceManager.getStringByKey(item.getNameKey()));
        }
    }

}
