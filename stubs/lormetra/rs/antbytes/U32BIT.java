// Stand-in for lormetra.rs.antbytes.U32BIT: unsigned 32 bits, big-endian, from the given index.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface U32BIT {
    int value();
}
