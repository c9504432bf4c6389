/*
 * Guice binding annotation, kept at runtime and usable on fields, parameters and methods, that
 * qualifies which binding of a type is injected.
 */
package tacx.android.devices.annotation;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@BindingAnnotation
public @interface EnableAnt {
}
