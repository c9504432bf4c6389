/*
 * A field annotation kept at run time for reflection; value() defaults to -1 when no value is
 * written.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrDimen {

    public int value() default -1;
}
