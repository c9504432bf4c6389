// Stand-in for lormetra.rs.antbytes.Dynamic: optional field, present when flag bit value (numbered as Flag, from
// byte 0) is set, or clear if inverse. Present fields follow each other by order from their width annotation's index.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Dynamic {
    int order();

    int value();

    boolean inverse() default false;
}
