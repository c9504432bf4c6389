// Stand-in for lormetra.rs.antbytes.LSBU16BIT: unsigned 16 bits, little-endian, from the given index.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LSBU16BIT {
    int value();
}
