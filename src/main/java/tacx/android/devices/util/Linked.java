/*
 * Single-method contract for objects that can report whether they are linked.
 */
package tacx.android.devices.util;

public interface Linked {

    boolean isLinked();

}
