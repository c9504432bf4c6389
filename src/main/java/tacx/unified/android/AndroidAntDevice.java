/*
 * Connects to the Android ANT radio service, tracks whether radio channels are free, and hands out
 * configured radio channels to AndroidAntChannel. The constructor registers a receiver for channel
 * provider state broadcasts and binds the service. onServiceConnected stores the channel provider,
 * and both that callback and the broadcasts recompute availability by counting free channels.
 * createChannel returns a wrapper that acquires its radio channel through acquireChannel when it
 * is assigned.
 */
package tacx.unified.android;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.dsi.ant.AntService;
import com.dsi.ant.AntSupportChecker;
import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.channel.AntChannelProvider;
import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.channel.BackgroundScanState;
import com.dsi.ant.channel.BurstState;
import com.dsi.ant.channel.Capabilities;
import com.dsi.ant.channel.IAntAdapterEventHandler;
import com.dsi.ant.channel.PredefinedNetwork;
import com.dsi.ant.message.LibConfig;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ant.AbstractAntDevice;
import tacx.unified.communication.ant.AntDevice;

public class AndroidAntDevice extends AbstractAntDevice implements AntDevice, IAntAdapterEventHandler
{
	private final Context			context;
	/**
	 * The service and provider are non-null only between onServiceConnected and
	 * onServiceDisconnected.
	 */
	private AntService				antRadioService					= null;
	private AntChannelProvider		antChannelProvider					= null;
	/**
	 * Holds the result of bindService, so an unbind is attempted only after the bind reported
	 * success.
	 */
	private boolean					antRadioServiceBound;

	private ServiceConnection antRadioServiceConnection = new ServiceConnection()
	{
		@SuppressWarnings("synthetic-access")
		@Override
		public void onServiceConnected(ComponentName className, IBinder service)
		{
			antRadioService = new AntService(service);

			try
			{
				antChannelProvider = antRadioService.getChannelProvider();

				// Any failure here is reported, and the provider may stay null, which makes later
				// counts return -1.
				checkAvailable();
			}
			catch (Exception e)
			{
				InstanceManager.crashReporterManager().report(e);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className)
		{
			antChannelProvider = null;
			antRadioService = null;
			// Availability drops at once on disconnect; the background scan flag is not changed
			// here.
			setAntAvailable(false);
		}
	};

	public AndroidAntDevice(Context context)
	{
		this.context = context;
		// Availability is false until the service connection delivers a provider.
		doBindAntRadioService();
	}

	AntChannel acquireChannel(AndroidAntChannel antChannel, byte[] key)
	{
		try
		{
			Capabilities capabilities = new Capabilities();

			AntChannel ac = null;
			if (antChannelProvider != null)
			{
				// A null key selects the public network and any non-null key selects the ANT+
				// network; the key bytes are not passed to the provider.
				if (key == null)
				{
					ac = antChannelProvider.acquireChannel(context, PredefinedNetwork.PUBLIC, capabilities);
				}
				else
				{
					ac = antChannelProvider.acquireChannel(context, PredefinedNetwork.ANT_PLUS, capabilities);
				}
			}

			if (ac != null)
			{
				// Channel events go to the wrapper, and adapter events go to this device, whose
				// adapter callbacks do nothing.
				ac.setChannelEventHandler(antChannel);
				ac.setAdapterEventHandler(this);

				// Each acquisition turns on channel-id output and leaves receive timestamps and
				// RSSI off.
				setLibConfig(ac, false, false, true);
			}
			return ac;
		}
		catch (Exception e)
		{
			InstanceManager.crashReporterManager().report(e);
			// Any failure yields null, which assign treats as a failed assignment.
			return null;
		}
	}

	private void setLibConfig(AntChannel ac, boolean enableRxtimestamp, boolean enableRssi, boolean enableChannelId)
	{
		final LibConfig libConfig = new LibConfig();
		if (enableRxtimestamp)
		{
			libConfig.setEnableRxTimestampOutput(true);
		}
		if (enableChannelId)
		{
			libConfig.setEnableChannelIdOutput(true);
		}
		if (enableRssi)
		{
			libConfig.setEnableRssiOutput(true);
		}
		try
		{
			ac.setAdapterWideLibConfig(libConfig);
		}
		catch (RemoteException | AntCommandFailedException e)
		{
			InstanceManager.crashReporterManager().report(e);
		}
	}

	private boolean checkAvailable(boolean background)
	{
		int numChannels = getNumberOfChannelsAvailable(background);
		Log.d("AndroidAntDevice", "numChannels " + numChannels);
        // A count of -1, which means no provider or a remote failure, counts as unavailable.
        return (numChannels > 0);
    }

	private void checkAvailable()
	{
        boolean oldAvailable = isAntAvailable();
        boolean available = checkAvailable(false);
        // The background scan flag is rechecked only when general availability flips. If the radio
        // stays available while background capacity changes, that flag keeps its old value.
        if (oldAvailable != available)
        {
            setAntAvailable(available);
            boolean oldBackgroundScanAvailable = isBackGroundScanAvailable();
            boolean backgroundScanAvailable = checkAvailable(true);
            if (oldBackgroundScanAvailable != backgroundScanAvailable)
            {
                setBackGroundScanAvailable(backgroundScanAvailable);
            }
        }
	}

	private int getNumberOfChannelsAvailable(boolean withBackgroundscan)
	{
		if (antChannelProvider != null)
		{
			try
			{
				Capabilities capabilities = new Capabilities();
				if (withBackgroundscan)
				{
					// With this capability set, the provider counts only the channels that can do
					// background scanning.
					capabilities.setBackgroundScanning(true);
				}

				return antChannelProvider.getNumChannelsAvailable(capabilities);
			}
			catch (RemoteException e)
			{
				InstanceManager.crashReporterManager().report(e);
			}
		}
		return -1;
	}

	private void doBindAntRadioService()
	{
		// The receiver is registered before the bind, so provider state changes that arrive while
		// the service connects also trigger a recount.
		context.registerReceiver(mChannelProviderStateChangedReceiver, new IntentFilter("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED"));
		antRadioServiceBound = AntService.bindService(context, antRadioServiceConnection);
	}

	private void doUnbindAntRadioService()
	{
		try
		{
			context.unregisterReceiver(mChannelProviderStateChangedReceiver);
		}
		catch (IllegalArgumentException e)
		{
			// Unregistering a receiver that is not registered throws IllegalArgumentException; it
			// is reported and unbinding goes on.
			InstanceManager.crashReporterManager().report(e);
		}
		if (antRadioServiceBound)
		{
			try
			{
				context.unbindService(antRadioServiceConnection);
			}
			catch (IllegalArgumentException ex)
			{
			}
			antRadioServiceBound = false;
		}
	}

	public boolean hasAntSupport()
	{
		// True if the device has either the ANT add-on or the built-in ANT feature.
		return AntSupportChecker.hasAntAddOn(context) || AntSupportChecker.hasAntFeature(context);
	}

	@Override
	public tacx.unified.communication.ant.AntChannel createChannel()
	{
		return new AndroidAntChannel(this);
	}

	private final BroadcastReceiver mChannelProviderStateChangedReceiver = new BroadcastReceiver()
	{
		@Override
		@SuppressWarnings("synthetic-access")
		public void onReceive(Context context, Intent intent)
		{
            Log.d("AndroidAntDevice", "onReceive");
			if ("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED".equals(intent.getAction()))
			{
				intent.getIntExtra("com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NUM_CHANNELS_AVAILABLE", 0);
				// The recount queries the provider directly.
				checkAvailable();
            }
        }
    };

	@Override
	public void onBackgroundScanStateChange(BackgroundScanState backgroundScanState)
	{
	}

	@Override
	public void onBurstStateChange(BurstState burstState)
	{
	}

	@Override
	public void onLibConfigChange(LibConfig libConfig)
	{
	}
}
