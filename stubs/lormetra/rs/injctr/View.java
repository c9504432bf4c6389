// Stand-in for lormetra's injctr View: a field set to the view with the given id; without a value the view
// whose id is the field name in snake case (floatDemoButton: float_demo_button, icon1: icon_1).
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface View {
    int value() default -1;
}
