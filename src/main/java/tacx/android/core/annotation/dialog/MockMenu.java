/*
 * Guice binding annotation for fields, parameters and methods, letting two injection bindings of
 * the same type be told apart at runtime.
 */
package tacx.android.core.annotation.dialog;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
public @interface MockMenu {
}
