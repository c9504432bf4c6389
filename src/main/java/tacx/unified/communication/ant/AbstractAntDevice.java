/*
 * Base for ANT devices that keeps an availability flag and a background-scan flag. Setting either
 * flag notifies every registered listener. The listener set is guarded by a read-write lock: add
 * and remove take the write lock, and notifications hold the read lock, so the set cannot change
 * during a broadcast.
 */
package tacx.unified.communication.ant;

import lormetra.rs.le.LeDeviceState;

import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractAntDevice implements AntDevice {

    protected final ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();
    /**
     * A HashSet, so adding the same listener twice registers it once; notification order is not
     * defined.
     */
    private final HashSet<AntDeviceListener> delegates = new HashSet<>();
    protected ReadWriteLock delegateReadWriteLock = new ReentrantReadWriteLock();
    private boolean available = false;
    private boolean backGroundScanAvailable = false;

    @Override
    public void addDelegate(AntDeviceListener delegate) {
        // Listeners must not add or remove delegates from inside a callback:
        // ReentrantReadWriteLock cannot upgrade the held read lock to the write lock, so the call
        // would block.
        delegateReadWriteLock.writeLock().lock();
        try {
            delegates.add(delegate);
        } finally {
            delegateReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public void removeDelegate(AntDeviceListener delegate) {
        delegateReadWriteLock.writeLock().lock();
        try {
            delegates.remove(delegate);
        } finally {
            delegateReadWriteLock.writeLock().unlock();
        }

    }

    @Override
    public void setAntAvailable(boolean available) {
        // The flag is stored before the broadcast, and listeners are notified even when the value
        // did not change; isAntAvailable reads it without the lock.
        this.available = available;
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntDeviceListener delegate : delegates) {
                // The boolean is mapped to LeDeviceState ON or OFF for listeners.
                if (available) delegate.antDeviceState(this, LeDeviceState.ON);
                else delegate.antDeviceState(this, LeDeviceState.OFF);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public boolean isAntAvailable() {

        return available;
    }

    @Override
    public boolean isBackGroundScanAvailable() {
        return backGroundScanAvailable;
    }

    @Override
    public void setBackGroundScanAvailable(boolean available) {
        // Same pattern as setAntAvailable, but listeners receive the boolean directly.
        this.backGroundScanAvailable = available;
        delegateReadWriteLock.readLock().lock();
        try {
            for (AntDeviceListener delegate : delegates) {
                delegate.onBackgroundScanStateChanged(this, available);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }
}
