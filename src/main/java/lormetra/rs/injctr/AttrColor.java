/*
 * A runtime-retained field annotation readable by reflection, whose value() falls back to -1 when
 * omitted.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrColor {

    public int value() default -1;

}
