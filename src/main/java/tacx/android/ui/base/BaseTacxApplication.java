/*
 * Sets up dependency injection for the whole app at startup, then starts its rules. onCreate
 * gathers module classes from the subclass and combines them through WorkingOn, then builds the
 * base injector and injects this object. It then runs every collected Logic and, when both
 * optional bindings are present, starts a session. Subclasses supply the modules and WorkingOn
 * settings and declare the click handlers.
 */
package tacx.android.ui.base;

import android.app.Application;
import android.view.View;

import com.google.inject.Inject;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.List;

import lormetra.rs.le.mock.LeSessionController;
import lormetra.rs.when.logic.Logic;
import lormetra.rs.workingon.WorkingOn;
import roboguice.RoboGuice;
import tacx.android.core.annotation.DefaultSessionSource;
import tacx.android.core.data.logic.Logics;

/**
 * Builds the injector from the app's modules and the WorkingOn task modules, injects itself and
 * registers the rules of every logic the modules collected.
 */
public abstract class BaseTacxApplication extends Application {

    @Inject
    Logics logics;

    // Bound only by the mock Bluetooth modules.
    @Inject(optional = true)
    LeSessionController leSessionController;

    @Inject(optional = true)
    @DefaultSessionSource
    String defaultSessionSource;

    @Override
    public void onCreate() {
        super.onCreate();

        List<Class<? extends Module>> appModules = new ArrayList<>();
        addModules(appModules);
        List<Module> modules = new ArrayList<>();
        // The default RoboGuice module comes first, ahead of the app and WorkingOn modules.
        modules.add(RoboGuice.newDefaultRoboModule(this));
        modules.addAll(WorkingOn.modules(this, getWorkingOnConfig(), shouldOnlyOverrideWhenInDebugMode(), appModules));
        RoboGuice.getOrCreateBaseApplicationInjector(this, RoboGuice.DEFAULT_STAGE, modules.toArray(new Module[0]));
        // Must follow the injector's creation; until then logics and the optional fields stay
        // null.
        RoboGuice.getInjector(this).injectMembers(this);

        // Logics run in the injected collection's order.
        for (Logic logic : logics) {
            logic.logic();
        }

        // If either optional binding is absent, no session starts.
        if (leSessionController != null && defaultSessionSource != null) {
            leSessionController.startSession(defaultSessionSource);
        }
    }

    public abstract void onClick(View view);

    public abstract void onOverflowClick(View view);

    /** Adds the app's Guice modules, in order. */
    protected abstract void addModules(List<Class<? extends Module>> modules);

    /** The class name of the WorkingOn configuration. */
    protected abstract String getWorkingOnConfig();

    /** Whether the WorkingOn task modules apply only to a debuggable build. */
    protected abstract boolean shouldOnlyOverrideWhenInDebugMode();
}
