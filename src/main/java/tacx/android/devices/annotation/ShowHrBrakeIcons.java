/*
 * Runtime-retained marker for types; it is not a Guice binding annotation, so it has effect only
 * where code reads it reflectively.
 */
package tacx.android.devices.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ShowHrBrakeIcons {
}
