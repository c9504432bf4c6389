/*
 * Builds the list of settings sections shown for the current peripheral and drives the screen's
 * loading indicator. When the current peripheral changes, onUpdateCurrentPeripheral detaches from
 * the old one, shows loading and registers on the new one. The peripheral's capabilities then
 * arrive through onCapabilitiesChanged, which maps them to setting groups, reuses or creates one
 * child view model per group and pushes the list to the observable. Loading ends when
 * onAllRequiredPagesLoaded fires. onRestarting shows a message that stays on screen until loading
 * ends.
 */
package tacx.unified.utility.ui.setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.communication.peripherals.profiles.TacxPeripheralProfileDelegate;
import tacx.unified.settings.ResourceManager;
import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.ui.peripherallist.PeripheralManagerInteractor;
import tacx.unified.utility.ui.base.UtilityBaseViewModel;

public class DeviceSettingsViewModel extends UtilityBaseViewModel<BaseNavigation, DeviceSettingsViewModelObservable>
	implements TacxPeripheralProfileDelegate
{
	@Nonnull
	private final ResourceManager mResourceManager;

	private boolean mShouldShowFwUpdate = false;
	/**
	 * True while the loading text may still be replaced. A call that passes allowStringChange
	 * false during loading clears it, and only a call that turns loading off restores it.
	 */
	private boolean mAllowLoadingTextChange = true;

	@Nonnull
	private List<BaseDeviceSettingsViewModel> mSettingsList = new ArrayList<>();

	/**
	 * Cache of child view models keyed by group, in order of first creation. Entries are only ever
	 * added, so a group that disappears and comes back gets the same instance with its state.
	 */
	private final HashMap<SettingGroup, BaseDeviceSettingsViewModel> mViewModels = new LinkedHashMap<>();

	public DeviceSettingsViewModel(DeviceSettingsViewModelObservable deviceSettingsViewModelObservable)
	{
		this(deviceSettingsViewModelObservable,
			InstanceManager.peripheralManager(),
			InstanceManager.resourceManager(),
			new PeripheralManagerInteractor(
				InstanceManager.discoveryService(),
				InstanceManager.peripheralManager(),
				InstanceManager.threadManager())
		);
	}

	public DeviceSettingsViewModel(
		DeviceSettingsViewModelObservable deviceSettingsViewModelObservable,
		PeripheralManager peripheralManager,
		ResourceManager resourceManager,
		PeripheralManagerInteractor peripheralManagerInteractor)
	{
		super(null,
			deviceSettingsViewModelObservable,
			peripheralManager,
			peripheralManagerInteractor);

		mResourceManager = resourceManager;
	}

	@Nonnull
	private LinkedHashSet<SettingGroup> map(List<Capability> capabilities)
	{
		LinkedHashSet<SettingGroup> result = new LinkedHashSet<>();

		if(capabilities.contains(Capability.BODY_WEIGHT)) result.add(SettingGroup.DEFAULTS);
		if(capabilities.contains(Capability.BIKE_WEIGHT)) result.add(SettingGroup.DEFAULTS);
		if(capabilities.contains(Capability.FAN)) result.add(SettingGroup.FAN);
		if(capabilities.contains(Capability.DISPLAY)) result.add(SettingGroup.DISPLAY);
		if(capabilities.contains(Capability.GEARS)) result.add(SettingGroup.GEARS);
		if(capabilities.contains(Capability.ALIGN)) result.add(SettingGroup.ALIGNMENT);
		if(capabilities.contains(Capability.ANT_CONNECTION)) result.add(SettingGroup.ANT_CONNECTION);
		if(capabilities.contains(Capability.RESETTABLE_CONFIGURATION)) result.add(SettingGroup.FACTORY_RESET);

		return result;
	}

	@Nonnull
	private LinkedHashSet<BaseDeviceSettingsViewModel> getViewModels(List<Capability> capabilities)
	{
		final LinkedHashSet<SettingGroup> types = map(capabilities);
		final LinkedHashSet<BaseDeviceSettingsViewModel> result = new LinkedHashSet<>();

		BaseDeviceSettingsViewModel viewModel;
		for(SettingGroup type : types)
		{
			switch(type)
			{
				case DEFAULTS:
					viewModel = mViewModels.get(type);

					if (viewModel == null)
					{
						viewModel = new DefaultsSettingViewModel(null);
						mViewModels.put(type, viewModel);
					}
					result.add(viewModel);
					break;

				case ANT_CONNECTION:
					viewModel = mViewModels.get(type);
					if (viewModel == null)
					{
						viewModel = new ConnectionSettingViewModel(null);
						mViewModels.put(type, viewModel);
					}
					result.add(viewModel);
					break;

				case FAN:
					viewModel = mViewModels.get(type);
					if (viewModel == null)
					{
						viewModel = new FanSettingViewModel(null);
						mViewModels.put(type, viewModel);
					}
					result.add(viewModel);
					break;

				case GEARS:
					viewModel = mViewModels.get(type);
					if (viewModel == null)
					{
						viewModel = new VirtualGearsSettingViewModel(null);
						mViewModels.put(type, viewModel);
					}
					result.add(viewModel);
					break;
				case DISPLAY:
					viewModel = mViewModels.get(type);
					if (viewModel == null)
					{
						viewModel = new PowerDisplayViewModel(null);
						mViewModels.put(type, viewModel);
					}
					result.add(viewModel);
					break;

				case ALIGNMENT:
					viewModel = mViewModels.get(type);
					if (viewModel == null)
					{
						// The alignment section is the only one that is given a reference to this
						// view model.
						viewModel = new AlignmentSettingViewModel(null, this);
						mViewModels.put(type, viewModel);
					}
					result.add(viewModel);
					break;

				case FACTORY_RESET:
					viewModel = mViewModels.get(type);
					if (viewModel == null)
					{
						viewModel = new ResettableSettingsFooterViewModel();
						mViewModels.put(type, viewModel);
					}
					result.add(viewModel);
					break;

			}
		}

		return result;
	}

	/**
	 * Pushes the text, if any, before the loading state, and only if the flag allowed text changes
	 * before this call. The flag is updated even when no observable is attached. Example:
	 * onRestarting passes false, so a following setLoading(true) keeps the restart message.
	 * setLoading(false) then hides the indicator and turns the flag back on.
	 */
	public void setLoadingWithCustomMessage(boolean loading, @Nullable final String customLoadingText, boolean allowStringChange)
	{
		final DeviceSettingsViewModelObservable observable = getViewModelObservable();
		if (observable != null)
		{
			if (customLoadingText != null && mAllowLoadingTextChange)
			{
				observable.onLoadingTextChanged(customLoadingText);
			}
			
			observable.onLoadingStateChanged(loading);
		}

		//If Loading is false there is not need to show text or not show. Even then lets keep state.
		if (!loading)
		{
			mAllowLoadingTextChange = allowStringChange;
		}
		else
		{
			//While loading, once text changes are disallowed they stay disallowed until loading ends.
			if (mAllowLoadingTextChange)
			{
				mAllowLoadingTextChange = allowStringChange;
			}
		}
	}

	public void setLoading(boolean loading)
	{
		// Uses the "loading" string from the resource manager and never locks the text.
		setLoadingWithCustomMessage(loading, mResourceManager.getStringByKey("loading"), true);
	}

	@Override
	public void onCapabilitiesChanged(@Nonnull PeripheralProfile profile)
	{
		// Registers on the profile's peripheral as well, before reading its capabilities.
		profile.getPeripheral().addDelegate(this);
		final List<Capability> capabilities = Arrays.asList(profile.getPeripheral().getCapabilities());
		// Copying the ordered set into a list keeps the group order for the view.
		final List<BaseDeviceSettingsViewModel> settings = new ArrayList<>(getViewModels(capabilities));

		setSettingsList(settings);
	}

	private void setSettingsList(List<BaseDeviceSettingsViewModel> settings)
	{
		mSettingsList = settings;

		final DeviceSettingsViewModelObservable observable = getViewModelObservable();

		if (observable != null)
		{
			observable.onSettingsListChanged(mSettingsList);
		}
	}

	@Override
	public void onAllRequiredPagesLoaded()
	{
		// Hiding the indicator here also re-enables text changes for the next loading phase.
		setLoading(false);
	}

	@Override
	protected void onUpdateCurrentPeripheral(Peripheral newPeripheral, Peripheral oldPeripheral)
	{
		super.onUpdateCurrentPeripheral(newPeripheral, oldPeripheral);

		if (oldPeripheral != null)
		{
			// The old peripheral no longer calls back into this view model.
			oldPeripheral.removeDelegate(this);
		}

		//If there is no peripheral or it changed, set state to loading.
		if (newPeripheral == null || !newPeripheral.equals(oldPeripheral))
		{
			setLoading(true);
		}

		if (newPeripheral != null)
		{
			newPeripheral.addDelegate(this);
			// delegateUpdated is called after addDelegate, so the peripheral already holds this
			// delegate when the call is made.
			newPeripheral.delegateUpdated(this);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		final DeviceSettingsViewModelObservable observable = getViewModelObservable();
		if (observable != null)
		{
			// Sends the cached list again, so a view that starts after the capabilities arrived
			// still shows the sections. If none have arrived yet, the list is empty.
			observable.onSettingsListChanged(mSettingsList);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Uses the current peripheral held by the base class.
		if (mPeripheral != null)
		{
			mPeripheral.removeDelegate(this);
		}
	}

	@Override
	public void onRestarting(String msg)
	{
		// msg is treated as a resource key. The resolved text is shown with loading on and text
		// changes locked, so a later setLoading(true) does not overwrite it until loading is
		// turned off.
		String message = mResourceManager.getStringByKey(msg);
		setLoadingWithCustomMessage(true, message, false);
	}
}
