/*
 * Keeps a foreground flag and ties device discovery to it: entering the foreground starts
 * scanning, and leaving it stops scanning.
 */
package tacx.unified.ui;

import tacx.unified.InstanceManager;

/**
 * Default implementation for the {@link ScreenManager}.
 */
public class ScreenManagerImpl implements ScreenManager {

    boolean foreground;

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void setForeground(boolean foreground) {
        this.foreground = foreground;

        // Scanning is toggled on every call, even when the flag does not change.
        if (foreground) {
            InstanceManager.discoveryService().startScanning();
        } else {
            InstanceManager.discoveryService().stopScanning();
        }
    }
}
