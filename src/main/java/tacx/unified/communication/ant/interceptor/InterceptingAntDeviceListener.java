/*
 * Wraps a caller's AntDeviceListener so each device callback is first reported to the
 * AntInterceptor and then forwarded. In both steps the raw device is replaced by its intercepting
 * wrapper, looked up through the interceptor on every call, and these methods take no lock.
 */
package tacx.unified.communication.ant.interceptor;

import lormetra.rs.le.LeDeviceState;

import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.AntDeviceListener;

public class InterceptingAntDeviceListener extends AntIntercepting implements AntDeviceListener {

    /**
     * The caller's listener. equals and hashCode follow it, so separate wrappers of one listener
     * are interchangeable when a device removes listeners.
     */
    final AntDeviceListener antDeviceListener;

    public InterceptingAntDeviceListener(AntDeviceListener antDeviceListener, AntInterceptor interceptor) {
        super(interceptor);
        this.antDeviceListener = antDeviceListener;
    }

    /**
     * Strips nested wrappers from o, then lets the wrapped listener's own equals decide.
     */
    public boolean equals(Object o) {
        if (this == o)  return true;
        if (o == null)  return false;

        while (o instanceof InterceptingAntDeviceListener ) o = ((InterceptingAntDeviceListener) o).antDeviceListener;

        return (o instanceof AntDeviceListener) && antDeviceListener.equals(o);

    }

    public int hashCode() {
        return antDeviceListener.hashCode();
    }

    @Override
    public void antDeviceState(AntDevice dev, LeDeviceState deviceState) {
        InterceptingAntDevice interceptingAntDevice = antInterceptor.getInterceptingAntDevice(dev);
        // Reporting precedes forwarding, so the state is recorded even if the caller's listener
        // throws.
        antInterceptor.antDeviceState(this, interceptingAntDevice, deviceState);
        antDeviceListener.antDeviceState(interceptingAntDevice, deviceState);
    }

    @Override
    public void onBackgroundScanStateChanged(AntDevice dev, boolean isAvailable) {
        InterceptingAntDevice interceptingAntDevice = antInterceptor.getInterceptingAntDevice(dev);
        antInterceptor.onBackgroundScanStateChanged(this, interceptingAntDevice, isAvailable);
        antDeviceListener.onBackgroundScanStateChanged(interceptingAntDevice, isAvailable);
    }
}
