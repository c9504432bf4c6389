package tacx.unified.communication.ant;

import lormetra.rs.le.LeUtil;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.PeripheralMode;

/**
 * Base for wrappers that send writes one at a time from a queue, whose head is the message
 * currently being written.
 */
public abstract class AbstractRemoteDeviceWrapper implements RemoteDeviceWrapper {

    protected final Queue<BaseWriteData> writeQueue = new ArrayDeque<>();
    private final Set<RemoteWrapperDelegate> delegates = new CopyOnWriteArraySet<>();
    protected ReadWriteLock queueReadWriteLock = new ReentrantReadWriteLock();

    private boolean reconnect = true;


    @Override
    public void addDelegate(RemoteWrapperDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public void removeDelegate(RemoteWrapperDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * Each listener runs on its own; an exception is reported and does not stop the other
     * listeners.
     */
    public void delegates(DelegateAction action) {
        for (RemoteWrapperDelegate d : delegates) {
            try {
                action.invoke(d);
            }
            catch (Exception e) {
                InstanceManager.crashReporterManager().report(e);
            }
        }
    }

    public boolean queueIsEmpty() {
        return writeQueue.isEmpty();
    }

    /**
     * Add data to the write queue
     * @param baseData data to be added
     * @return true if the data was added to the queue
     */
    protected boolean addToQueue(BaseWriteData baseData) {
        queueReadWriteLock.writeLock().lock();
        try {
            // We simply report the problem, and then carry on.
            if (writeQueue.size() == 10 && getPeripheralMode() != null && getPeripheralMode().equals(PeripheralMode.APPLICATION)) {
                for (BaseWriteData data : writeQueue) { // print queue
                    InstanceManager.crashReporterManager().log(LeUtil.bytesToHexString(data.data));
                }
                InstanceManager.crashReporterManager().report(new RemoteDeviceWrapperException("queue too long. size: " + writeQueue.size()));

            }

            // For a typed message, an unsent queued message of the same type takes the new data,
            // so only the latest value is written and the queue does not grow.
            if (baseData.messageType != null) {
                for (BaseWriteData data : writeQueue) {
                    if (data.sampleLast(baseData)) {
                        // previous message has not yet been sent. Since we are only interested in the last one, we skip this one, simply changing
                        // the data of the existing one.
                        // Note we do not call onQueueChanged here.
                        data.data = baseData.data;
                        return true;
                    }
                }
            }

            writeQueue.add(baseData);
            onQueueChanged();

            // A new head is written only when the queue was empty before; otherwise it waits its
            // turn.
            if (writeQueue.size() == 1)
                sendFirst();

        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
        return true;
    }

    public void onQueueChanged() {
       delegates(delegate -> delegate.onQueueChanged(this, writeQueue.size()));
    }

    /**
     * "Send" the first data in the write queue
     * "Send" is between quotes because this only calls writeQueuedCharacteristic, where BLE devices will actually send to the device
     */
    protected void sendFirst() {

        queueReadWriteLock.writeLock().lock();
        try {
            if (writeQueue.size() > 0) {
                // The head stays in the queue and is only marked sent, so later messages of the
                // same type no longer overwrite its data.
                BaseWriteData writeData = writeQueue.element();
                writeData.markAsSent();
                writeQueuedCharacteristic(writeData);
            }
        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }

    protected void clearQueue() {
        queueReadWriteLock.writeLock().lock();
        try {
            writeQueue.clear();
        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public boolean isReconnectEnabled() {
        return reconnect;
    }

    @Override
    public void setReconnectEnabled(boolean reconnect) {
        this.reconnect = reconnect;
    }

    /**
     * Write the data to the device
     * @param baseData data to be send
     */
	public abstract void writeQueuedCharacteristic(BaseWriteData baseData);


    public class BaseWriteData {

        private boolean sent = false;

        public byte[] data;
        public final boolean withResponse;
        public final boolean resent;
        public final Class messageType;

        public BaseWriteData(final byte[] data, boolean withResponse, boolean resent, Class messageType) {
            this.data = data;
            this.withResponse = withResponse;
            this.resent = resent;
            this.messageType = messageType;
        }

        public void markAsSent() {
            sent = true;
        }

        /**
         * True only for an unsent message of the same non-null type, which may then take the newer
         * data.
         */
        public boolean sampleLast(BaseWriteData newData) {
            return messageType != null && messageType.equals(newData.messageType) && !sent;
        }
    }

    public interface DelegateAction {
        void invoke(RemoteWrapperDelegate delegate);
    }

    public class RemoteDeviceWrapperException extends Exception {

        public RemoteDeviceWrapperException(String message) {
            super(message);
        }
    }
}
