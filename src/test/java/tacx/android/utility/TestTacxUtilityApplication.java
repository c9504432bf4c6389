/*
 * Sets up process-wide state in onCreate and then hands over to the app's own start, so every
 * Robolectric test begins from the same settings. Subclasses override only tasks and fragment,
 * which onCreate reads into WorkingOn, and a test picks one of them with @Config(application =
 * ...).
 */
package tacx.android.utility;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.lang.reflect.Field;

import lormetra.rs.workingon.WorkingOn;

import org.robolectric.shadows.ShadowWebView;

import tacx.android.core.unified.impl.AndroidResourceManager;
import tacx.unified.InstanceManager;
import tacx.unified.utility.UtilityInstanceManager;

/**
 * The app as Robolectric hosts it. A device gives every installed app a signing certificate,
 * Robolectric's package manager gives none, so the package gets one before the app starts: the
 * encrypted settings derive their key from it. A device has a WebView, which the licence screen
 * needs; Robolectric reports none, so the host names one. The WorkingOn tasks of a run are those of the system
 * property workingon.tasks, or those a test's application names. The shared InstanceManager and
 * UtilityInstanceManager are made anew for each start, as in a new process.
 */
public class TestTacxUtilityApplication extends TacxUtilityApplication {

    /**
     * The default task list is a comma-separated system property; when it is unset the empty
     * default leaves WorkingOn.tasks empty.
     */
    protected String tasks() {
        return System.getProperty("workingon.tasks", "");
    }

    /** The section shown first (WorkingOn's fragmentClass); null for the first one. */
    protected Class<?> fragment() {
        return null;
    }

    @Override
    public void onCreate() {
        // The signature is built from the package name's bytes, so every start in a run gets the
        // same certificate and therefore the same derived key.
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature(getPackageName().getBytes())};
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
        // Clearing comes first so that the resource manager is set on the fresh shared instance,
        // not on one left by a previous test.
        InstanceManager.clear();
        // The JDK loads DialogType while the injector is built, before the app sets its resource manager.
        InstanceManager.sharedInstance().setResourceManager(new AndroidResourceManager(this));
        try {
            // The private static field singleton is nulled by reflection; if it is renamed or
            // removed, every app start fails with IllegalStateException.
            Field utility = UtilityInstanceManager.class.getDeclaredField("singleton");
            utility.setAccessible(true);
            utility.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // fragmentClass and tasks are static and outlive the application object, so both are reset
        // here; without the clear, tasks from an earlier test's application would add up.
        WorkingOn.fragmentClass = fragment();
        WorkingOn.tasks.clear();
        // Entries are trimmed and blank ones are dropped. For example, "MockBluetooth, MBMany"
        // gives two tasks, while the empty default splits into one blank entry and gives none.
        for (String task : tasks().split(",")) {
            if (!task.trim().isEmpty()) {
                WorkingOn.tasks.add(task.trim());
            }
        }
        // The app's own onCreate runs last, so it finds the signature, the WebView package, the
        // managers and the tasks already in place.
        super.onCreate();
    }

    /** The app with the mock Bluetooth mode playing the session of many trainers. */
    public static class MockBluetooth extends TestTacxUtilityApplication {
        @Override
        protected String tasks() {
            // MockBluetoothMenuTest and DashboardTest use this session; the menu titles and device
            // names they expect come from it.
            return "MockBluetooth,MBMany";
        }
    }

    /** The mock Bluetooth mode with the test session MBDashboard: the many devices, a Neo that identifies itself, a Magnum. */
    public static class MockDashboard extends TestTacxUtilityApplication {
        @Override
        protected String tasks() {
            // DashboardTest picks this class per test method with @Config for the scripts identify
            // neo and magnum status, which the default session lacks.
            return "MockBluetooth,MBDashboard";
        }
    }

    /** The app with the mock calibration events, showing the calibration section first. */
    public static class MockCalibrationEvents extends TestTacxUtilityApplication {
        @Override
        protected String tasks() {
            return "MockCalibrationEvents";
        }

        @Override
        protected Class<?> fragment() {
            // The calibration fragment class is stored in WorkingOn.fragmentClass before the app
            // starts, so it is the first section shown.
            return tacx.android.calibration.fragment.Calibration.class;
        }
    }

    /** The app with the fake Bluetooth logic instead of the Bluetooth one. */
    public static class FakeBluetooth extends TestTacxUtilityApplication {
        @Override
        protected String tasks() {
            return "FakeBluetooth";
        }
    }

    /** The app logging its Bluetooth LE and ANT calls. */
    public static class LogBluetooth extends TestTacxUtilityApplication {
        @Override
        protected String tasks() {
            return "LogBluetooth,LogAnt";
        }
    }

    /** The app with the mock Bluetooth mode playing the calibration scripts of several trainers. */
    public static class MockCalibrate extends TestTacxUtilityApplication {
        @Override
        protected String tasks() {
            return "MockBluetooth,MBCalibrate";
        }
    }
}
