/*
 * A runtime-retained annotation for fields, read through reflection; value() stays -1 unless one
 * is supplied.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrDimenOffset {

    public int value() default -1;

}
