/*
 * Guice module for the devices UI. It installs an assisted factory for UnifiedDialogFactory and
 * binds the class name of the Devices fragment as a tagged string. It provides a menu section that
 * uses that tag and opens inside MainActionBarActivity. Like DevicesBluetoothLogic, the eager
 * DevicesUiLogic hands the devices UI logic to LogicsUtils when the injector is created.
 */
package tacx.android.devices.module;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.assistedinject.FactoryModuleBuilder;

import javax.inject.Inject;

import tacx.android.core.MainActionBarActivity;
import tacx.android.core.data.dialog.UnifiedDialogFactory;
import tacx.android.core.data.logic.LogicsUtils;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.data.menu.SectionComponent;
import tacx.android.devices.R;
import tacx.android.devices.fragment.Devices;

public class DevicesUi extends AbstractModule {

    @Override
    protected void configure() {
        install(new FactoryModuleBuilder().build(UnifiedDialogFactory.class));
        bind(DevicesUiLogic.class).asEagerSingleton();

        // The fragment's class name is used as the tag that getDevices passes to the menu section.
        bind(String.class).annotatedWith(tacx.android.devices.annotation.Devices.class).toInstance(Devices.class.getName());

    }

    @Provides
    @Singleton
    @tacx.android.devices.annotation.Devices
    MenuComponent getDevices(SectionComponent component, @tacx.android.devices.annotation.Devices String tag) {

        component.setSectionComponentParams(tag, R.string.section_Devices);
        component.setActivityOfFragment(MainActionBarActivity.class);
        return component;
    }


    public static class DevicesUiLogic{

        @Inject
        tacx.android.devices.logic.DevicesUi devicesUiLogic;

        @Inject
        public void setLogic(LogicsUtils logicsUtils) {
            // Runs after the field is injected, and registers the logic only if it is not null.
            logicsUtils.addIfNotNull(devicesUiLogic);
        }
    }
}
