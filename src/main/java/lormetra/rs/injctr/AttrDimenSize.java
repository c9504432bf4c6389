/*
 * A field annotation retained at run time so reflection sees it; value() defaults to -1 if
 * omitted.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrDimenSize {

    public int value() default -1;

}
