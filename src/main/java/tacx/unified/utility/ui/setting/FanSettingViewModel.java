/*
 * Connects the fan settings section to the brake peripheral from the peripheral manager. onStart
 * registers for ventilation updates and publishes the fixed option lists. Reports from the device
 * come in through onVentilationChanged and go to the observable. Choices made in the view go out
 * through onVentilationSpeedChanged and onVentilationValueChanged to the peripheral's accessor.
 * onStop unregisters from whichever brake peripheral is current at that time.
 */
package tacx.unified.utility.ui.setting;

import java.util.Arrays;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.NeoBikeFECAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.profiles.NeoBikeSpecificProfileDelegate;
import tacx.unified.settings.ResourceManager;
import tacx.unified.ui.base.BaseNavigation;

public class FanSettingViewModel extends BaseDeviceSettingsViewModel<FanSettingViewModelObservable, BaseNavigation> implements NeoBikeSpecificProfileDelegate
{
	@Nonnull private final PeripheralManager mPeripheralManager;
	@Nonnull private final ResourceManager mResourceManager;

	public FanSettingViewModel(FanSettingViewModelObservable observable)
	{
		this(observable,
			InstanceManager.peripheralManager(),
			InstanceManager.resourceManager());
	}

	public FanSettingViewModel(FanSettingViewModelObservable observable, @Nonnull final PeripheralManager peripheralManager, @Nonnull ResourceManager resourceManager)
	{
		super(observable);

		mPeripheralManager = peripheralManager;
		mResourceManager = resourceManager;
	}

	@Override
	public SettingGroup getType()
	{
		return SettingGroup.FAN;
	}

	@Override
	protected void onStart()
	{
		// Works on the brake peripheral, not on a peripheral passed in. Without one, nothing is
		// registered, but the option lists are still published.
		if (mPeripheralManager.brakePeripheral() != null)
		{
			mPeripheralManager.brakePeripheral().addDelegate(this);
			mPeripheralManager.brakePeripheral().delegateUpdated(this);
		}

		final FanSettingViewModelObservable observable = getViewModelObservable();

		if (observable != null)
		{
			// The options are sent in this fixed order and are not read from the device.
			observable.onVentilationSpeedListChanged(Arrays.asList(VentilationSpeed.OFF, VentilationSpeed.LOW, VentilationSpeed.MID, VentilationSpeed.HIGH));
			observable.onVentilationValueListChanged(Arrays.asList(VentilationValue.POWER, VentilationValue.SPEED, VentilationValue.HEART_RATE, VentilationValue.FIXED_SPEED));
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
	public void onVentilationChanged(@Nonnull VentilationSpeed speed, @Nonnull VentilationValue value)
	{
		final FanSettingViewModelObservable observable = getViewModelObservable();

		if (observable != null)
		{
			observable.onVentilationSpeedChanged(speed);
			observable.onVentilationValueChanged(value);
		}
	}

	/**
	 * View-to-device path. It takes an accessor from the brake peripheral and writes the value
	 * only if the accessor is a NeoBikeFECAccessor. Any non-null accessor is released in both
	 * cases. Without a brake peripheral the choice is dropped.
	 */
	public void onVentilationValueChanged(@Nonnull VentilationValue value)
	{
		final Peripheral brakePeripheral = mPeripheralManager.brakePeripheral();

		if (brakePeripheral != null)
		{
			final Accessor accessor = brakePeripheral.getAccessor();
			if (accessor instanceof NeoBikeFECAccessor)
			{
				((NeoBikeFECAccessor)accessor).setVentilationValue(value);
			}

			if (accessor != null) accessor.release();
		}
	}

	/**
	 * Same pattern as onVentilationValueChanged, applied to the fan speed.
	 */
	public void onVentilationSpeedChanged(@Nonnull VentilationSpeed speed)
	{
		final Peripheral brakePeripheral = mPeripheralManager.brakePeripheral();

		if (brakePeripheral != null)
		{
			final Accessor accessor = brakePeripheral.getAccessor();
			if (accessor instanceof NeoBikeFECAccessor)
			{
				((NeoBikeFECAccessor)accessor).setVentilationSpeed(speed);
			}

			if (accessor != null) accessor.release();
		}
	}
}
