/*
 * Contract for an ANT channel: radio and channel-ID configuration, search timeouts, assign, open,
 * close and unassign, listener registration, and sending broadcast or acknowledged data.
 */
package tacx.unified.communication.ant;

import tacx.unified.communication.ant.antmessages.AssignChannel;
import tacx.unified.communication.ant.antmessages.ChannelStatus;

public interface AntChannel {
    boolean isRssiEnabled();

    void setRssiEnabled(boolean useRssi);

    boolean isBackgroundEnabledScan();

    void setBackgroundEnabledScan(boolean backGroundEnableScan);

    void addDelegate(AntChannelListener channelListener);

    void removeDelegate(AntChannelListener channelListener);

    boolean isOpen();

    void unassign();

    boolean assign(AssignChannel.ChannelType channelType, boolean asSlave, byte[] networkKey);

    void open();

    void close();

    ChannelStatus.State getState();

    ChannelSetting getChannelSetting();

    /**
     * AbstractChannel passes the third argument to listeners as their counter.
     */
    void receiveData(ChannelSetting channelSetting, byte[] data, int channelName);

    void setChannelID(int deviceNumber, int deviceType, int transmissionType);

    void setChannelRF(int RF);

    void setChannelPeriod(int period);

    void setHighPrioritySearchTimeout(int timeoutInSeconds);
    /**
     * AbstractChannel reads this value as 2.5-second steps capped at 4, not as seconds.
     */
    void setLowPrioritySearchTimeout(int timeoutInSeconds);

    void setBroadcastData(byte[] data);
    void startSendAcknowledgedData(byte[] data);
}
