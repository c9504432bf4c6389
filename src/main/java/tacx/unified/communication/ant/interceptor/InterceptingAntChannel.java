/*
 * Wraps a real AntChannel so that every call on it is also reported to an AntInterceptor, while
 * the real channel's results are returned unchanged. Each wrapper registers itself with the
 * interceptor under the wrapped channel. Listeners added through it are swapped for intercepting
 * listeners from the interceptor, so callbacks pass back through the interception layer. Nearly
 * every method holds the interceptor's monitor, so calls from all wrappers that share one
 * interceptor run one at a time and are reported in call order. Queries, the two scan and RSSI
 * setters, and receiveData forward first and report afterwards; commands report first and forward
 * afterwards.
 */
package tacx.unified.communication.ant.interceptor;

import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntChannelListener;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.antmessages.AssignChannel;
import tacx.unified.communication.ant.antmessages.ChannelStatus;

public class InterceptingAntChannel extends AntIntercepting implements AntChannel {

    /**
     * The real channel that every call goes to. It is also the key under which this wrapper is
     * registered and the basis of equals and hashCode.
     */
    final AntChannel antChannel;

    /**
     * Registration happens as the wrapper is built, keyed by the wrapped channel in the
     * interceptor's iChannels.
     */
    public InterceptingAntChannel(AntChannel antChannel, AntInterceptor interceptor) {
        super(interceptor);
        this.antChannel = antChannel;
        interceptor.iChannels.put(antChannel, this);
    }

    /**
     * Strips any depth of nested wrappers from o before comparing. A wrapper therefore equals
     * another wrapper of the same channel and the raw channel itself, with the raw channel's
     * equals deciding.
     */
    public boolean equals(Object o) {
        if (this == o)  return true;
        if (o == null)  return false;

        while (o instanceof InterceptingAntChannel ) o = ((InterceptingAntChannel) o).antChannel;

        return (o instanceof AntChannel) && o.equals(antChannel);

    }

    /**
     * Uses the wrapped channel's hash so it stays consistent with equals, which compares unwrapped
     * channels.
     */
    public int hashCode() {
        return antChannel.hashCode();
    }

    /**
     * Forwarded without taking the interceptor's lock and without any report.
     */
    public ChannelStatus.State getState() {
        return antChannel.getState();
    }

    public boolean isBackgroundEnabledScan() {
        // The value is read and then reported under one lock, so the recorded answer is exactly
        // the one returned to the caller.
        synchronized (antInterceptor) {
            boolean isBackgroundEnabledScan = antChannel.isBackgroundEnabledScan();
            antInterceptor.isBackgroundEnabledScan(this, isBackgroundEnabledScan);
            return isBackgroundEnabledScan;
        }
    }

    public void setBackgroundEnabledScan(boolean enable) {
        synchronized (antInterceptor) {
            // Forwarding comes before the report here, so if the real channel throws, nothing is
            // recorded.
            antChannel.setBackgroundEnabledScan(enable);
            antInterceptor.setBackgroundEnabledScan(this, enable);
        }
    }

    public boolean isRssiEnabled() {
        synchronized (antInterceptor) {
            boolean isRssiEnabled = antChannel.isRssiEnabled();
            antInterceptor.isRssiEnabled(this, isRssiEnabled);
            return isRssiEnabled;
        }
    }

    public void setRssiEnabled(boolean enable) {
        synchronized (antInterceptor) {
            antChannel.setRssiEnabled(enable);
            antInterceptor.setRssiEnabled(this, enable);
        }
    }

    public boolean isOpen() {
        synchronized (antInterceptor) {
            boolean isOpen = antChannel.isOpen();
            antInterceptor.isOpen(this, isOpen);
            return isOpen;
        }
    }


    public void addDelegate(AntChannelListener antChannelListener) {
        synchronized (antInterceptor) {
            // The raw listener is exchanged for the interceptor's intercepting listener before it
            // reaches the real channel. The channel's callbacks then arrive through that wrapper
            // rather than directly at the caller's listener.
            InterceptingAntChannelListener interceptingAntChannelListener = antInterceptor.getInterceptingAntChannelListener(antChannelListener);
            antInterceptor.addDelegate(this, interceptingAntChannelListener);
            antChannel.addDelegate(interceptingAntChannelListener);
        }
    }

    public void removeDelegate(AntChannelListener antChannelListener) {
        synchronized (antInterceptor) {
            // Removal asks the interceptor for the intercepting listener of the same raw listener.
            // Intercepting listeners compare equal through their wrapped listener, so the real
            // channel can match it to the one added earlier even if it is a different wrapper
            // object.
            InterceptingAntChannelListener interceptingAntChannelListener = antInterceptor.getInterceptingAntChannelListener(antChannelListener);
            antInterceptor.removeDelegate(this, interceptingAntChannelListener);
            antChannel.removeDelegate(interceptingAntChannelListener);
        }
    }

    /**
     * Incoming data goes to the real channel first and is reported only after that returns.
     */
    public void receiveData(ChannelSetting channelSetting, byte[] bytes, int rssi) {
        synchronized (antInterceptor) {
            antChannel.receiveData(channelSetting, bytes, rssi);
            antInterceptor.receiveData(this, channelSetting, bytes, rssi);
        }
    }

    public void open() {
        synchronized (antInterceptor) {
            // Commands report before forwarding, so the event is recorded even if the real
            // channel's call then throws.
            antInterceptor.open(this);
            antChannel.open();
        }
    }

    public void close() {
        synchronized (antInterceptor) {
            antInterceptor.close(this);
            antChannel.close();
        }
    }

    public void unassign() {
        synchronized (antInterceptor) {
            antInterceptor.unassign(this);
            antChannel.unassign();
        }
    }

    public boolean assign(AssignChannel.ChannelType channelType, boolean useExistingDeviceNumber, byte[] setIdByteArray) {
        synchronized (antInterceptor) {
            // The interceptor hears of the assignment before the call. Neither the boolean result
            // nor setIdByteArray is passed to it, and the real channel's result is returned
            // unchanged.
            antInterceptor.assign(this, channelType, useExistingDeviceNumber);
            return antChannel.assign(channelType, useExistingDeviceNumber, setIdByteArray);
        }
    }

    public void setChannelID(int deviceNumber, int deviceType, int transmissionType) {
        synchronized (antInterceptor) {
            antInterceptor.setChannelID(this, deviceNumber, deviceType, transmissionType);
            antChannel.setChannelID(deviceNumber, deviceType, transmissionType);
        }
    }

    public void setChannelRF(int rfFreq) {
        synchronized (antInterceptor) {
            antInterceptor.setChannelRF(this, rfFreq);
            antChannel.setChannelRF(rfFreq);
        }
    }

    public void setChannelPeriod(int channelPeriod) {
        synchronized (antInterceptor) {
            antInterceptor.setChannelPeriod(this, channelPeriod);
            antChannel.setChannelPeriod(channelPeriod);
        }
    }

    @SuppressWarnings("deprecation")
    public void startSendAcknowledgedData(byte[] data) {
        synchronized (antInterceptor) {
            antInterceptor.startSendAcknowledgedData(this, data);
            antChannel.startSendAcknowledgedData(data);
        }
    }

    public void setBroadcastData(byte[] data) {
        synchronized (antInterceptor) {
            antInterceptor.setBroadcastData(this, data);
            antChannel.setBroadcastData(data);
        }
    }

    public void setLowPrioritySearchTimeout(int lowPrioritySearchTimeout) {
        synchronized (antInterceptor) {
            antInterceptor.setLowPrioritySearchTimeout(this, lowPrioritySearchTimeout);
            antChannel.setLowPrioritySearchTimeout(lowPrioritySearchTimeout);
        }
    }

    public void setHighPrioritySearchTimeout(int highPrioritySearchTimeout) {
        synchronized (antInterceptor) {
            antInterceptor.setHighPrioritySearchTimeout(this, highPrioritySearchTimeout);
            antChannel.setHighPrioritySearchTimeout(highPrioritySearchTimeout);
        }
    }

    public ChannelSetting getChannelSetting() {
        synchronized (antInterceptor) {
            // The interceptor receives the same ChannelSetting object that is returned, not a copy
            // made here.
            ChannelSetting channelSetting = antChannel.getChannelSetting();
            antInterceptor.getChannelSetting(this, channelSetting);
            return channelSetting;
        }
    }
}
