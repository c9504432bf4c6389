/*
 * Replays an AntSession against the registered AntDeviceMock. startSession spawns a thread that
 * starts a one-second timer, which pushes every ChannelMocker's current data into the device, then
 * walks the chosen event source, where mockChannelDataReceived events swap a channel's data and
 * each event's delay paces the loop. The device must be added first, which AntDeviceMock's
 * constructor does, or the thread throws.
 */
package tacx.unified.communication.ant.mock;

import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.EventSource;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.session.AntEventType;
import tacx.unified.communication.ant.session.ExtendedEvent;

public class AntSessionController {
	AntSession session;

	AntDeviceMock antDeviceMock;
	
	ScheduledThreadPoolExecutor exec;

	boolean stopSession;

	String sessionName = null;

	public AntSessionController(AntSession session) {
		this.session = session;
	}

	public void startDefaultSession() {
		startSession(null);
	}

	public void startAntMessageTimer()
	{
		// Shutting down an earlier executor keeps a restart from leaving two timers feeding the
		// device.
		if (exec != null) exec.shutdown();
		exec = new ScheduledThreadPoolExecutor(1);
		final Runnable sendFromChipMessage = new Runnable() {
			public void run() { 
				sendMessages();
			}
		};
		
		// Fires at once, then every 1000 ms, independent of the event loop, so a changed broadcast
		// reaches the device on the next tick.
		exec.scheduleAtFixedRate(sendFromChipMessage, 0, 1000, TimeUnit.MILLISECONDS);
	}
	
	public void sendMessages()
	{
		// The catch matters because an exception escaping a fixed-rate task cancels all its later
		// runs; a failure here skips the rest of this tick only.
		try
		{
			for (ChannelMocker mocker: session.getChannels())
			{
				ChannelSetting channelSetting = mocker.getChannelSetting();
				antDeviceMock.receiveMessage(mocker.getCurrentBroadcastData(), channelSetting, 15);
			}
		}			
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * workOn names the event source; null selects the session's default source.
	 */
	public void startSession(final String workOn)  {
		sessionName = workOn;
		Thread sessionThread = new Thread(new Runnable() {

			@Override
			public void run() {
				Thread.currentThread().setName("AntSessionController");
				startSessionInThread();
			}

		});

		sessionThread.start();
	}

	public void startSessionInThread() {
		if (antDeviceMock == null) {
			throw new RuntimeException();
		}
		startAntMessageTimer();
		
		EventSource eventSource;
		if (sessionName == null)
			eventSource = session.getDefaultSource();
		else
			eventSource = session.getNamedEventSource(sessionName);

		// Without a source no events run, but the broadcast timer keeps ticking.
		if (eventSource == null) return;
		
		stopSession = false;
		eventSource.reset();
		Event event = null;
		try {
			// stopSession is checked before and after fetching, so a stop applies no further
			// event; finally marks the session stopped.
			while (!stopSession && eventSource.hasMoreEvent()) {
				event = eventSource.nextEvent();
				if (stopSession) break;
				workOnEvent(event);
			}
		} catch (Exception e) {
			throw new RuntimeException("error processing session at event "
					+ event, e);
		} finally {
			stopSession = true;
		}
	}

	protected void workOnEvent(Event event) throws InterruptedException {

		if (event instanceof ExtendedEvent) {
			switch ((AntEventType) event.type) {

			// event.source serves as the channel number key into the session.
			case mockChannelDataReceived: {
				session.setBroadcastData(event.source,
						((ExtendedEvent) event).data);
			}

				break;
			default:
				break;
			}
		}
		// Every event, extended or not, sleeps for its delay, which spaces the scripted changes.
		Thread.sleep(event.delay);

	}

	public AntDeviceMock getAntDeviceMock() {
		return antDeviceMock;
	}

	/**
	 * Only one device is kept; a later call replaces it.
	 */
	public void addDevice(AntDeviceMock antDeviceMock) {
		this.antDeviceMock = antDeviceMock;
	}

}
