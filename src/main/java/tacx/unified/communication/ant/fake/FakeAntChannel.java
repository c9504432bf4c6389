/*
 * Simulates an ANT channel without radio hardware by queuing each state change it would get from a
 * device as a task on one single-thread executor. Transitions such as ASSIGNED, SEARCHING,
 * TRACKING and UNASSIGNED reach the base class in the order they were requested, but on a
 * background thread after the calling method has returned. Only open(), the close and unassign
 * paths and setLowPrioritySearchTimeout change anything; the data, ID, RF and period setters
 * accept their arguments and do nothing.
 */
package tacx.unified.communication.ant.fake;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tacx.unified.communication.ant.AbstractChannel;
import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.antmessages.AssignChannel;
import tacx.unified.communication.ant.antmessages.ChannelStatus;

public class FakeAntChannel extends AbstractChannel implements AntChannel {

    /**
     * Multiplier applied in setLowPrioritySearchTimeout: a value of 3 gives timeoutMS = 3 * 200 =
     * 600.
     */
    public static final int TIMEOUT = 200;

    private FakeAntDevice antDevice;
    /**
     * When true, open() queues a move to TRACKING; FakeAntDevice.createChannel overwrites this
     * default with its own flag.
     */
    public boolean canTrack = true;
    /**
     * One worker thread, so queued state changes run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public FakeAntChannel(FakeAntDevice antDevice) {
        this.antDevice = antDevice;
    }

    public void open() {
        // onOpened runs at once on the caller's thread; only the state changes below are deferred.
        onOpened();
        // With timeoutMS at zero no search timer starts and SEARCHING is never queued; when both
        // tasks are queued, SEARCHING runs before TRACKING because the executor has a single
        // thread.
        if (timeoutMS > 0) {
            startSearchTimer();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    setState(ChannelStatus.State.SEARCHING);
                }
            });
        }
        if (canTrack) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    setState(ChannelStatus.State.TRACKING);
                }
            });
        }
    }

    @Override
    public void onClosed() {
        // The base handling is deferred to the executor, and the search-timeout flag is cleared
        // before onSearchTimedOut is reported, so one timeout is reported by one close only.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                FakeAntChannel.super.onClosed();
                if (searchTimedout) {
                    searchTimedout = false;
                    onSearchTimedOut();
                }
            }
        });
    }

    public void close() {
        // This task calls onClosed, which queues a second task, so the base close handling runs
        // two executor hops after this call.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                onClosed();
            }
        });
    }

    public void unassign() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                setState(ChannelStatus.State.UNASSIGNED);
            }
        });
    }


    public boolean assign(AssignChannel.ChannelType channelType, boolean noBroadcastTX, byte[] extendedAssignment) {
        // Returns true before ASSIGNED is applied, so the state may not have changed yet when the
        // caller sees the result; the arguments are ignored.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                setState(ChannelStatus.State.ASSIGNED);
            }
        });
        return true;
    }

    @Override
    public void acknowledgedDataSent(boolean success) {

    }

    @Override
    public void onUnassigned() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                FakeAntChannel.super.onUnassigned();
            }
        });
    }

    public void setLowPrioritySearchTimeout(int i) {
        // The only timeout setter with an effect; setHighPrioritySearchTimeout leaves timeoutMS
        // unchanged.
        timeoutMS = i * TIMEOUT;
    }

    public void setHighPrioritySearchTimeout(int i) {

    }

    public AntDevice getAntDevice() {
        return antDevice;
    }

    public void setBroadcastData( byte[] data) {

    }

    public void startSendAcknowledgedData(byte[] data) {

    }

    public void setChannelID( int deviceNumber, int deviceType, int transmissionType) {

    }

    public void setChannelRF( int f) {

    }

    public void requestChannelState() {

    }

    public void setChannelPeriod( int msPeriod) {

    }

    public void release() {

    }

}
