/*
 * Guice binding qualifier, kept at runtime, that selects the calibration-specific binding of a
 * type, such as the MenuComponent in CalibrationEvents.
 */
package tacx.android.calibration.annotation;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface Calibration {
}
