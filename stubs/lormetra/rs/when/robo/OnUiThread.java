// Stand-in for lormetra's OnUiThread: an act(..) method of an AndroidTypedAct so marked runs on the main thread.
package lormetra.rs.when.robo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnUiThread {
}
