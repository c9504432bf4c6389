/*
 * Fills a spinner setting with ventilation speeds. Each speed is kept in the item list, and the
 * spinner shows its name, looked up by key through the resource manager.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;

import java.util.List;

import tacx.android.core.view.SpinnerSetting;
import tacx.unified.InstanceManager;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;
import tacx.unified.settings.ResourceManager;

public class VentilationSpeedAdapter extends SpinnerSetting.SpinnerSettingAdapter<VentilationSpeed> {

    private final ResourceManager mResourceManager;

    public VentilationSpeedAdapter(Context context) {
        super(context);
        mResourceManager = InstanceManager.resourceManager();
    }

    @Override
    public void addItems(List<VentilationSpeed> items) {
        // Objects are stored first and labels appended in the same loop order, so the label at a
        // position stays matched to the speed at that index.
        mItems.addAll(items);
        for (VentilationSpeed item : items) {
            add(mResourceManager.getStringByKey(item.getNameKey()));
        }
    }

}
