/*
 * Module whose eagerly created MockCalEvents adds three entries to the mock menu's Calibration
 * group, each publishing a CalibrationEvent built from a fixed value through
 * PublishCalibrationState. Each listener returns true, so the click counts as handled.
 */
package tacx.android.calibration.module.mockcalibrationevents;

import android.view.MenuItem;

import com.google.inject.AbstractModule;

import javax.inject.Inject;

import tacx.android.calibration.act.PublishCalibrationState;
import tacx.android.ui.base.MockMenuManager;
import tacx.unified.event.CalibrationEvent;

public class MockCalibrationEvents extends AbstractModule {
    @Override
    protected void configure() {
        bind(MockCalEvents.class).asEagerSingleton();
    }

    static class MockCalEvents {

        /**
         * All registration happens in this constructor, once, when the eager binding builds the
         * object at injector start.
         */
        @Inject
        public MockCalEvents(MockMenuManager mockMenuManager,
                             final PublishCalibrationState publishCalibrationState) {

            mockMenuManager.addMockMenu("Calibration", "Calibration too tight", new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // 0.9, 0.1 and 0.5 are the only values these three entries can publish, one
                    // per click.
                    publishCalibrationState.act(new CalibrationEvent(.9f));
                    return true;
                }
            });
            mockMenuManager.addMockMenu("Calibration", "Calibration too loose", new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    publishCalibrationState.act(new CalibrationEvent(.1f));
                    return true;
                }
            });
            mockMenuManager.addMockMenu("Calibration", "Calibration just right", new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    publishCalibrationState.act(new CalibrationEvent(.5f));
                    return true;
                }
            });
        }
    }
}
