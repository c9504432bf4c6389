/*
 * Starts and stops a brake alignment for AlignmentManagerDelegate listeners.
 */
package tacx.unified.communication;

public interface AlignmentManager extends PeripheralManagerDelegate {
    void addDelegate (AlignmentManagerDelegate delegate);
    void removeDelegate (AlignmentManagerDelegate delegate);
    boolean startAlignment ();
    void stopAlignment ();
}
