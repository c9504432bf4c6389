/*
 * A runtime-retained annotation for fields, visible to reflection; value() falls back to -1 if
 * omitted.
 */
package lormetra.rs.injctr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttrPosDesc {

    public int value() default -1;

}
