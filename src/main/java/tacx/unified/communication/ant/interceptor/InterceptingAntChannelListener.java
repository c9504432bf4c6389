/*
 * Wraps a caller's AntChannelListener so that every callback from a real channel is reported to
 * the AntInterceptor before it reaches the caller. Each callback first turns the raw channel into
 * its intercepting wrapper through the interceptor. It then reports with that wrapper and forwards
 * with it, so the caller's listener receives the wrapper rather than the raw channel. Unlike the
 * channel and device wrappers, these methods take no lock.
 */
package tacx.unified.communication.ant.interceptor;

import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntChannelListener;
import tacx.unified.communication.ant.ChannelSetting;

public class InterceptingAntChannelListener extends AntIntercepting implements AntChannelListener {

    /**
     * The caller's listener. equals and hashCode follow it, which lets a freshly built wrapper
     * stand in for an earlier one when a channel removes listeners.
     */
    final AntChannelListener antChannelListener;

    public InterceptingAntChannelListener(AntChannelListener antChannelListener, AntInterceptor interceptor) {
        super(interceptor);
        this.antChannelListener = antChannelListener;
    }

    /**
     * Strips nested wrappers from o, then lets the wrapped listener's own equals decide against
     * the raw listener found.
     */
    public boolean equals(Object o) {
        if (this == o)  return true;
        if (o == null)  return false;

        while (o instanceof InterceptingAntChannelListener ) o = ((InterceptingAntChannelListener) o).antChannelListener;

        return (o instanceof AntChannelListener) && antChannelListener.equals(o);

    }

    public int hashCode() {
        return antChannelListener.hashCode();
    }

    public void onDataReceived(AntChannel antChannel, ChannelSetting channelSetting, byte[] data, int rssi) {
        // The lookup runs on every callback, so the wrapper forwarded is whatever the interceptor
        // maps this raw channel to at that moment.
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        // Reporting comes before forwarding, so the event is recorded even if the caller's
        // listener throws. The data, setting and RSSI pass through unchanged.
        antInterceptor.onDataReceived(this, interceptingAntChannel, channelSetting, data, rssi);
        antChannelListener.onDataReceived(interceptingAntChannel, channelSetting, data, rssi);
    }

    public void onUnassigned(AntChannel antChannel) {
        // The state callbacks below follow the same three steps as onDataReceived: look up the
        // wrapper, report it, then forward it.
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onUnassigned(this, interceptingAntChannel);
        antChannelListener.onUnassigned(interceptingAntChannel);
    }

    public void onClosed(AntChannel antChannel) {
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onClosed(this, interceptingAntChannel);
        antChannelListener.onClosed(interceptingAntChannel);
    }

    public void onOpened(AntChannel antChannel) {
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onOpened(this, interceptingAntChannel);
        antChannelListener.onOpened(interceptingAntChannel);
    }

    public void onAssigned(AntChannel antChannel) {
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onAssigned(this, interceptingAntChannel);
        antChannelListener.onAssigned(interceptingAntChannel);
    }

    public void onSearchTimedOut(AntChannel antChannel) {
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onSearchTimedOut(this, interceptingAntChannel);
        antChannelListener.onSearchTimedOut(interceptingAntChannel);
    }

    public void onSearching(AntChannel antChannel) {
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onSearching(this, interceptingAntChannel);
        antChannelListener.onSearching(interceptingAntChannel);
    }

    public void onTracking(AntChannel antChannel) {
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onTracking(this, interceptingAntChannel);
        antChannelListener.onTracking(interceptingAntChannel);
    }

    public void onTxCompleted(AntChannel antChannel) {
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onTxCompleted(this, interceptingAntChannel);
        antChannelListener.onTxCompleted(interceptingAntChannel);
    }

    public void onTxFailed(AntChannel antChannel) {
        InterceptingAntChannel interceptingAntChannel = antInterceptor.getInterceptingAntChannel(antChannel);
        antInterceptor.onTxFailed(this, interceptingAntChannel);
        antChannelListener.onTxFailed(interceptingAntChannel);
    }
}
