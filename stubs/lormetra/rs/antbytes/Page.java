// Stand-in for lormetra.rs.antbytes.Page: byte 0 holds this page / message id; the key for AntBytes.fromAntBytes.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Page {
    int value();
}
