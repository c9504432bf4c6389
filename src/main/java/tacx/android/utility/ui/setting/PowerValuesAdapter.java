/*
 * Fills a spinner adapter with power averaging options. It keeps the option objects and shows each
 * one as a localized string looked up by its name key.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import tacx.android.core.view.SpinnerSetting;
import tacx.unified.InstanceManager;
import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;
import tacx.unified.settings.ResourceManager;

public class PowerValuesAdapter extends SpinnerSetting.SpinnerSettingAdapter<PowerAveraging> {
    private final ResourceManager   mResourceManager;

    public PowerValuesAdapter(@NonNull final Context context) {
        super(context);
        mResourceManager = InstanceManager.resourceManager();
    }

    @Override
    public void addItems(@NonNull final List<PowerAveraging> powerAveragings) {
        // Objects go into mItems and labels are added in the same order, so each label's position
        // matches its object's as long as both started the same length. Items are appended, not
        // replaced.
        mItems.addAll(powerAveragings);
        for (final PowerAveraging powerAveraging : powerAveragings) {
            add(mResourceManager.getStringByKey(powerAveraging.getNameKey()));
        }
    }
}
