/*
 * Guice module for the calibration feature: it installs an assisted-injection factory for
 * UnifiedDialogFactory, eagerly builds a descriptor that hands the calibration logic objects to
 * LogicsUtils, and binds the calibration fragment's class name under the Calibration qualifier
 * annotation. The provider method reads that same qualified string, so the menu entry it builds
 * points at the fragment bound in configure.
 */
package tacx.android.calibration.module;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.assistedinject.FactoryModuleBuilder;

import javax.inject.Inject;

import tacx.android.calibration.R;
import tacx.android.calibration.logic.CalibrationEvents;
import tacx.android.calibration.logic.CalibrationUi;
import tacx.android.core.MainActionBarActivity;
import tacx.android.core.data.dialog.UnifiedDialogFactory;
import tacx.android.core.data.logic.LogicsUtils;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.devices.data.menu.ConnectedDeviceSectionComponent;

public class Calibration extends AbstractModule {

    @Override
    protected void configure() {
        install(new FactoryModuleBuilder()
                .build(UnifiedDialogFactory.class));

        // Eager binding creates the descriptor as soon as the injector starts; Guice fills its
        // fields before calling its @Inject method, so both logic objects are already set when
        // setLogic runs.
        bind(CalibrationLogicDescriptor.class).asEagerSingleton();

        bind(String.class)
                .annotatedWith(tacx.android.calibration.annotation.Calibration.class)
                .toInstance(
                        tacx.android.calibration.fragment.Calibration.class.getName()
                );

    }


    @Provides
    @Singleton
    @tacx.android.calibration.annotation.Calibration
    MenuComponent getCalibration(
            ConnectedDeviceSectionComponent menuComponent,
            @tacx.android.calibration.annotation.Calibration String clazz
    ) {
        menuComponent.setSectionComponentParams(clazz, R.string.section_Calibration);
        menuComponent.setActivityOfFragment(MainActionBarActivity.class);
        // The section requires a brake device but is not opened directly just because one is
        // connected.
        menuComponent.requireBrakeDevice().setCanBeRequestedDirectlyWhenDeviceIsConnected(false);

        return menuComponent;
    }



    public static class CalibrationLogicDescriptor {

        @Inject CalibrationUi calibrationUiLogic;
        @Inject CalibrationEvents calibrationEvents;


        @Inject
        public void setLogic(LogicsUtils logicsUtils) {
            logicsUtils
                    .addIfNotNull(
                            calibrationUiLogic,
                            calibrationEvents
                    );
        }
    }
}
