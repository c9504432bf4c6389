/*
 * Reads the trainer's stored error log over Bluetooth and turns each entry into an ErrorLog on the
 * peripheral's error logger. onReady starts handleErrorLogger, which subscribes to the log
 * response characteristic once; on a later call where the subscription is reported, it writes a
 * single ReadError request for 128 entries. Each response arrives in onCharacteristicUpdated, is
 * classified as a main-board or MCB error and logged. The entry with index 127, or a 25-second
 * timer, ends the read through finishedReading. The subscribing and errorRead flags limit each
 * step to one attempt per connection and are cleared on disconnect.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumMCBError;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumMainError;
import tacx.unified.communication.datamessages.magnum.ReadError;
import tacx.unified.communication.datamessages.magnum.ReceiveError;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ErrorLog;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.event.error.ErrorLogEvent;

public class MagnumLogService implements BluetoothService
{

	/**
	 * Entry count asked for in the ReadError request written by readErrorLog.
	 */
	private static final int                            NUMBER_OF_ERRORS = 128;
	/**
	 * Single-thread executor holding the 25-second fallback for one read; readErrorLog sets it,
	 * and finishedReading takes it and shuts it down.
	 */
	private              ScheduledThreadPoolExecutor    errorTimer;
	/**
	 * Held weakly so this service does not keep the peripheral alive; every method returns early,
	 * or returns false, once it is gone.
	 */
	private final        WeakReference<PeripheralImpl>  peripheralReference;
	private final        AntBytes                       antBytes         = new AntBytesImpl();
	/**
	 * Set when a subscribe request has been sent, and cleared once the subscription is seen or on
	 * disconnect, so repeated handleErrorLogger calls do not subscribe twice.
	 */
	private              boolean                        subscribing      = false;
	/**
	 * Keeps the log request to at most one per connection; only onDisconnected resets it.
	 */
	private              boolean                        errorRead        = false;
	/**
	 * True from the read request until finishedReading runs; exposed through isBusyReadingErrors.
	 */
	private              boolean                        busyReadingErrors = false;

	public MagnumLogService(@Nonnull PeripheralImpl   peripheral)
	{
		this.peripheralReference = new WeakReference<>(peripheral);
	}

	/**
	 * Handles one log entry per notification on the log response characteristic; other UUIDs are
	 * ignored, and a value that does not decode to ReceiveError is dropped.
	 */
	@Override public void onCharacteristicUpdated(@Nonnull UUID uuid, @Nonnull byte [] value)
	{
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) return;

		if (TacxUUIDs.MAGNUM_LOG_RESPONSE.equals(uuid)) 
		{
			ReceiveError receiveError = antBytes.instanceFromAntBytes(ReceiveError.class,
					value);
	
			if (receiveError != null)
			{
				// Event source 0 maps the code through MagnumMainError; any other source uses
				// MagnumMCBError.
				if (receiveError.eventSource == 0)
				{
					// main board error:
					MagnumMainError magnumMainError = MagnumMainError.getByValue(
							receiveError.errorCode);
					// Codes without a named constant are still logged, using the overload with the
					// extra true flag and a text built from source and code; an unnamed code 42
					// from source 0 gives "unknown 0:42".
					if (magnumMainError.equals(MagnumMainError.UNKNOWN))
					{
						peripheral.peripheralErrorLogger.addError(new ErrorLog(
								receiveError.timestampMS,
								receiveError.bootcount,
								magnumMainError.getErrorIcon(),
								magnumMainError.getIconColor(),
								receiveError.errorCode,
								"unknown " + receiveError.eventSource + ":" + receiveError.errorCode,
								true,
								receiveError.eventSource,
								receiveError.priority,
								receiveError.getVersion(),
								magnumMainError.getLink()
						));
					} else
					{
						// Named codes use the constant's name as the message text.
						peripheral.peripheralErrorLogger.addError(new ErrorLog(
								receiveError.timestampMS,
								receiveError.bootcount,
								magnumMainError.getErrorIcon(),
								magnumMainError.getIconColor(),
								receiveError.errorCode,
								magnumMainError.name(),
								receiveError.eventSource,
								receiveError.priority,
								receiveError.getVersion(),
								magnumMainError.getLink()));
					}
	
	
				} else
				{
					// mcb error:
					MagnumMCBError magnumMCBError = MagnumMCBError.getByValue(
							receiveError.errorCode);
					// Same split as for the main board, but checked against the MCB error table.
					if (magnumMCBError.equals(MagnumMCBError.UNKNOWN))
					{
						peripheral.peripheralErrorLogger.addError(new ErrorLog(
								receiveError.timestampMS, receiveError.bootcount,
								magnumMCBError.getErrorIcon(), magnumMCBError.getIconColor(),
								receiveError.errorCode,
								"unknown " + receiveError.eventSource + ":" + receiveError.errorCode,
								true,
								receiveError.eventSource, receiveError.priority,
								receiveError.getVersion(),
								magnumMCBError.getLink()
						));
					} else
					{
						peripheral.peripheralErrorLogger.addError(new ErrorLog(
								receiveError.timestampMS, receiveError.bootcount,
								magnumMCBError.getErrorIcon(), magnumMCBError.getIconColor(),
								receiveError.errorCode, magnumMCBError.name(),
								receiveError.eventSource, receiveError.priority,
								receiveError.getVersion(), magnumMCBError.getLink()
						));
					}
				}
	
				// Index 127 is treated as the last entry, so the read ends here without waiting
				// for the 25-second fallback.
				if (receiveError.index == 127)
				{
					finishedReading();
				}
			}
		}
	}

	@Override public void onReady()
	{
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) return;

		if (!(peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper))
		{
			// The error log is only available over Bluetooth; ignore it otherwise
			return;
		}
		// The log is fetched only in APPLICATION mode and only when the peripheral has no firmware
		// updater.
		if (peripheral.getPeripheralMode() == PeripheralMode.APPLICATION && peripheral.getFirmwareUpdater() == null)
			handleErrorLogger();
	}

	@Override public void onDisconnected()
	{
		// Cleared so the next connection subscribes and reads the log again.
		errorRead = false;
		subscribing = false;
	}

	@Override public Peripheral getPeripheral()
	{
		return peripheralReference.get();
	}

	/**
	 * Advances the log fetch by one step per call. If already subscribed, it reads the log once.
	 * Otherwise, if the characteristic exists, it subscribes once. Otherwise it reports the read
	 * as finished straight away, so listeners are not left waiting.
	 */
	public void handleErrorLogger()
	{
		Peripheral peripheral = getPeripheral();
		if (peripheral == null) return;

		if (isSubsubscribedToErrorLogger())
		{
			// The subscription is in place, so the pending-subscribe flag is no longer needed.
			subscribing = false;
			if (!errorRead)
			{
				errorRead = true;
				readErrorLog();
			}
		} else if (hasErrorLogger())
		{
			if (!subscribing)
			{
				// Set before the request so a call that arrives before the subscription completes
				// does not send a second one.
				subscribing = true;
				((BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper())
						.subscribeToCharacteristic(TacxUUIDs.MAGNUM_LOG_RESPONSE,
								TacxUUIDs.MAGNUM_LOG_SERVICE);
			}
		} else
		{
			finishedReading();
		}
	}

	public boolean isBusyReadingErrors()
	{
		return busyReadingErrors;
	}

	/**
	 * Ends a read, whether from the last response, the timeout, or a device without the log. The
	 * field is swapped to null before shutdown, so when both the last entry and the timer end a
	 * read, only the first caller holds an executor to shut down.
	 */
	private void finishedReading()
	{
		ScheduledThreadPoolExecutor timer = errorTimer;
		errorTimer = null;
		if (timer != null) timer.shutdown();

		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) return;

		busyReadingErrors = false;
		peripheral.sendEvent(new ErrorLogEvent(true), this);
	}

	private void readErrorLog()
	{
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) return;

		// Marks the read as busy and notifies listeners before anything is written.
		busyReadingErrors = true;
		peripheral.sendEvent(new ErrorLogEvent(true), this);

		errorTimer = new ScheduledThreadPoolExecutor(1);
		// finishedReading shuts the executor down; the pending fallback must then be dropped, not
		// still run 25 seconds later.
		errorTimer.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
		// Fallback: if the entry with index 127 never arrives, the read still ends after 25
		// seconds.
		errorTimer.schedule(new Runnable()
		{
			public void run()
			{
				finishedReading();
			}
		}, 25, TimeUnit.SECONDS);

		// Requests NUMBER_OF_ERRORS entries; the encoded bytes go to the log command
		// characteristic through the device's write queue.
		ReadError readError = new ReadError(NUMBER_OF_ERRORS);
		byte[] write = antBytes.toAntBytes(readError, 4);

		((BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper()).queuedWriteDataToCharacteristic(
				TacxUUIDs.MAGNUM_LOG_COMMAND, TacxUUIDs.MAGNUM_LOG_SERVICE, write, true, true,
				null);
	}

	/**
	 * True only for a Bluetooth device already subscribed to the log response characteristic.
	 */
	private boolean isSubsubscribedToErrorLogger()
	{
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) return false;

		if (peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)
		{
			return ((BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper()).isSubscribed(
					TacxUUIDs.MAGNUM_LOG_RESPONSE);
		}

		return false;
	}

	/**
	 * True only when a Bluetooth device exposes the log response characteristic within the log
	 * service.
	 */
	private boolean hasErrorLogger()
	{
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) return false;

		if (peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)
		{
			return ((BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper()).hasCharacteristic(
					TacxUUIDs.MAGNUM_LOG_RESPONSE, TacxUUIDs.MAGNUM_LOG_SERVICE);
		}

		return false;
	}

	/**
	 * Same test as hasErrorLogger: supported only on a Bluetooth device that has the log response
	 * characteristic.
	 */
	@Override public boolean isSupported()
	{
		PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
		if (peripheral == null) return false;

		RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();
		if (!(remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper)) return false;
		return ((BluetoothRemoteDeviceWrapper) remoteDeviceWrapper)
				.hasCharacteristic(TacxUUIDs.MAGNUM_LOG_RESPONSE, TacxUUIDs.MAGNUM_LOG_SERVICE);
	}

	/**
	 * Offers no accessor and reports no capabilities; this service only fetches the log.
	 */
	@Override public Accessor createAccessor()
	{
		return null;
	}

	@Override public boolean hasCapabilityEnabled(Capability capability)
	{
		return false;
	}
}
