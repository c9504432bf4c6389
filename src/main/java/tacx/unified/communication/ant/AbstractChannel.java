/*
 * Base class for an ANT channel: it decodes incoming messages with AntBytes, tracks channel state
 * and forwards events to a set of listeners. onReceived is the entry point. Bytes decode to
 * ChannelResponse or ChannelStatus, or, if undecoded and starting with 0x4E or 0x4F, are handled
 * as data carrying an extended channel ID. Most responses only call requestChannelState; state
 * changes happen when a ChannelStatus arrives and setState turns the transition into listener
 * callbacks. A low-priority search timer closes the channel after timeoutMS and sets
 * searchTimedout, so that the later close also reports a search timeout.
 */
package tacx.unified.communication.ant;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import tacx.unified.communication.ant.antmessages.ChannelID;
import tacx.unified.communication.ant.antmessages.ChannelResponse;
import tacx.unified.communication.ant.antmessages.ChannelStatus;
import tacx.unified.communication.ant.antmessages.ExtendedDataMessage;

public abstract class AbstractChannel implements AntChannel {

    /**
     * The timer and task are guarded by lowPrioritySearchLock and replaced on every
     * startSearchTimer.
     */
    protected TimerTask lowPrioritySearchTask;
    private Timer lowPrioritySearchTimer;
    private Lock lowPrioritySearchLock = new ReentrantLock();
    /**
     * Starts at all zeros and is filled by setChannelID, setChannelRF and setChannelPeriod;
     * create() on it builds the sender settings for each received data message.
     */
    protected ChannelSetting channelSettings = new ChannelSetting(0, 0, 0, 0, 0);

    private boolean backgroundScanEnabled = false;
    private boolean rssiEnabled = true;
    private boolean open = false;
    /**
     * Starts UNASSIGNED and changes only through setState.
     */
    private ChannelStatus.State state = ChannelStatus.State.UNASSIGNED;
    protected final ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();
    private final HashSet<AntChannelListener> delegates = new HashSet<>();
    private ReadWriteLock delegateReadWriteLock = new ReentrantReadWriteLock();
    /**
     * Set by timeoutSearch and consumed once in onClosed, which clears it before reporting the
     * timeout.
     */
    protected boolean searchTimedout = false;
    /**
     * Delay for the search timer in milliseconds; it stays 0 until setLowPrioritySearchTimeout is
     * called, and then the timer fires at once.
     */
    protected long timeoutMS = 0;

    public AntBytes antBytes;

    /**
     * Only these three types are registered, so fromAntBytes returns null for any other message,
     * including data messages.
     */
    public AbstractChannel() {
        antBytes = new AntBytesImpl();
        antBytes.register(ChannelResponse.class);
        antBytes.register(ChannelStatus.class);
        antBytes.register(ChannelID.class);
    }

    public ChannelStatus.State getState() {
        return state;
    }

    public void setState(ChannelStatus.State state) {
        ChannelStatus.State oldState = this.state;
        // A repeated status is ignored, so callbacks fire only on a real change.
        if (oldState != null && oldState.equals(state)) return;

        ChannelStatus.State previousState = this.state;
        this.state = state;

        switch (this.state) {
            // Both open states call onOpened first, so a move from SEARCHING to TRACKING fires
            // onOpened again before onTracking.
            case TRACKING:
                onOpened();
                onTracking();
                break;
            case SEARCHING:
                onOpened();
                onSearching();
                break;
            case ASSIGNED:
                // ASSIGNED reached from an open state means the channel closed; reached from any
                // other state, it is a fresh assignment.
                if (previousState.equals(ChannelStatus.State.TRACKING) || previousState.equals(ChannelStatus.State.SEARCHING))
                    onClosed();
                else
                    onAssigned();
                break;
            case UNASSIGNED:
                // After unassiging neither channel assigned nor channel open
                release();
                onUnassigned();
                break;
        }

    }

    public boolean isBackgroundEnabledScan() {
        return backgroundScanEnabled;
    }

    public void setBackgroundEnabledScan(boolean backgroundEnabledScan) {
        this.backgroundScanEnabled = backgroundEnabledScan;
    }

    public boolean isRssiEnabled() {
        return rssiEnabled;
    }

    public void setRssiEnabled(boolean rssiEnabled) {
        this.rssiEnabled = rssiEnabled;
    }

    public void addDelegate(AntChannelListener delegate) {
        delegateReadWriteLock.writeLock().lock();
        try {
            delegates.add(delegate);
        } finally {
            delegateReadWriteLock.writeLock().unlock();
        }
    }

    public void removeDelegate(AntChannelListener delegate) {
        delegateReadWriteLock.writeLock().lock();
        try {
            delegates.remove(delegate);
        } finally {
            delegateReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Fans the outcome of an acknowledged transfer out to every listener as onTxCompleted or
     * onTxFailed.
     */
    public void acknowledgedDataSent(boolean success) {
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                if (success) {
                    delegate.onTxCompleted(this);
                } else {
                    delegate.onTxFailed(this);
                }
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    private void handleChannelResponse(ChannelResponse channelResponse) {
        switch (channelResponse.getMessageCode()) {
            case EVENT_TRANSFER_TX_COMPLETED:
                acknowledgedDataSent(true);
                break;
            case EVENT_TRANSFER_TX_FAILED:
                acknowledgedDataSent(false);
                break;
            // Pending outgoing bytes are dropped under the queue's monitor before the status is
            // requested again.
            case EVENT_RX_FAIL_GO_TO_SEARCH:
                synchronized (queue) {
                    queue.clear();
                }
                requestChannelState();
                break;
            // A device-reported timeout is passed on immediately, while the timer-based timeout is
            // reported only when the channel later closes.
            case EVENT_RX_SEARCH_TIMEOUT:
                onSearchTimedOut();
                requestChannelState();
                break;
            case EVENT_CHANNEL_CLOSED:
                requestChannelState();
                break;
            // Only successful replies to these four commands trigger a status refresh; other
            // replies are ignored.
            case RESPONSE_NO_ERROR:
                switch (channelResponse.getmessageID2()) {
                    case OPEN_CHANNEL:
                        requestChannelState();
                        break;
                    case ASSIGN_CHANNEL:
                        requestChannelState();
                        break;
                    case UNASSIGN_CHANNEL:
                        requestChannelState();
                        break;
                    case SEARCH_LOW_PRIORITY_TIMEOUT:
                        requestChannelState();
                        break;
                }
                break;
            case CHANNEL_IN_WRONG_STATE:
                requestChannelState();
                break;
        }
    }

    private void receiveData(byte[] data) {
        // When getExtendedData could not read the bytes it returns zeros, so the flag check below
        // drops those messages too.
        byte[] extendedData = ANTUtil.getExtendedData(data);
        if ((extendedData[0] & 0b10000000) == 0) {
            // no channel ID in the extended data
            return;
        }
        // The 5 extended bytes are decoded into device number, type and transmission type, which
        // identify the sender.
        ExtendedDataMessage channelID = antBytes.instanceFromAntBytes(ExtendedDataMessage.class, extendedData);
        int deviceNumber = channelID.deviceNumber;
        int deviceType = channelID.deviceType;
        int transmissionType = channelID.transmissionType;
        byte[] payload = ANTUtil.getPayload(data);
        // The counter passed on is always 0 on this path.
        receiveData(channelSettings.create(deviceNumber, deviceType, transmissionType), payload, 0);
    }

    public void onReceived(byte[] data, int channelName) {
        // While searching, any received message triggers a status request unless background scan
        // is enabled, so setState can pick up a change.
        if (getState().equals(ChannelStatus.State.SEARCHING)) {
            if (!isBackgroundEnabledScan()) {
                requestChannelState();
            }
        }
        Object msg = antBytes.fromAntBytes(data);
        if (msg == null) {
            // Undecoded messages are handled as data only when the first byte is 0x4E or 0x4F;
            // both take the same path, and any other undecoded message is dropped.
            if (data[0] == 0x4E) {
                receiveData(data);
            } else if (data[0] == 0x4F) {
                receiveData(data);
            }
        } else if (msg instanceof ChannelResponse) {
            ChannelResponse channelResponse = (ChannelResponse) msg;
            handleChannelResponse(channelResponse);

        } else if (msg instanceof ChannelStatus) {
            ChannelStatus channelStatus = (ChannelStatus) msg;
            setState(channelStatus.getState());

        }

    }

    /**
     * Fans decoded data out to every listener under the read lock; the data path of onReceived
     * ends here.
     */
    public void receiveData(ChannelSetting channelSetting, byte[] data, int counter) {
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                delegate.onDataReceived(this, channelSetting, data, counter);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    /**
     * The flag is set by onOpened, onTracking and onSearching and cleared by onClosed; setOpen
     * overwrites it directly.
     */
    @Deprecated
    public boolean isOpen() {
        return open;
    }

    @Deprecated
    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Listeners get onClosed first. A background channel then marks background scan available on
     * the device again, and a pending timer timeout is reported last as onSearchTimedOut.
     */
    protected void onClosed() {
        open = false;
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                delegate.onClosed(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
        if (isBackgroundEnabledScan()) {
            getAntDevice().setBackGroundScanAvailable(true);
        }
        if (searchTimedout) {
            searchTimedout = false;
            onSearchTimedOut();
        }
    }


    protected void onOpened() {
        open = true;
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                delegate.onOpened(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
        // While a background-scan channel is open, the device reports background scan as
        // unavailable.
        if (isBackgroundEnabledScan()) {
            getAntDevice().setBackGroundScanAvailable(false);
        }
    }

    private void onTracking() {
        // Once tracking, the pending low-priority search timeout is cancelled so it cannot close
        // the channel.
        stopSearchTimer();
        open = true;
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                delegate.onTracking(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    private void onSearching() {
        open = true;
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                delegate.onSearching(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    public void onUnassigned() {
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                delegate.onUnassigned(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    protected void onAssigned() {
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                delegate.onAssigned(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    protected void onSearchTimedOut() {
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntChannelListener delegate : delegates) {
                delegate.onSearchTimedOut(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    public ChannelSetting getChannelSetting() {
        return channelSettings;
    }

    @Override
    public void setChannelID(int deviceNumber, int deviceType, int transmissionType) {
        channelSettings.setDeviceNumber(deviceNumber);
        channelSettings.setDeviceType(deviceType);
        channelSettings.setTransmissionType(transmissionType);
    }

    @Override
    public void setChannelRF(int RF) {
        channelSettings.setFrequency(RF);
    }

    @Override
    public void setChannelPeriod(int period) {
        channelSettings.setPeriod(period);
    }

    /**
     * Runs on the Timer thread. The flag is set before close(), so when the ASSIGNED status
     * arrives onClosed reports the timeout.
     */
    public void timeoutSearch() {
        stopSearchTimer();
        searchTimedout = true;
        close();
    }

    public void startSearchTimer() {
        lowPrioritySearchLock.lock();
        try {
            // Cancelling the previous timer leaves at most one pending timeout; each start creates
            // a new Timer.
            if (lowPrioritySearchTimer != null) lowPrioritySearchTimer.cancel();
            lowPrioritySearchTask = new TimerTask() {
                @Override
                public void run() {
                    timeoutSearch();
                }
            };
            lowPrioritySearchTimer = new Timer();
            lowPrioritySearchTimer.schedule(lowPrioritySearchTask, timeoutMS);
        } finally {
            lowPrioritySearchLock.unlock();
        }
    }

    /**
     * Called from onTracking and timeoutSearch; safe to repeat since it checks for null.
     */
    private void stopSearchTimer() {
        lowPrioritySearchLock.lock();
        try {
            if (lowPrioritySearchTimer != null) {
                lowPrioritySearchTimer.cancel();
                lowPrioritySearchTimer = null;
            }
            lowPrioritySearchTask = null;
        } finally {
            lowPrioritySearchLock.unlock();
        }
    }

    @Override
    public void setLowPrioritySearchTimeout(int value) {
        // The value is capped at 4 and multiplied by 2500: 3 gives 7500 ms, and 10 gives 10000 ms.
        // A negative value gives a negative delay, which Timer.schedule rejects with
        // IllegalArgumentException.
        timeoutMS = Math.min(4,value) * 5 * 500; // in steps of 2.5 second
    }

    public abstract AntDevice getAntDevice();

    /**
     * Called when the state becomes UNASSIGNED, just before listeners get onUnassigned.
     */
    public abstract void release();

    /**
     * Called after most channel responses; the state itself only changes when a ChannelStatus is
     * decoded in onReceived.
     */
    public abstract void requestChannelState();
}
