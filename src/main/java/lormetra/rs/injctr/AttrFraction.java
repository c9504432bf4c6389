/*
 * A runtime field annotation whose base() and pbase() have no defaults, so every use must give
 * both; value() defaults to -1.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrFraction {

    public int value() default -1;

    public int base();

    public int pbase();

}
