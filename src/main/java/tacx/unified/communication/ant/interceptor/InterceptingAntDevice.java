/*
 * Wraps a real AntDevice so its calls are reported to an AntInterceptor, and hands out
 * intercepting channels and listeners instead of raw ones. Each wrapper registers itself in the
 * interceptor's iDevices under the wrapped device. Only the listener changes hold the
 * interceptor's lock; the availability, background-scan and createChannel methods run without it.
 */
package tacx.unified.communication.ant.interceptor;

import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.AntDeviceListener;

public class InterceptingAntDevice extends AntIntercepting implements AntDevice {

    /**
     * The real device that calls go to. It is the registration key and the basis of equals and
     * hashCode.
     */
    final AntDevice antDevice;

    public InterceptingAntDevice(AntDevice antDevice, AntInterceptor interceptor) {
        super(interceptor);
        this.antDevice = antDevice;
        interceptor.iDevices.put(antDevice, this);
    }

    public void addDelegate(AntDeviceListener antDeviceListener) {
        synchronized (antInterceptor) {
            // As on the channel, the raw listener is replaced by the interceptor's intercepting
            // listener. Removal relies on those wrappers comparing equal through the listener they
            // wrap.
            InterceptingAntDeviceListener interceptingAntDeviceListener = antInterceptor.getInterceptingAntDeviceListener(antDeviceListener);
            antInterceptor.addDelegate(this, interceptingAntDeviceListener);
            antDevice.addDelegate(interceptingAntDeviceListener);
        }
    }

    public void removeDelegate(AntDeviceListener antDeviceListener) {
        synchronized (antInterceptor) {
            InterceptingAntDeviceListener interceptingAntDeviceListener = antInterceptor.getInterceptingAntDeviceListener(antDeviceListener);
            antInterceptor.removeDelegate(this, interceptingAntDeviceListener);
            antDevice.removeDelegate(interceptingAntDeviceListener);
        }
    }

    public void setAntAvailable(boolean antAvailable) {
        // Reported before forwarding, and without the interceptor's lock, unlike the channel
        // wrapper's setters.
        antInterceptor.setAntAvailable(this, antAvailable);
        antDevice.setAntAvailable(antAvailable);
    }

    public boolean isAntAvailable() {
        boolean isAntAvailable = antDevice.isAntAvailable();
        antInterceptor.isAntAvailable(this, isAntAvailable);
        return isAntAvailable;
    }

    public AntChannel createChannel() {
        AntChannel antChannel = antDevice.createChannel();
        // A null channel from the real device is returned as null. Otherwise the caller gets the
        // interceptor's intercepting channel for it, never the raw one.
        return antChannel == null? null : antInterceptor.getInterceptingAntChannel(antChannel);
    }

    public boolean isBackGroundScanAvailable() {
        boolean isBackGroundScanAvailable = antDevice.isBackGroundScanAvailable();
        antInterceptor.isBackgroundScanAvailable(this, isBackGroundScanAvailable);
        return isBackGroundScanAvailable;
    }

    public void setBackGroundScanAvailable(boolean available) {
        // Unlike setAntAvailable, this forwards first, so nothing is recorded if the real device
        // throws.
        antDevice.setBackGroundScanAvailable(available);
        antInterceptor.setBackgroundScanAvailable(this, available);
    }

    /**
     * Unwraps nested device wrappers from o, then lets the raw device's equals decide against the
     * wrapped device.
     */
    public boolean equals(Object o) {
        if (this == o)  return true;
        if (o == null)  return false;

        while (o instanceof InterceptingAntDevice ) o = ((InterceptingAntDevice) o).antDevice;

        return (o instanceof AntDevice) && o.equals(antDevice);

    }

    public int hashCode() {
        return antDevice.hashCode();
    }
}
