// Stand-in for lormetra.rs.antbytes.Required: the field must read this value for AntBytes.fromAntBytes to pick
// the class.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
    int value();
}
