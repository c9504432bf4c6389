/*
 * Turns each intercepted ANT call or callback into one Event added to the EventSink given at
 * construction. Every override ends in the single-object drainEvent, which builds the Event. The
 * multi-object overloads fold the extra objects' ids into the detail strings. Primitives become
 * strings by string concatenation, byte arrays become hex text through LeUtil.bytesToHexString,
 * and settings and states use toString. The assign hook is the one override that records nothing.
 */
package tacx.unified.communication.ant.interceptor;

import lormetra.rs.le.LeDeviceState;
import lormetra.rs.le.LeUtil;
import lormetra.rs.le.interceptor.BaseIntercepting;
import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.EventSink;

import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.antmessages.AssignChannel;
import tacx.unified.communication.ant.session.AntEventType;

/**
 * Records intercepted ANT calls and callbacks as session events in an {@link EventSink}.
 */
public class AntSessionInterceptor extends AntInterceptor {

    /**
     * Destination of every recorded event; the constructor sets it and all overrides share it.
     * Nothing checks it for null, so a null sink fails only when the first event is added.
     */
    protected EventSink sink;

    /**
     * Three-object form. It passes details together with the ids of intercepting2 and
     * intercepting3 to LeUtil.extend, then uses the single-object form. Only the first object
     * becomes the event's subject; the other two reach the event as id strings.
     */
    protected void drainEvent(AntEventType eventType, BaseIntercepting intercepting, BaseIntercepting intercepting2, BaseIntercepting intercepting3, String...details) {
        drainEvent(eventType, intercepting, LeUtil.extend(details, intercepting2.id, intercepting3.id));
    }

    /**
     * Two-object form, used by every callback and listener change. For example, onOpened passes
     * the channel and then the listener, so the channel is the subject and the listener's id is
     * folded into the details by LeUtil.extend.
     */
    protected void drainEvent(AntEventType eventType, BaseIntercepting intercepting, BaseIntercepting intercepting2, String...details) {
        drainEvent(eventType, intercepting, LeUtil.extend(details, intercepting2.id));
    }

    /**
     * Helper method to make logging of calls more terse
     * @param eventType the type of the ant event
     * @param intercepting the intercepting object for which the call was made
     * @param details additional details of this event, e.g. arguments of things put into or coming from a delegate
     */
    protected void drainEvent(AntEventType eventType, BaseIntercepting intercepting, String... details) {
        // Every recording path ends here. An event carries the type, one intercepting object and
        // the detail strings; when no strings were given the varargs array is empty rather than
        // null.
        sink.addEvent(new Event(eventType, intercepting, details));
    }

    /**
     * The sink is the only state; this class keeps no event list or counters of its own.
     */
    public AntSessionInterceptor(EventSink sink) {
        this.sink = sink;
    }

    @Override
    public void antDeviceState(InterceptingAntDeviceListener listener, InterceptingAntDevice device, LeDeviceState leDeviceState) {
        // Device callbacks make the device the event's subject and the listener a detail, the
        // reverse of the order the arguments arrive in.
        drainEvent(AntEventType.deviceState, device, listener, leDeviceState.toString());
    }

    @Override
    public void onBackgroundScanStateChanged(InterceptingAntDeviceListener listener, InterceptingAntDevice device, boolean isAvailable) {
        // The flag is stored as the text of the boolean, so true becomes "true".
        drainEvent(AntEventType.deviceBackgroundScanAvailable, device, listener, "" + isAvailable);
    }

    @Override
    public void onDataReceived(InterceptingAntChannelListener listener, InterceptingAntChannel channel, ChannelSetting channelSetting, byte[] data, int rssi) {
        // Details in order: the channel setting's text, the payload as hex, then the RSSI as a
        // decimal string (rssi -60 becomes "-60"). The listener id is added by the two-object
        // overload.
        drainEvent(AntEventType.channelDataReceived, channel, listener, channelSetting.toString(), LeUtil.bytesToHexString(data), "" + rssi);
    }

    @Override
    public void onUnassigned(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        // Callback and event names differ here: onUnassigned is recorded as channelReleased, and
        // onAssigned below is recorded as channelAcquired.
        drainEvent(AntEventType.channelReleased, channel, listener);
    }

    @Override
    public void onClosed(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelClosed, channel, listener);
    }

    @Override
    public void onOpened(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelOpened, channel, listener);
    }

    @Override
    public void onAssigned(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelAcquired, channel, listener);
    }

    @Override
    public void onSearchTimedOut(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelSearchTimedOut, channel, listener);
    }

    @Override
    public void onSearching(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelSearching, channel, listener);
    }

    @Override
    public void onTracking(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelTracking, channel, listener);
    }

    @Override
    public void onTxCompleted(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelTxCompleted, channel, listener);
    }

    @Override
    public void onTxFailed(InterceptingAntChannelListener listener, InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelTxFailed, channel, listener);
    }

    @Override
    public void setChannelID(InterceptingAntChannel channel, int deviceNumber, int deviceType, int transmissionType) {
        // The three id parts are stored as separate decimal strings in argument order, so
        // arguments 5, 11, 1 become the details "5", "11", "1".
        drainEvent(AntEventType.channelSetChannelID, channel, "" + deviceNumber, "" + deviceType, "" + transmissionType);
    }

    @Override
    public void setChannelRF(InterceptingAntChannel channel, int rfFreq) {
        drainEvent(AntEventType.channelSetChannelRF, channel, "" + rfFreq);
    }

    @Override
    public void setChannelPeriod(InterceptingAntChannel channel, int channelPeriod) {
        drainEvent(AntEventType.channelSetChannelPeriod, channel, "" + channelPeriod);
    }

    @Override
    public void setLowPrioritySearchTimeout(InterceptingAntChannel channel, int timeout) {
        drainEvent(AntEventType.channelSetLowPrioritySearchTimeout, channel, "" + timeout);
    }

    @Override
    public void setHighPrioritySearchTimeout(InterceptingAntChannel channel, int timeout) {
        drainEvent(AntEventType.channelSetHighPrioritySearchTimeout, channel, "" + timeout);
    }

    @Override
    public void isBackgroundEnabledScan(InterceptingAntChannel channel, boolean isBackgroundEnabledScan) {
        // The is... hooks receive the value the wrapper already read from the real channel. The
        // event therefore records the answer to the query, not a request.
        drainEvent(AntEventType.channelIsBackgroundEnabledScan, channel, "" + isBackgroundEnabledScan);
    }

    @Override
    public void setBackgroundEnabledScan(InterceptingAntChannel channel, boolean enable) {
        drainEvent(AntEventType.channelSetBackgroundEnabledScan, channel, "" + enable);
    }

    @Override
    public void isRssiEnabled(InterceptingAntChannel channel, boolean isRssiEnabled) {
        drainEvent(AntEventType.channelIsRssiEnabled, channel, "" + isRssiEnabled);
    }

    @Override
    public void setRssiEnabled(InterceptingAntChannel channel, boolean enable) {
        drainEvent(AntEventType.channelSetRssiEnabled, channel, "" + enable);
    }

    @Override
    public void isOpen(InterceptingAntChannel channel, boolean isOpen) {
        drainEvent(AntEventType.channelIsOpen, channel, "" + isOpen);
    }

    @Override
    public void addDelegate(InterceptingAntChannel channel, InterceptingAntChannelListener listener) {
        // Adding or removing a channel listener records only the listener's id, through the
        // two-object overload, with no other details.
        drainEvent(AntEventType.channelAddListener, channel, listener);
    }

    @Override
    public void removeDelegate(InterceptingAntChannel channel, InterceptingAntChannelListener listener) {
        drainEvent(AntEventType.channelRemoveListener, channel, listener);
    }

    @Override
    public void open(InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelOpen, channel);
    }

    @Override
    public void close(InterceptingAntChannel channel) {
        drainEvent(AntEventType.channelClose, channel);
    }

    @Override
    public void unassign(InterceptingAntChannel channel) {
        // unassign is recorded as channelRelease, which pairs with the channelReleased name used
        // for the onUnassigned callback.
        drainEvent(AntEventType.channelRelease, channel);
    }

    @Override
    public void startSendAcknowledgedData(InterceptingAntChannel channel, byte[] data) {
        // Outgoing payloads are logged as hex. The wrapper calls this before it forwards the data
        // to the real channel.
        drainEvent(AntEventType.channelStartSendAcknowledgedData, channel, LeUtil.bytesToHexString(data));
    }

    @Override
    public void setBroadcastData(InterceptingAntChannel channel, byte[] data) {
        drainEvent(AntEventType.channelSetBroadcastData, channel, LeUtil.bytesToHexString(data));
    }

    @Override
    public void addDelegate(InterceptingAntDevice device, InterceptingAntDeviceListener listener) {
        drainEvent(AntEventType.deviceAddListener, device, listener);
    }

    @Override
    public void removeDelegate(InterceptingAntDevice device, InterceptingAntDeviceListener listener) {
        drainEvent(AntEventType.deviceRemoveListener, device, listener);
    }

    /**
     * The device-level is... hooks likewise receive the value already read from the real device.
     */
    @Override
    public void isAntAvailable(InterceptingAntDevice device, boolean isAntAvailable) {
        drainEvent(AntEventType.deviceIsAntAvailable, device, "" + isAntAvailable);
    }

    @Override
    public void setAntAvailable(InterceptingAntDevice device, boolean antAvailable) {
        drainEvent(AntEventType.deviceSetAntAvailable, device, "" + antAvailable);
    }

    @Override
    public void createdChannel(InterceptingAntDevice device, ChannelSetting channelSetting, boolean requestExistingDeviceNumber, InterceptingAntChannel antChannel) {
        // The device stays the subject. The new channel's id joins the details alongside the
        // setting text and the requestExistingDeviceNumber flag.
        drainEvent(AntEventType.deviceCreateChannel, device, antChannel, channelSetting.toString(), "" + requestExistingDeviceNumber);
    }

    @Override
    public void isBackgroundScanAvailable(InterceptingAntDevice device, boolean isBackgroundScanAvailable) {
        drainEvent(AntEventType.deviceIsBackgroundScanAvailable, device, "" + isBackgroundScanAvailable);
    }

    @Override
    public void setBackgroundScanAvailable(InterceptingAntDevice device, boolean backgroundScanAvailable) {
        drainEvent(AntEventType.deviceSetBackgroundScanAvailable, device, "" + backgroundScanAvailable);
    }

    @Override
    public void assign(InterceptingAntChannel channel, AssignChannel.ChannelType channelType, boolean channelAssigned) {
        // not recorded as an event
    }

    @Override
    public void getChannelSetting(InterceptingAntChannel channel, ChannelSetting channelSetting) {
        // The same ChannelSetting the wrapper returns to its caller is recorded as text.
        drainEvent(AntEventType.channelGetChannelSetting, channel, channelSetting.toString());
    }

    @Override
    public void receiveData(InterceptingAntChannel channel, ChannelSetting channelSetting, byte[] data, int rssi) {
        // Same detail layout as onDataReceived but without a listener id. The wrapper reports this
        // after the real channel has already processed the data.
        drainEvent(AntEventType.channelReceiveData, channel, channelSetting.toString(), LeUtil.bytesToHexString(data), "" + rssi);
    }
}
