package tacx.unified.communication.ant;

/**
 * Callbacks a channel fires to its listeners: received data with the sender's channel settings,
 * acknowledged-transfer results, and channel state transitions.
 */
public interface AntChannelListener {

    void onDataReceived(AntChannel channel, ChannelSetting fromSetting, byte[] data, int counter);

    void onTxCompleted(AntChannel channel);

    void onTxFailed(AntChannel channel);

    void onOpened(AntChannel channel);

    void onTracking(AntChannel channel);

    void onSearching(AntChannel channel);

    void onSearchTimedOut(AntChannel channel);

    void onUnassigned(AntChannel channel);

    void onAssigned(AntChannel channel);

    void onClosed(AntChannel channel);
}
