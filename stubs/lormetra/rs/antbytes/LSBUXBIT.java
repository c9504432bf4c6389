// Stand-in for lormetra.rs.antbytes.LSBUXBIT: bitLength bits from byte value, bit 0 = 0x01 of that byte,
// counting on into the next bytes (bit 8 = 0x01 of the next); lowest bit first.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LSBUXBIT {
    int value();

    int startBit();

    int bitLength();
}
