/*
 * Declares a runtime-retained Guice binding annotation that can mark fields, parameters and
 * methods so that they resolve to one particular binding.
 */
package tacx.android.utility.annotation;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface DeviceSettings
{
}
