/*
 * A runtime annotation placed on types rather than fields; its value() falls back to -1 when
 * omitted.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Image {

    public int value() default -1;

}
