package tacx.android.core.annotation;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation also known as qualifier can give you extra identification for the same data type. You can see it as an
 * additional identifier.
 */

@BindingAnnotation
@Retention (RetentionPolicy.RUNTIME)
@Target ({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
public @interface MainMenu {
}
