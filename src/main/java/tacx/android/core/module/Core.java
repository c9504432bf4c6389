/*
 * Guice module for the core package: it binds the logic and menu container types and a shared
 * event bus, builds assisted-injection factories, and provides the app version, locale and
 * DialogManager. CoreLogic is bound as an eager singleton, so at injector creation its injected
 * setLogic adds the core logic instance to LogicsUtils.
 */
package tacx.android.core.module;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.Locale;

import javax.inject.Inject;

import tacx.android.core.R;
import tacx.android.core.annotation.AppVersion;
import tacx.android.core.annotation.MainMenu;
import tacx.android.core.data.dialog.UnifiedDialogFactory;
import tacx.android.core.data.logic.Logics;
import tacx.android.core.data.logic.LogicsArray;
import tacx.android.core.data.logic.LogicsUtils;
import tacx.android.core.data.menu.MenuComponents;
import tacx.android.core.data.menu.MenuComponentsArrayList;
import tacx.android.core.provider.AddOrMoveMenuComponents;
import tacx.unified.InstanceManager;
import tacx.unified.communication.dialogs.DialogManager;

/**
 * Module for core items; Locale
 */

public class Core extends AbstractModule {

    /**
     * Caches the first locale found; because this module instance holds it, later requests return
     * the same value even if the system locale changes.
     */
    Locale locale;

    @Override
    protected void configure() {

        bind(CoreLogic.class).asEagerSingleton();

        install(new FactoryModuleBuilder()
                .build(AddOrMoveMenuComponents.class));

        install(new FactoryModuleBuilder()
                .build(UnifiedDialogFactory.class));

        bind(Logics.class).to(LogicsArray.class);
        bind(MenuComponents.class).to(MenuComponentsArrayList.class);

        // A single Bus for the whole injector; ThreadEnforcer.MAIN makes it require posting and
        // registering on the main thread.
        bind(Bus.class).toInstance(new Bus(ThreadEnforcer.MAIN));
        bind(Integer.class).annotatedWith(MainMenu.class).toInstance(R.menu.global);
    }

    @Provides
    @AppVersion
    String version(Context ctx) {
        String version;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to a fixed label when the package lookup fails, instead of letting the
            // exception propagate.
            version = "Undetermined";
        }
        return version;
    }

    @Provides
    Locale getLocale(Context ctx){
        if (locale == null) {
            // Reads the device-wide configuration from Resources.getSystem() rather than the given
            // context.
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        }
        return locale;
    }

    @Provides
    DialogManager dialogManager() {
        return InstanceManager.dialogManager();
    }

    public static class CoreLogic {

        @Inject
        tacx.android.core.logic.Core coreLogic;

        /**
         * Guice runs method injection after field injection, so addIfNotNull receives the injected
         * coreLogic.
         */
        @Inject
        public void setLogic(LogicsUtils logics) {
            logics.addIfNotNull(coreLogic);
        }
    }

}
