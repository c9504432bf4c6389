// Stand-in for lormetra.rs.antbytes.LSBU32BIT: unsigned 32 bits, little-endian, from the given index.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LSBU32BIT {
    int value();
}
