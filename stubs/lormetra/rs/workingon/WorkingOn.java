// Stand-in for lormetra's WorkingOn: the developer's "working on" set-up. Tasks (names such as "MockBluetooth",
// "MBMany", "LogBluetooth") come from the system property workingon.tasks (comma separated), from code that
// fills tasks before the Application starts, or from the static initialiser of the app's config class, when
// that class exists. The tasks pick extra Guice modules next to each app module.
package lormetra.rs.workingon;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.inject.Module;
import com.google.inject.util.Modules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class WorkingOn {
    public static Collection<String> tasks = new LinkedHashSet<>();
    /** The section fragment shown first; null for the first section. */
    public static Class fragmentClass;
    private static String config;
    private static boolean loaded;

    private WorkingOn() {
    }

    /** Only the first call adds the tasks of the system property and initialises the config class. */
    public static synchronized void loadConfigurationIfNeeded() {
        if (loaded) return;
        loaded = true;
        for (String task : System.getProperty("workingon.tasks", "").split(",")) {
            if (!task.trim().isEmpty()) tasks.add(task.trim());
        }
        if (config != null) {
            try {
                Class.forName(config);
            } catch (ClassNotFoundException absent) {
                // no config class: the tasks stay as they are
            }
        }
    }

    /**
     * The modules for the injector: an instance of each app module and, for each task T, the modules
     * "<app module package>.<t>.<AppModule>T" and "<app module package>.<t>.T" (t = T in lower case) that
     * exist. One marked @OverridesModule(M) overrides M's bindings, the others are added. With
     * onlyOverrideWhenInDebugMode and a non-debuggable app, only the app modules.
     */
    public static List<Module> modules(Context context, String configClassName, boolean onlyOverrideWhenInDebugMode,
                                       List<Class<? extends Module>> appModules) {
        config = configClassName;
        loadConfigurationIfNeeded();
        Map<Class<?>, Module> modules = new LinkedHashMap<>();
        for (Class<? extends Module> module : appModules) modules.put(module, create(module));
        List<Module> result = new ArrayList<>();
        if (!onlyOverrideWhenInDebugMode || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Set<String> seen = new HashSet<>();
            for (String task : tasks) {
                for (Class<? extends Module> module : appModules) {
                    String base = module.getName().substring(0, module.getName().lastIndexOf('.') + 1) + task.toLowerCase(Locale.ROOT) + ".";
                    for (String name : new String[]{base + module.getSimpleName() + task, base + task}) {
                        Class<?> found;
                        try {
                            found = Class.forName(name);
                        } catch (ClassNotFoundException absent) {
                            continue;
                        }
                        if (!seen.add(name)) continue;
                        Module taskModule = create(found);
                        OverridesModule overrides = found.getAnnotation(OverridesModule.class);
                        if (overrides != null && modules.containsKey(overrides.value())) {
                            modules.put(overrides.value(), Modules.override(modules.get(overrides.value())).with(taskModule));
                        } else {
                            result.add(taskModule);
                        }
                    }
                }
            }
        }
        result.addAll(0, modules.values());
        return result;
    }

    private static Module create(Class<?> module) {
        try {
            return (Module) module.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create module " + module.getName(), e);
        }
    }
}
