/*
 * A runtime field annotation readable by reflection, with value() equal to -1 unless set
 * explicitly.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrString {

    public int value() default -1;

}
