/*
 * Decides what happens after a remote device disconnects. While the handler is enabled and under
 * the attempt limit, it schedules a reconnect on the main thread; otherwise it schedules a release
 * of the device. The attempt counter rises with each scheduled reconnect and returns to zero only
 * through clearReconnectionAttemptsCount. A new handler starts disabled, so handle releases the
 * device until enable is called.
 */
package tacx.unified.communication.bluetooth;

import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.ant.RemoteDeviceWrapper;

class RemoteDeviceDisconnectionHandler
{
	private final int mMaxReconnectionAttempts;
	private final RemoteDeviceWrapper mRemoteDeviceWrapper;
	private final ThreadManager mThreadManager;

	private volatile int mReconnectionAttemptsCount;
	private volatile boolean mIsEnabled;

	RemoteDeviceDisconnectionHandler( int maxReconnectionAttempts, RemoteDeviceWrapper remoteDeviceWrapper, ThreadManager threadManager )
	{
		mReconnectionAttemptsCount = 0;
		mIsEnabled = false;

		mMaxReconnectionAttempts = maxReconnectionAttempts;
		mRemoteDeviceWrapper = remoteDeviceWrapper;
		mThreadManager = threadManager;
	}

	void clearReconnectionAttemptsCount()
	{
		mReconnectionAttemptsCount = 0;
	}

	void disable()
	{
		mIsEnabled = false;
	}

	void enable()
	{
		mIsEnabled = true;
	}

	/**
	 * Example with a limit of 3: three calls without a reset each schedule connect and leave the
	 * count at 3, and the fourth call schedules release.
	 */
	void handle()
	{
		Action action;

		if( reconnectAllowed() )
		{
			action = new ConnectAction( mRemoteDeviceWrapper );
			mReconnectionAttemptsCount++;
		}
		else
		{
			action = new ReleaseAction( mRemoteDeviceWrapper );
		}

		mThreadManager.runOnMain( action );
	}

	boolean reconnectAllowed()
	{
		return mIsEnabled && mReconnectionAttemptsCount < mMaxReconnectionAttempts;
	}

	private static class ConnectAction extends Action
	{
		ConnectAction( RemoteDeviceWrapper remoteDeviceWrapper )
		{
			super( remoteDeviceWrapper );
		}

		@Override
		public void run()
		{
			mRemoteDeviceWrapper.connect();
		}
	}

	private static class ReleaseAction extends Action
	{
		ReleaseAction( RemoteDeviceWrapper remoteDeviceWrapper )
		{
			super( remoteDeviceWrapper );
		}

		@Override
		public void run()
		{
			mRemoteDeviceWrapper.release();
		}
	}

	/**
	 * Base for the two scheduled tasks; it only carries the wrapper that connect or release acts
	 * on.
	 */
	private static abstract class Action implements Runnable
	{
		final RemoteDeviceWrapper mRemoteDeviceWrapper;

		Action( RemoteDeviceWrapper remoteDeviceWrapper )
		{
			mRemoteDeviceWrapper = remoteDeviceWrapper;
		}
	}
}
