// Stand-in for lormetra.rs.antbytes.U16BIT: unsigned 16 bits, big-endian, from the given index.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface U16BIT {
    int value();
}
