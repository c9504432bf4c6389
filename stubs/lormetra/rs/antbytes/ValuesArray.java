// Stand-in for lormetra.rs.antbytes.ValuesArray: on an int[] field its width annotation repeats from its index
// to the end of the data.
package lormetra.rs.antbytes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ValuesArray {
}
