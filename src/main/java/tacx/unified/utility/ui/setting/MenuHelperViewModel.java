/*
 * Decides which menu entries are enabled for the current peripheral. Device settings is enabled
 * when the peripheral has any capability that has a settings section, calibration when it can
 * calibrate, and developer mode follows the feature manager. Peripheral changes and capability
 * callbacks both end in onCapabilitiesChanged(Peripheral), which feeds the two show methods. Those
 * methods cache the last value and notify the view on the main thread only when the value changes.
 * onStart and onStop register and unregister with the feature manager and the current peripheral.
 */
package tacx.unified.utility.ui.setting;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.communication.peripherals.profiles.PeripheralProfileDelegate;
import tacx.unified.communication.peripherals.profiles.TacxPeripheralProfileDelegate;
import tacx.unified.settings.FeatureManager;
import tacx.unified.settings.FeatureManagerDelegate;
import tacx.unified.ui.base.BaseInnerClass;
import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.ui.peripherallist.PeripheralManagerInteractor;
import tacx.unified.utility.ui.base.UtilityBaseViewModel;

public class MenuHelperViewModel extends UtilityBaseViewModel<BaseNavigation, MenuHelperViewModelObservable> implements
	PeripheralProfileDelegate,
	TacxPeripheralProfileDelegate,
	FeatureManagerDelegate
{
	/**
	 * Last values sent to the view. They are compared before notifying, so repeated capability
	 * callbacks cause no extra updates.
	 */
	private boolean mShowDeviceSettings = false;
	private boolean mShowCalibration = false;

	@Nonnull
	private final ThreadManager mThreadManager;

	@Nonnull
	private final FeatureManager mFeatureManager;

	/**
	 * A separate object is registered with the feature manager, which reaches this view model only
	 * through getOwner.
	 */
	@Nonnull
	private final FeatureManagerDelegate mFeatureManagerDelegate;

	public MenuHelperViewModel(MenuHelperViewModelObservable menuHelperViewModelObservable)
	{
		this(menuHelperViewModelObservable,
			InstanceManager.peripheralManager(),
			new PeripheralManagerInteractor(
				InstanceManager.discoveryService(),
				InstanceManager.peripheralManager(),
				InstanceManager.threadManager()),
			InstanceManager.threadManager(),
			InstanceManager.sharedInstance().getFeatureManager());
	}

	public MenuHelperViewModel(
		MenuHelperViewModelObservable menuHelperViewModelObservable,
		PeripheralManager peripheralManager,
		PeripheralManagerInteractor peripheralManagerInteractor,
		ThreadManager threadManager,
		FeatureManager featureManager)
	{
		super(null, menuHelperViewModelObservable, peripheralManager, peripheralManagerInteractor);

		mThreadManager = threadManager;
		mFeatureManager = featureManager;
		mFeatureManagerDelegate = new FeatureManagerDelegateImpl(this);
	}

	/**
	 * The flag is set before posting, so two calls in a row with the same value post only once.
	 * The observable is read when the task runs on the main thread, not when it is posted.
	 */
	private void showDeviceSettings(boolean showDeviceSettings)
	{
		if (mShowDeviceSettings != showDeviceSettings)
		{
			mShowDeviceSettings = showDeviceSettings;
			mThreadManager.runOnMain(() ->
			{
				MenuHelperViewModelObservable observable = getViewModelObservable();
				if (observable != null)
				{
					observable.enableDeviceSettings(showDeviceSettings);
				}
			});
		}
	}

	private void showCalibration(boolean value)
	{
		if (mShowCalibration != value)
		{
			mShowCalibration = value;
			mThreadManager.runOnMain(() ->
			{
				final MenuHelperViewModelObservable observable = getViewModelObservable();
				if (observable != null)
				{
					observable.enableCalibration(value);
				}
			});
		}
	}

	/**
	 * Returns true for the same eight capabilities that DeviceSettingsViewModel maps to settings
	 * groups. The entry is therefore enabled exactly when that screen would have at least one
	 * section. An empty list gives false.
	 */
	private boolean check(List<Capability> capabilities)
	{
		if(capabilities.contains(Capability.BODY_WEIGHT)) return true;
		if(capabilities.contains(Capability.BIKE_WEIGHT)) return true;
		if(capabilities.contains(Capability.FAN)) return true;
		if(capabilities.contains(Capability.DISPLAY)) return true;
		if(capabilities.contains(Capability.GEARS)) return true;
		if(capabilities.contains(Capability.ALIGN)) return true;
		if(capabilities.contains(Capability.ANT_CONNECTION)) return true;
		if(capabilities.contains(Capability.RESETTABLE_CONFIGURATION)) return true;

		return false;
	}

	@Override
	public void onCapabilitiesChanged(@Nonnull PeripheralProfile peripheralProfile)
	{
		peripheralProfile.getPeripheral().addDelegate(this);
		onCapabilitiesChanged(peripheralProfile.getPeripheral());
	}

	/**
	 * Reads the capabilities directly from the peripheral, so this can run without a profile
	 * callback.
	 */
	private void onCapabilitiesChanged(Peripheral peripheral)
	{
		final List<Capability> capabilities = Arrays.asList(peripheral.getCapabilities());

		showDeviceSettings(check(capabilities));
		showCalibration(capabilities.contains(Capability.CALIBRATE));
	}

	/**
	 * Not cached: every developer mode report is forwarded to the view.
	 */
	private void onDeveloperModeChanged(boolean value)
	{
		final MenuHelperViewModelObservable observable = getViewModelObservable();
		if (observable != null)
			observable.enableDeveloperMode(value);
	}

	@Override protected void onUpdateCurrentPeripheral(Peripheral newPeripheral, Peripheral oldPeripheral)
	{
		super.onUpdateCurrentPeripheral(newPeripheral, oldPeripheral);

		if (oldPeripheral != null)
		{
			oldPeripheral.removeDelegate(this);
		}

		// Changing or losing the peripheral clears both entries first. For a new peripheral, the
		// capability check below then re-enables the entries that apply.
		if (newPeripheral == null || !newPeripheral.equals(oldPeripheral))
		{
			showDeviceSettings(false);
			showCalibration(false);
		}

		if (newPeripheral != null)
		{
			newPeripheral.addDelegate(this);
			newPeripheral.delegateUpdated(this);
			// Evaluates the capabilities right away instead of waiting for a profile callback.
			onCapabilitiesChanged(newPeripheral);
		}
	}

	@Override protected void onStart()
	{
		super.onStart();

		// Developer mode reports reach this view model only between onStart and onStop.
		mFeatureManager.addDelegate(mFeatureManagerDelegate);

		final MenuHelperViewModelObservable observable = getViewModelObservable();
		if (observable != null)
		{
			// The view and the cached flags are reset together, so a later call with a changed
			// value notifies the view again.
			mShowDeviceSettings = false;
			mShowCalibration = false;
			observable.enableDeviceSettings(false);
			observable.enableCalibration(false);

			// Runs only when a view is attached. Without one, the cached flags keep their old
			// values.
			if (mPeripheral != null)
			{
				onCapabilitiesChanged(mPeripheral);
			}
		}
	}

	@Override protected void onStop()
	{
		super.onStop();

		mFeatureManager.removeDelegate(mFeatureManagerDelegate);

		if (mPeripheral != null)
		{
			mPeripheral.removeDelegate(this);
		}
	}

	@Override
	public void onAllRequiredPagesLoaded()
	{
	}

	/**
	 * Forwards developer mode changes to its owner, and does nothing once getOwner returns null.
	 */
	private static class FeatureManagerDelegateImpl extends BaseInnerClass<MenuHelperViewModel> implements FeatureManagerDelegate
	{
		FeatureManagerDelegateImpl(MenuHelperViewModel outerClass)
		{
			super(outerClass);
		}

		@Override
		public void onDeveloperMode(boolean enabled)
		{
			final MenuHelperViewModel outerClass = getOwner();
			if (outerClass != null)
				outerClass.onDeveloperModeChanged(enabled);
		}
	}
}
