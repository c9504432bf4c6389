/*
 * Adapts one radio channel from the Android ANT service to the shared AbstractChannel model.
 * assign() obtains the radio channel from the owning AndroidAntDevice, and release() or
 * onChannelDeath() drop it again. The configuration setters forward each value to the radio
 * channel and then record it in the superclass. Acknowledged data go through a queue whose head is
 * the only message in flight; the next one is sent when acknowledgedDataSent reports a result or
 * when a send throws. Radio messages are passed to onReceived with the message id placed in front
 * of the content, and most radio failures are sent to the crash reporter.
 */
package tacx.unified.android;

import android.os.RemoteException;

import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.channel.IAntChannelEventHandler;
import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.ExtendedAssignment;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ant.AbstractChannel;
import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.antmessages.AssignChannel;

@SuppressWarnings("unused")
public class AndroidAntChannel extends AbstractChannel implements IAntChannelEventHandler, AntChannel
{
	/**
	 * Owning device: it supplies radio channels, and open() checks its availability flag.
	 */
	private AndroidAntDevice				androidAntDevice;
	/**
	 * Radio-side channel. It is null until assign succeeds and again after release or channel
	 * death, so the calls on it are guarded by null checks, apart from sendAcknowledgedData.
	 */
	private com.dsi.ant.channel.AntChannel	antChannel;

	AndroidAntChannel(final AndroidAntDevice androidAntDevice)
	{
		this.androidAntDevice = androidAntDevice;
	}

	@Override
	public void open()
	{
		// open() does nothing while the radio is unavailable or the channel is already open.
		if (!androidAntDevice.isAntAvailable())
		{
			return;
		}

		if (isOpen())
		{
			return;
		}

		try
		{
			if (antChannel != null)
			{
				antChannel.open();
			}

			// The search timer still starts when no radio channel is held, as long as a positive
			// timeout is configured.
			if (this.timeoutMS > 0)
			{
				startSearchTimer();
			}
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		catch (AntCommandFailedException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void close()
	{
		if (!isOpen())
		{
			return;
		}

		try
		{
			if (antChannel != null)
			{
				antChannel.close();
			}
		} catch (RemoteException e)
		{
			InstanceManager.crashReporterManager().report(e);
		} catch (AntCommandFailedException e)
		{
			InstanceManager.crashReporterManager().report(e);
			// Only on a failed command is onClosed called here, so the shared state counts the
			// channel as closed; after a RemoteException it stays open.
			onClosed();
		} catch (NullPointerException e)
		{
			InstanceManager.crashReporterManager().report(e);
		}
	}

	@Override
	public boolean assign(AssignChannel.ChannelType channelType, boolean useBackgroundSearch, byte[] networkKey)
	{
		ChannelType ct = ChannelType.create(channelType.intValue());

		try
		{
			// A leftover channel is released before a new one is acquired, so a repeated assign
			// does not hold two radio channels.
			if (antChannel != null)
			{
				release();
				InstanceManager.crashReporterManager().report("antChannel not null before assign");
			}
			// Null means no provider or a failed acquisition, and the method then returns false.
			antChannel = androidAntDevice.acquireChannel(this, networkKey);

			if(antChannel != null)
			{
				setBackgroundEnabledScan(useBackgroundSearch);
				if (useBackgroundSearch)
				{
					antChannel.assign(ct, new ExtendedAssignment(true, false));
				}
				else
				{
					antChannel.assign(ct);
				}
				return true;
			}
			else
			{
				return  false;
			}
		}
		catch (RemoteException | AntCommandFailedException e)
		{
			// Releasing here leaves antChannel null, so a failed assign holds no radio channel.
			InstanceManager.crashReporterManager().report(e);
			release();
		}
		return false;
	}

	@Override
	public void setChannelID(int chanDeviceNumber, int wPairingDeviceType, int uPairingTransmissionType)
	{
		try
		{
			if (antChannel != null)
			{
				antChannel.setChannelId(new ChannelId(chanDeviceNumber, wPairingDeviceType, uPairingTransmissionType));
			}
			// The superclass records the value even when no radio channel is held. If the radio
			// call throws, the value is not recorded.
			super.setChannelID(chanDeviceNumber, wPairingDeviceType, uPairingTransmissionType);
		}
		catch (RemoteException | AntCommandFailedException e)
		{
			InstanceManager.crashReporterManager().report(e);
		}
	}

	@Override
	public void setChannelRF(int rfFrequency)
	{
		try
		{
			if (antChannel != null)
			{
				antChannel.setRfFrequency(rfFrequency);
			}
			super.setChannelRF(rfFrequency);
		}
		catch (RemoteException | AntCommandFailedException e)
		{
			InstanceManager.crashReporterManager().report(e);
		}
	}

	@Override
	public void setChannelPeriod(int channelPeriod)
	{
		try
		{
			if (antChannel != null)
			{
				antChannel.setPeriod(channelPeriod);
			}
			super.setChannelPeriod(channelPeriod);
		}
		catch (RemoteException | AntCommandFailedException e)
		{
			InstanceManager.crashReporterManager().report(e);
		}
	}

	@Override
	public void setHighPrioritySearchTimeout(int highPrioritySearchTimeout)
	{
		// Do nothing.
	}

	@Override
	public void unassign()
	{
		if (antChannel != null)
		{
			try
			{
				antChannel.unassign();
			}
			catch (RemoteException | AntCommandFailedException e)
			{
				InstanceManager.crashReporterManager().report(e);
				// A failed unassign is still reported as unassigned, so the shared state moves on.
				onUnassigned();
			}
		}
	}

	@Override
	public void acknowledgedDataSent(boolean successful)
	{
		synchronized (queue)
		{
			// A result that arrives with an empty queue is ignored. Otherwise the acknowledged
			// head is removed and the next message is sent before the superclass is told.
			if (queue.size() > 0)
			{
				queue.remove();
				handleNext();
				super.acknowledgedDataSent(successful);
			}
		}
	}

	@Override
	public void release()
	{
		if (antChannel != null)
		{
			antChannel.release();
		}
		// Clearing the field makes later calls skip the radio.
		antChannel = null;
	}

	@Override
	public void requestChannelState()
	{
		if (antChannel != null)
		{
			try
			{
				antChannel.requestChannelStatus();
			}
			catch (RemoteException | AntCommandFailedException e)
			{
				InstanceManager.crashReporterManager().report(e);
			}
		}
	}

	@Override
	public void setBroadcastData(byte[] broadcastData)
	{
		try
		{
			if (antChannel != null)
			{
				antChannel.setBroadcastData(broadcastData);
			}
		}
		catch (RemoteException e)
		{
			InstanceManager.crashReporterManager().report(e);
		}
	}

	/**
	 * Sending starts only when this add makes the queue size 1. For example, with A in flight,
	 * adding B makes the size 2, so B waits until A's result removes A and handleNext sends B.
	 */
	private void addToQueue(byte[] message)
	{
		synchronized (queue)
		{
			queue.add(message);
			if (queue.size() == 1)
			{
				handleNext();
			}
		}
	}

	private void handleNext()
	{
		synchronized (queue)
		{
			if (queue.size() > 0)
			{
				// element() peeks, so the head stays queued until its result or its failure
				// removes it.
				sendAcknowledgedData(queue.element());
			}
		}
	}

	private void sendAcknowledgedData(byte[] data)
	{
		try
		{
			// With no radio channel this throws a NullPointerException, which takes the same drop
			// path below. Failing messages are removed one after another until a send succeeds or
			// the queue is empty.
			antChannel.startSendAcknowledgedData(data);
		}
		catch (RemoteException | AntCommandFailedException | NullPointerException e)
		{
			InstanceManager.crashReporterManager().report(e);
			// The failed head gets no result event, so it is dropped and the next one is sent.
			synchronized (queue)
			{
				queue.remove();
				handleNext();
			}
		}
	}

	@Override
	public void startSendAcknowledgedData(byte[] data)
	{
		addToQueue(data);
	}

	private void onReceiveMessage(int messageId, byte[] messageContent)
	{
		// Content {7, 8} with id 5 becomes {5, 7, 8}. The length passed on is the content length,
		// 2.
		byte[] messageBytes = new byte[messageContent.length+1];

		System.arraycopy(messageContent, 0, messageBytes, 1, messageContent.length);
		messageBytes[0] = (byte) messageId;

		onReceived(messageBytes, messageContent.length);
	}

	@Override
	public void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antParcel)
	{
		onReceiveMessage(antParcel.getMessageId(), antParcel.getMessageContent());
	}

	@Override
	public void onChannelDeath()
	{
		// Closed is reported only if the channel was open, and unassigned is always reported, so
		// the shared model always ends up unassigned.
		if(isOpen())
		{
			onClosed();
		}
		antChannel = null;
		onUnassigned();
	}

	@Override
	public AntDevice getAntDevice()
	{
		return androidAntDevice;
	}
}
