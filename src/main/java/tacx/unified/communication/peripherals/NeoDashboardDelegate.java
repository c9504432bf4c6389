/*
 * Callback interface whose single method asks the implementer to refresh the Neo dashboard.
 */
package tacx.unified.communication.peripherals;

public interface NeoDashboardDelegate {
    void updateNeoDashboard();
}
