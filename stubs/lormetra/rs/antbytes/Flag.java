// Stand-in for lormetra.rs.antbytes.Flag: one boolean bit; bit 0 = 0x01 of byte startByte, counting on into the
// next bytes.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Flag {
    int value();

    int startByte() default 0;
}
