/*
 * A field annotation retained at run time so reflection can read it; value() defaults to -1.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrResId {

    public int value() default -1;

}
