/*
 * A runtime field annotation where both name() and value() have defaults, so it can be written
 * with no arguments at all.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrLayoutDimen {

    public String name() default "";

    public int value() default -1;
}
