// Stand-in for lormetra.rs.antbytes.S8BIT: signed byte at the given index.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface S8BIT {
    int value();
}
