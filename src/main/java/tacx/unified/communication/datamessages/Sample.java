package tacx.unified.communication.datamessages;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a sample.
 */

@Target (ElementType.TYPE)
@Retention(value=RetentionPolicy.RUNTIME)
public @interface Sample {
}
