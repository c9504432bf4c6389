/*
 * Runtime-retained annotation for types, holding one int value that is 0 when unset, readable by
 * reflection.
 */
package tacx.android.core.annotation.dialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target (ElementType.TYPE)
public @interface Default {
    int value() default 0;
}
