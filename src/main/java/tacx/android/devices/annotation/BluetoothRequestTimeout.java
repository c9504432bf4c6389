/*
 * Guice binding annotation, retained at runtime, for fields, parameters or methods, letting the
 * injector pick the binding qualified by it.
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
public @interface BluetoothRequestTimeout {
}
