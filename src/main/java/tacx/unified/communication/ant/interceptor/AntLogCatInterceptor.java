/*
 * Logs each intercepted ANT call as one line on standard output in the form "AntInterceptor:
 * <hook>: <arguments>" and returns with no other effect. Wrappers and values are joined by string
 * concatenation, which calls toString and prints null as "null". Many arguments are appended with
 * no separator, so a device whose toString is "dev" followed by the value true prints as
 * "devtrue". Byte arrays go through LeUtil.bytesToHexString, because concatenating a byte[]
 * directly prints only its type and identity hash.
 */
package tacx.unified.communication.ant.interceptor;

import lormetra.rs.le.LeDeviceState;
import lormetra.rs.le.LeUtil;

import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.antmessages.AssignChannel;

public class AntLogCatInterceptor extends AntInterceptor {

    /**
     * Instance constant passed to Log.log for every line; it is the text before the first colon.
     */
    public final String TAG = "AntInterceptor";


    @Override
    public void isAntAvailable(InterceptingAntDevice iDevice, boolean isAntAvailable) {
        Log.log(TAG, "isAntAvailable: " + iDevice + isAntAvailable);
    }

    @Override
    public void setAntAvailable(InterceptingAntDevice iDevice, boolean isAntAvailable) {
        Log.log(TAG, "setAntAvailable: " + iDevice + isAntAvailable);
    }

    @Override
    public void createdChannel(InterceptingAntDevice iDevice, ChannelSetting setting, boolean channelAlreadyExists, InterceptingAntChannel iChannel) {
        // Logged under the label "createChannel", not the hook name createdChannel, so log
        // searches must use that label.
        Log.log(TAG, "createChannel: " + iDevice + setting + channelAlreadyExists + iChannel);
    }

    @Override
    public void antDeviceState(InterceptingAntDeviceListener iDeviceListener, InterceptingAntDevice iDevice, LeDeviceState leDeviceState) {
        Log.log(TAG, "antDeviceState: " + iDeviceListener + iDevice + leDeviceState);
    }

    @Override
    public void onBackgroundScanStateChanged(InterceptingAntDeviceListener iDeviceListener, InterceptingAntDevice iDevice, boolean backgroundScan) {
        // Unlike most device hooks, a space separates the wrappers from the boolean here.
        Log.log(TAG, "onBackgroundScanStateChanged: " + iDeviceListener + iDevice + " " + backgroundScan);
    }

    @Override
    public void isBackgroundScanAvailable(InterceptingAntDevice iDevice, boolean backgroundScanAvailable) {
        Log.log(TAG, "isBackgroundScanAvailable: " + iDevice + backgroundScanAvailable);
    }

    @Override
    public void setBackgroundScanAvailable(InterceptingAntDevice iDevice, boolean backgroundScanAvailable) {
        Log.log(TAG, "setBackgroundScanAvailable: " + iDevice + backgroundScanAvailable);
    }

    @Override
    public void getChannelSetting(InterceptingAntChannel iChannel, ChannelSetting setting) {
        Log.log(TAG, "getChannelSetting: " + iChannel + setting);
    }

    @Override
    public void onDataReceived(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel, ChannelSetting setting, byte[] message, int rssiEnabled) {
        // Logged under the label "InterceptingAntChannelListener:", not onDataReceived; the
        // message is rendered as hex and the rssi value follows it with no separator.
        Log.log(TAG, "InterceptingAntChannelListener: " + iChannelListener + iChannel + setting + LeUtil.bytesToHexString(message) + rssiEnabled);
    }

    @Override
    public void onUnassigned(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        // The lifecycle notifications from here on print only the listener and channel wrappers,
        // joined without a separator.
        Log.log(TAG, "onUnassigned: " + iChannelListener + iChannel );

    }

    @Override
    public void onClosed(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        Log.log(TAG, "onClosed: " + iChannelListener + iChannel );

    }

    @Override
    public void onOpened(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        Log.log(TAG, "onOpened: " + iChannelListener + iChannel );

    }

    @Override
    public void onAssigned(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        Log.log(TAG, "onAssigned: " + iChannelListener + iChannel );

    }

    @Override
    public void onSearchTimedOut(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        Log.log(TAG, "onSearchTimedOut: " + iChannelListener + iChannel );

    }

    @Override
    public void onSearching(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        Log.log(TAG, "onSearching: " + iChannelListener + iChannel );

    }

    @Override
    public void onTracking(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        Log.log(TAG, "onTracking: " + iChannelListener + iChannel );

    }

    @Override
    public void onTxCompleted(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        Log.log(TAG, "onTxCompleted: " + iChannelListener + iChannel );

    }

    @Override
    public void onTxFailed(InterceptingAntChannelListener iChannelListener, InterceptingAntChannel iChannel) {
        Log.log(TAG, "onTxFailed: " + iChannelListener + iChannel );

    }

    @Override
    public void setChannelID(InterceptingAntChannel iChannel, int deviceNumber, int deviceType, int transmissionType) {
        // Numeric arguments are separated by spaces so they stay readable: 12, 120 and 5 print as
        // "12 120 5" rather than "121205".
        Log.log(TAG, "setChannelID: " + iChannel + " " + deviceNumber + " " + deviceType + " " + transmissionType );

    }

    @Override
    public void setChannelRF(InterceptingAntChannel iChannel, int hzFrom2400) {
        Log.log(TAG, "setChannelRF: " + iChannel + " " + hzFrom2400 );
    }

    @Override
    public void setChannelPeriod(InterceptingAntChannel iChannel, int msPeriod) {
        Log.log(TAG, "setChannelPeriod: " + iChannel + " " + msPeriod);
    }

    @Override
    public void setLowPrioritySearchTimeout(InterceptingAntChannel iChannel, int i) {
        Log.log(TAG, "setLowPrioritySearchTimeout: " + iChannel + " " + i);
    }

    @Override
    public void setHighPrioritySearchTimeout(InterceptingAntChannel iChannel, int i) {
        Log.log(TAG, "setHighPrioritySearchTimeout: " + iChannel + " " + i);
    }

    /**
     * Boolean channel hooks append the flag straight after the channel wrapper's text.
     */
    @Override
    public void isBackgroundEnabledScan(InterceptingAntChannel iChannel, boolean enableBkScan) {
        Log.log(TAG, "isBackgroundEnabledScan: " + iChannel + enableBkScan);
    }

    @Override
    public void setBackgroundEnabledScan(InterceptingAntChannel iChannel, boolean enableBkScan) {
        Log.log(TAG, "setBackgroundEnabledScan: " + iChannel + enableBkScan);

    }

    @Override
    public void isRssiEnabled(InterceptingAntChannel iChannel, boolean rssi) {
        Log.log(TAG, "isRssiEnabled: " + iChannel + rssi );
    }

    @Override
    public void setRssiEnabled(InterceptingAntChannel iChannel, boolean rssi) {
        Log.log(TAG, "setRssiEnabled: " + iChannel + rssi );
    }

    @Override
    public void isOpen(InterceptingAntChannel iChannel, boolean open) {
        Log.log(TAG, "isOpen: " + iChannel + open );
    }

    @Override
    public void receiveData(InterceptingAntChannel iChannel, ChannelSetting setting, byte[] ant_message, int msgSize) {
        // The whole array is passed to bytesToHexString; msgSize is only appended after the hex
        // text and does not limit what is converted.
        Log.log(TAG, "receiveData: " + iChannel + setting + LeUtil.bytesToHexString(ant_message) + msgSize );
    }

    @Override
    public void addDelegate(InterceptingAntChannel iChannel, InterceptingAntChannelListener iChannelListener) {
        // Shares the label "addDelegate" with the device overload below, so only the argument text
        // tells channel and device registrations apart.
        Log.log(TAG, "addDelegate: " + iChannel + iChannelListener );
    }

    @Override
    public void removeDelegate(InterceptingAntChannel iChannel, InterceptingAntChannelListener iChannelListener) {
        Log.log(TAG, "removeDelegate: " + iChannel + iChannelListener );
    }

    @Override
    public void open(InterceptingAntChannel iChannel) {
        Log.log(TAG, "open: " + iChannel );
    }

    @Override
    public void close(InterceptingAntChannel iChannel) {
        Log.log(TAG, "close: " + iChannel );
    }

    @Override
    public void assign(InterceptingAntChannel iChannel, AssignChannel.ChannelType channelType, boolean noBroadcastTX) {
        // channelType is concatenated directly after the channel, with a space only before
        // noBroadcastTX.
        Log.log(TAG, "assign: " + iChannel + channelType + " " + noBroadcastTX );

    }

    @Override
    public void unassign(InterceptingAntChannel iChannel) {
        Log.log(TAG, "unassign: " + iChannel );
    }

    @Override
    public void startSendAcknowledgedData(InterceptingAntChannel iChannel, byte[] messageToSend) {
        // Acknowledged and broadcast sends share one layout: the channel followed immediately by
        // the hex of the outgoing bytes.
        Log.log(TAG, "startSendAcknowledgedData: " + iChannel + LeUtil.bytesToHexString(messageToSend) );
    }

    @Override
    public void setBroadcastData(InterceptingAntChannel iChannel, byte[] messageToSend) {
        Log.log(TAG, "setBroadcastData: " + iChannel + LeUtil.bytesToHexString(messageToSend));
    }

    @Override
    public void addDelegate(InterceptingAntDevice iDevice, InterceptingAntDeviceListener iDeviceListener) {
        // Device overloads of addDelegate and removeDelegate, using the same labels as the channel
        // overloads above.
        Log.log(TAG, "addDelegate: " + iDevice  + iDeviceListener);
    }

    @Override
    public void removeDelegate(InterceptingAntDevice iDevice, InterceptingAntDeviceListener iDeviceListener) {
        Log.log(TAG, "removeDelegate: " + iDevice  + iDeviceListener);
    }


    /**
     * Minimal logger that prints the tag, a colon and a space, then the message, with no level,
     * timestamp or thread name; as a static nested class with default access, it is reachable only
     * from this package.
     */
    static class Log {

        protected static void log(String TAG, String msg) {
            System.out.println(TAG + ": " + msg);
        }
    }
}
