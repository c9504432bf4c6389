// Stand-in for lormetra.rs.antbytes.UXBIT: bitLength bits from byte value, bit 0 = 0x80 of that byte,
// counting on into the next bytes; read as a big-endian number.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UXBIT {
    int value() default 0;

    int startBit() default 0;

    int bitLength() default 1;
}
