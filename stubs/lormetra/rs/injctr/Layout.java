// Stand-in for lormetra's injctr Layout: the layout of an activity, fragment, view or dialog content; without a
// value the layout named "<prefix>_<class name in snake case>" (see InjctrUtil.getLayout).
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    int value() default -1;
}
