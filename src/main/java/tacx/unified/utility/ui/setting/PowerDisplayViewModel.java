/*
 * Connects the power display section to the brake peripheral. onStart registers for updates and
 * publishes the fixed averaging options. onPowerAveragingChanged sends the device's current choice
 * to the view, and onPowerDisplayChanged sends the view's choice to the peripheral's accessor.
 * onStop unregisters from the brake peripheral that is current at that time.
 */
package tacx.unified.utility.ui.setting;

import java.util.Arrays;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.NeoBikeFECAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.profiles.NeoBikeSpecificProfileDelegate;
import tacx.unified.settings.ResourceManager;
import tacx.unified.ui.base.BaseNavigation;

public class PowerDisplayViewModel extends BaseDeviceSettingsViewModel<PowerDisplayViewModelObservable, BaseNavigation> implements NeoBikeSpecificProfileDelegate
{
	@Nonnull private final PeripheralManager mPeripheralManager;
	@Nonnull private final ResourceManager mResourceManager;

	public PowerDisplayViewModel(PowerDisplayViewModelObservable observable)
	{
		this(observable,
			InstanceManager.peripheralManager(),
			InstanceManager.resourceManager());
	}

	public PowerDisplayViewModel(PowerDisplayViewModelObservable observable, @Nonnull final PeripheralManager peripheralManager, @Nonnull ResourceManager resourceManager)
	{
		super(observable);

		mPeripheralManager = peripheralManager;
		mResourceManager = resourceManager;
	}

	@Override
	public SettingGroup getType()
	{
		return SettingGroup.DISPLAY;
	}

	@Override
	protected void onStart()
	{
		// Without a brake peripheral nothing is registered, but the options are still published.
		if (mPeripheralManager.brakePeripheral() != null)
		{
			mPeripheralManager.brakePeripheral().addDelegate(this);
			mPeripheralManager.brakePeripheral().delegateUpdated(this);
		}
		final PowerDisplayViewModelObservable observable = getViewModelObservable();

		if (observable != null)
		{
			// The options are sent in this fixed order, from instant to a 30 second average, and
			// are not read from the device.
			observable.onPowerDisplayListChanged(Arrays.asList(PowerAveraging.INSTANT, PowerAveraging.AVERAGE3S, PowerAveraging.AVERAGE5S, PowerAveraging.AVERAGE10S, PowerAveraging.AVERAGE30S));
		}
	}

	@Override protected void onStop()
	{
		final Peripheral brakePeripheral = mPeripheralManager.brakePeripheral();

		if (brakePeripheral != null)
		{
			brakePeripheral.removeDelegate(this);
		}
	}

	@Override
	public void onPowerAveragingChanged(PowerAveraging value)
	{
		final PowerDisplayViewModelObservable observable = getViewModelObservable();

		if (observable != null)
		{
			observable.onPowerDisplayValueChanged(value);
		}
	}

	/**
	 * Takes an accessor from the brake peripheral and writes the setting only if it is a
	 * NeoBikeFECAccessor. Any non-null accessor is released either way. Without a brake peripheral
	 * the choice is dropped.
	 */
	public void onPowerDisplayChanged(PowerAveraging powerAveraging)
	{
		final Peripheral brakePeripheral = mPeripheralManager.brakePeripheral();

		if (brakePeripheral != null)
		{
			final Accessor accessor = brakePeripheral.getAccessor();
			if (accessor instanceof NeoBikeFECAccessor)
			{
				((NeoBikeFECAccessor)accessor).setPowerAveraging(powerAveraging);
			}

			if (accessor != null) accessor.release();
		}
	}
}
