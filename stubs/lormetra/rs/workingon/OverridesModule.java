// Stand-in for lormetra's OverridesModule: a task module so marked replaces bindings of the given app module.
package lormetra.rs.workingon;

import com.google.inject.Module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OverridesModule {
    Class<? extends Module> value();
}
