/*
 * Guice module, marked as overriding Core, that supplies fixed values for tests: "1.2.3" as the
 * AppVersion-qualified string and a Dutch ("nl") Locale. configure binds nothing, so both come
 * from the Provides methods.
 */
package tacx.android.core.module.test;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;

import lormetra.rs.workingon.OverridesModule;

import java.util.Locale;

import tacx.android.core.annotation.AppVersion;
import tacx.android.core.module.Core;

@OverridesModule(Core.class)
public class CoreTest extends AbstractModule {
    @Override
    protected void configure() {

    }

    @Provides
    @AppVersion
    String version() {
        return "1.2.3";
    }

    @Provides
    Locale getLocale() {
        return new Locale("nl");
    }
}
