/*
 * A runtime-retained field annotation that reflection can read; value() is -1 unless a value is
 * given.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Attr {

    public int value() default -1;

}
