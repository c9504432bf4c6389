/*
 * Base for ANT interceptors that cache wrappers for devices, channels and their listeners in four
 * maps keyed by the wrapped object, so one original maps to one wrapper. Each abstract hook
 * receives those wrappers plus the call's arguments. Device and channel hooks take the wrapper
 * that was called, while listener notifications take both the listener wrapper and the channel or
 * device wrapper. Every hook returns void, so a subclass can observe a call but not change its
 * values. counter numbers AntIntercepting instances as they are built.
 */
package tacx.unified.communication.ant.interceptor;

import lormetra.rs.le.LeDeviceState;

import java.util.HashMap;
import java.util.Map;

import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntChannelListener;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.AntDeviceListener;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.antmessages.AssignChannel;

public abstract class AntInterceptor {

    /**
     * Only read in this class; nothing here adds entries, so devices must be registered elsewhere
     * before getInterceptingAntDevice can find them.
     */
    public Map<AntDevice, InterceptingAntDevice> iDevices = new HashMap<AntDevice, InterceptingAntDevice>();
    public Map<AntDeviceListener, InterceptingAntDeviceListener> iDeviceListeners = new HashMap<AntDeviceListener, InterceptingAntDeviceListener>();
    /**
     * Keys use the wrapped objects' equals and hashCode, so two channels that compare equal share
     * one wrapper; no method here removes entries.
     */
    public Map<AntChannel, InterceptingAntChannel> iChannels = new HashMap<AntChannel, InterceptingAntChannel>();
    public Map<AntChannelListener, InterceptingAntChannelListener> iChannelListeners = new HashMap<AntChannelListener, InterceptingAntChannelListener>();
    /**
     * Read and incremented by the AntIntercepting constructor, so each new wrapper gets the next
     * number.
     */
    public volatile int counter = 0;


    /**
     * Unlike the other three getters, this one never creates a wrapper: for an unknown device it
     * prints a warning to standard output and returns null, so callers must handle null.
     */
    public InterceptingAntDevice getInterceptingAntDevice(AntDevice d) {
        InterceptingAntDevice iDevice = iDevices.get(d);
        if (iDevice == null) {
            System.out.println("Warning: unknown AntDevice");
        }
        return iDevice;
    }

    /**
     * Get-or-create: the first call for a channel builds a wrapper bound to this interceptor and
     * stores it, and later calls return that same instance.
     */
    public InterceptingAntChannel getInterceptingAntChannel(AntChannel c) {
        InterceptingAntChannel iChannel = iChannels.get(c);
        if (iChannel == null) {
            iChannel = new InterceptingAntChannel(c, this);
            iChannels.put(c, iChannel);
        }
        return iChannel;
    }

    /**
     * Same get-or-create pattern as for channels, keyed by the original device listener.
     */
    public InterceptingAntDeviceListener getInterceptingAntDeviceListener(AntDeviceListener d) {
        InterceptingAntDeviceListener iDeviceListener = iDeviceListeners.get(d);
        if (iDeviceListener == null) {
            iDeviceListener = new InterceptingAntDeviceListener(d, this);
            iDeviceListeners.put(d, iDeviceListener);
        }
        return iDeviceListener;
    }

    /**
     * Same get-or-create pattern, keyed by the original channel listener, so repeated
     * registrations of one listener resolve to one wrapper.
     */
    public InterceptingAntChannelListener getInterceptingAntChannelListener(AntChannelListener c) {
        InterceptingAntChannelListener iChannelListener = iChannelListeners.get(c);
        if (iChannelListener == null) {
            iChannelListener = new InterceptingAntChannelListener(c, this);
            iChannelListeners.put(c, iChannelListener);
        }
        return iChannelListener;
    }

    /**
     * Device hooks receive the boolean as an argument and, returning void, cannot alter it.
     */
    public abstract void isAntAvailable(InterceptingAntDevice iDevice, boolean isAntAvailable);

    public abstract void setAntAvailable(InterceptingAntDevice iDevice, boolean isAntAvailable);
    /**
     * Receives the setting and the resulting channel wrapper together in one call.
     */
    public abstract void createdChannel(InterceptingAntDevice iDevice, ChannelSetting setting, boolean hasAlreadyBeenCreateAForChannelNumber, InterceptingAntChannel iChannel);
    public abstract void antDeviceState(InterceptingAntDeviceListener iDeviceListener, InterceptingAntDevice iDevice, LeDeviceState leDeviceState);
    public abstract void onBackgroundScanStateChanged(InterceptingAntDeviceListener iDeviceListener, InterceptingAntDevice iDevice, boolean backgroundScan);
    public abstract void isBackgroundScanAvailable(InterceptingAntDevice iDevice, boolean backgroundScanAvailable);
    public abstract void setBackgroundScanAvailable(InterceptingAntDevice iDevice, boolean backgroundScanAvailable);

    /**
     * Channel listener notifications, each given the listener wrapper and the channel wrapper;
     * onDataReceived also carries the setting, the raw message bytes and the rssi value.
     */
    public abstract void onDataReceived(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel, ChannelSetting setting, byte[] message, int rssi);
    public abstract void onUnassigned(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    public abstract void onClosed(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    public abstract void onOpened(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    public abstract void onAssigned(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    public abstract void onSearchTimedOut(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    public abstract void onSearching(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    public abstract void onTracking(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    public abstract void onTxCompleted(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    public abstract void onTxFailed(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel);
    /**
     * Channel configuration hooks, given the channel wrapper and the values passed in.
     */
    public abstract void setChannelID(InterceptingAntChannel iChannel, int deviceNumber, int deviceType, int transmissionType);
    public abstract void setChannelRF(InterceptingAntChannel iChannel, int hzFrom2400);
    public abstract void setChannelPeriod(InterceptingAntChannel iChannel, int msPeriod);

    public abstract void setLowPrioritySearchTimeout(InterceptingAntChannel iChannel, int i);
    public abstract void setHighPrioritySearchTimeout(InterceptingAntChannel iChannel, int i);

    /**
     * Query and command hooks for a channel; receiveData gets the array and msgSize as separate
     * arguments.
     */
    public abstract void getChannelSetting(InterceptingAntChannel iChannel, ChannelSetting setting);
    public abstract void isBackgroundEnabledScan(InterceptingAntChannel iChannel, boolean enableBkScan);
    public abstract void setBackgroundEnabledScan(InterceptingAntChannel iChannel, boolean enableBkScan);
    public abstract void isRssiEnabled(InterceptingAntChannel iChannel, boolean rssi);
    public abstract void setRssiEnabled(InterceptingAntChannel iChannel, boolean rssi);
    public abstract void isOpen(InterceptingAntChannel iChannel, boolean open);
    public abstract void receiveData(InterceptingAntChannel iChannel, ChannelSetting setting, byte[] ant_Message, int msgSize);
    /**
     * addDelegate and removeDelegate are overloaded: these take a channel listener wrapper, and
     * the versions at the end take a device listener wrapper.
     */
    public abstract void addDelegate( InterceptingAntChannel iChannel, InterceptingAntChannelListener iChannelListener);
    public abstract void removeDelegate(InterceptingAntChannel iChannel, InterceptingAntChannelListener iChannelListener);
    public abstract void open(InterceptingAntChannel iChannel);
    public abstract void close(InterceptingAntChannel iChannel);
    /**
     * FakeAntChannel.assign also takes an extended assignment array, but this hook gets only
     * channelType and noBroadcastTX.
     */
    public abstract void assign(InterceptingAntChannel iChannel, AssignChannel.ChannelType channelType, boolean noBroadcastTX);
    public abstract void unassign(InterceptingAntChannel iChannel);
    /**
     * Acknowledged and broadcast sends are reported through separate hooks, each given the message
     * bytes.
     */
    public abstract void startSendAcknowledgedData(InterceptingAntChannel iChannel, byte[] messageToSend);
    public abstract void setBroadcastData(InterceptingAntChannel iChannel, byte[] messageToSend);
    public abstract void addDelegate(InterceptingAntDevice iDevice, InterceptingAntDeviceListener iDeviceListener);
    public abstract void removeDelegate(InterceptingAntDevice iDevice, InterceptingAntDeviceListener iDeviceListener);
}
