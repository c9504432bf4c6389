/*
 * Application class that registers the app's Guice modules and routes view clicks: plain clicks go
 * to the injected EventHelper, and overflow clicks become Popup events on the Otto bus when the
 * view carries an integer overflow tag.
 */
package tacx.android.utility;

import android.view.View;

import com.google.inject.Inject;
import com.squareup.otto.Bus;

import lormetra.rs.when.robo.EventHelper;

import java.util.List;

import roboguice.RoboGuice;

import tacx.android.calibration.module.Calibration;
import tacx.android.core.event.Popup;
import tacx.android.core.module.Core;
import tacx.android.devices.module.DevicesBluetooth;
import tacx.android.devices.module.DevicesUi;
import tacx.android.ui.base.BaseTacxApplication;
import tacx.android.utility.module.Menu;
import tacx.android.utility.module.Utility;

public class TacxUtilityApplication extends BaseTacxApplication {

    // Initializing RoboGuice without annotation database
    static {
        // Runs in a static block, so the setting is in place as soon as the class loads, before
        // any injector is created.
        RoboGuice.setUseAnnotationDatabases(false);
    }

    @Inject
    Bus bus;
    @Inject
    EventHelper eventHelper;

    @Override
    public void onClick(View view) {
        eventHelper.onClick(view, null);
    }

    @Override
    public void onOverflowClick(View view) {
        // Views whose overflow tag is absent or not an Integer are skipped, so the cast below
        // cannot fail and no popup is posted for them.
        if (view.getTag(R.id.tag_overflow) instanceof Integer) {
            bus.post(new Popup(view, (Integer) view.getTag(R.id.tag_overflow)));
        }
    }

    @Override
    protected void addModules(List<Class<? extends com.google.inject.Module>> modules) {
        modules.add(Utility.class);
        modules.add(Core.class);
        modules.add(Menu.class);
        modules.add(Calibration.class);
        modules.add(DevicesUi.class);
        modules.add(DevicesBluetooth.class);
    }

    @Override
    protected String getWorkingOnConfig() {
        // Returned as a class name string rather than a class reference.
        return "tacx.android.utility.module.WorkingOnUtility";
    }

    @Override
    protected boolean shouldOnlyOverrideWhenInDebugMode() {
        return false;
    }
}
