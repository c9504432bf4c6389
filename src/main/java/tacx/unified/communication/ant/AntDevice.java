package tacx.unified.communication.ant;

/**
 * Contract for an ANT device: availability and background-scan flags, listeners for their changes,
 * and a factory for channels.
 */
public interface AntDevice {
    boolean isAntAvailable();
    boolean isBackGroundScanAvailable();
    void addDelegate(AntDeviceListener ANTDeviceConnectionListener);
    void removeDelegate(AntDeviceListener ANTDeviceConnectionListener);
    void setAntAvailable(boolean available);
    void setBackGroundScanAvailable(boolean backGroundScanAvailable);
    AntChannel createChannel();
}
