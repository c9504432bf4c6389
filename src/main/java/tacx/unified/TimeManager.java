/*
 * Supplies the current time as a java.util.Calendar through one replaceable method.
 */
package tacx.unified;

import java.util.Calendar;

public interface TimeManager {

    Calendar getTime();
}
