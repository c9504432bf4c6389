/*
 * Guice module that wires the utility app: configure() holds fixed bindings, and the @Provides
 * methods build the settings managers, remote config, feature manager and UtilityInstanceManager.
 * Several providers install an object into the static InstanceManager or UtilityInstanceManager
 * singleton, then return that shared object, so injected code and static callers see the same
 * instance. getFM takes the configured UtilityInstanceManager as a parameter, so Guice runs
 * utilityInstanceManager first. The @Devices list names the peripheral classes the app handles.
 */
package tacx.android.utility.module;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.annotation.AppName;
import tacx.android.core.data.logic.LogicsUtils;
import tacx.android.core.unified.impl.AndroidAnalyticsWrapper;
import tacx.android.core.unified.impl.AndroidCrashReporterWrapper;
import tacx.android.core.unified.impl.AndroidRemoteConfigWrapper;
import tacx.android.core.util.LifecycleManager;
import tacx.android.devices.annotation.Devices;
import tacx.android.devices.util.AlwaysMetric;
import tacx.android.devices.util.MetricOrImperial;
import tacx.android.utility.R;
import tacx.android.utility.data.FirmwareVersions;
import tacx.android.utility.data.unified.UnifiedFirmwareVersions;
import tacx.android.utility.logic.Dashboard;
import tacx.android.utility.logic.Firmware;
import tacx.unified.InstanceManager;
import tacx.unified.analytics.AnalyticsWrapper;
import tacx.unified.communication.peripherals.BushidoForTabletsPeripheral;
import tacx.unified.communication.peripherals.BushidoSmartPeripheral;
import tacx.unified.communication.peripherals.FlowPeripheral;
import tacx.unified.communication.peripherals.FluxPeripheral;
import tacx.unified.communication.peripherals.GeniusPeripheral;
import tacx.unified.communication.peripherals.HrPeripheral;
import tacx.unified.communication.peripherals.MagnumPeripheral;
import tacx.unified.communication.peripherals.NeoFECPeripheral;
import tacx.unified.communication.peripherals.SatoriPeripheral;
import tacx.unified.communication.peripherals.SecureBootPeripheral;
import tacx.unified.communication.peripherals.SpeedCadencePeripheral;
import tacx.unified.communication.peripherals.VortexPeripheral;
import tacx.unified.logging.CrashReporterWrapper;
import tacx.unified.settings.BasicSettingsManager;
import tacx.unified.settings.DefaultDeviceSettingsManager;
import tacx.unified.settings.DefaultUnitSettingsManager;
import tacx.unified.settings.DeviceSettingsManager;
import tacx.unified.settings.FeatureManager;
import tacx.unified.settings.RemoteConfigManager;
import tacx.unified.settings.RemoteConfigWrapper;
import tacx.unified.settings.UnitSettingManager;
import tacx.unified.utility.UtilityEnvironment;
import tacx.unified.utility.UtilityInstanceManager;
import tacx.unified.utility.feature.UtilityFeatureManager;
import tacx.unified.utility.firmware.FirmwareManager;

public class Utility extends AbstractModule {

	@Override
	protected void configure() {
		// The app name is bound as an Integer string resource id, not as the resolved text.
		bind(Integer.class).annotatedWith(AppName.class).toInstance(R.string.app_name_utility);
		// An eager singleton makes Guice build this descriptor when the injector is created, so
		// setLogic runs at startup.
		bind(UtilityLogicDescriptor.class).asEagerSingleton();
		bind(LifecycleManager.class).to(LifecycleManager.DummyBuildManager.class).asEagerSingleton();
		// Units are always metric here; the user is not offered an imperial choice.
		bind(MetricOrImperial.class).to(AlwaysMetric.class);
		bind(FirmwareVersions.class).to(UnifiedFirmwareVersions.class);
		bind(CrashReporterWrapper.class).to(AndroidCrashReporterWrapper.class);
		bind(AnalyticsWrapper.class).to(AndroidAnalyticsWrapper.class);
	}

	@Provides
	@Singleton
	UnitSettingManager unitSettingManager(final InstanceManager instanceManager,
										  final BasicSettingsManager manager) {
		// A new DefaultUnitSettingsManager is installed on the shared InstanceManager and linked
		// to the injected BasicSettingsManager. It is then read back through the static accessor,
		// so the singleton Guice hands out is the same object static callers use.
		InstanceManager.sharedInstance()
				.setUnitSettingManager(new DefaultUnitSettingsManager());
		InstanceManager.unitSettingManager().setBasicSettingsManager(manager);
		return InstanceManager.unitSettingManager();
	}

	@Provides
	@Singleton
	DeviceSettingsManager deviceSettingsManager(final InstanceManager instanceManager,
												final BasicSettingsManager manager) {
		// Same pattern as unitSettingManager: install into the shared InstanceManager, attach the
		// BasicSettingsManager, and return the shared instance.
		InstanceManager.sharedInstance()
				.setDeviceSettingManager(new DefaultDeviceSettingsManager());
		InstanceManager.deviceSettingManager().setBasicSettingsManager(manager);
		return InstanceManager.deviceSettingManager();
	}


	/**
	 * As a singleton, this one wrapper is the one passed into utilityInstanceManager below.
	 */
	@Provides
	@Singleton
	RemoteConfigWrapper RemoteConfigWrapperProvider() {
		return new AndroidRemoteConfigWrapper();
	}

	@Provides
	@com.google.inject.Singleton
	UtilityInstanceManager utilityInstanceManager(
			final RemoteConfigWrapper wrapper,
			final BasicSettingsManager manager
	){

		// The RemoteConfigManager reads through the injected wrapper. The FeatureManager built on
		// it starts with developer mode off and becomes the shared InstanceManager's feature
		// manager.
		RemoteConfigManager rcm = new RemoteConfigManager();
		rcm.setRemoteConfigWrapper(wrapper);
		FeatureManager fm = new FeatureManager(manager, rcm);
        fm.setDeveloperModeEnabled(false);
		InstanceManager.sharedInstance().setFeatureManager(fm);
        InstanceManager.sharedInstance().getFeatureManager().setDeveloperModeEnabled(false);
		// The version comes from the shared InstanceManager's settings manager, not from an
		// injected parameter.
		String appVersion = InstanceManager.settingsManager().getAppVersion();

        // The environment is fixed to the "WORLD"/"RELEASE" pair in every build.
        UtilityEnvironment environment = UtilityEnvironment.fromString("WORLD", "RELEASE");

		UtilityFeatureManager utilityFeatureManager = new UtilityFeatureManager(
				manager,
                fm,
				rcm
		);
		// The feature manager, environment, app version and iOS flag are all pushed into the
		// shared UtilityInstanceManager first. updateSettings() then runs last, once all of those
		// values are set.
		UtilityInstanceManager.getInstance().setUtilityFeatureManager(utilityFeatureManager);
		UtilityInstanceManager.getInstance().getUtilityEnvironmentManager().setEnvironment(environment);
		UtilityInstanceManager.getInstance().getUtilityEnvironmentManager().setAppVersion(appVersion);
		UtilityInstanceManager.getInstance().getUtilityEnvironmentManager().setIsIos(InstanceManager.isIos());

		UtilityInstanceManager.getInstance().updateSettings();
		return UtilityInstanceManager.getInstance();
	}

	@Provides
	@com.google.inject.Singleton
	FirmwareManager getFM(UtilityInstanceManager utilityInstanceManager){
		return utilityInstanceManager.firmwareManager();
	}

	@Provides @com.google.inject.Singleton @Devices
	List<Class> getSupportedDevices() {
		final List<Class> peripheralClasses = new ArrayList<>();
		peripheralClasses.add(VortexPeripheral.class);
		peripheralClasses.add(SatoriPeripheral.class);
		peripheralClasses.add(BushidoSmartPeripheral.class);
		peripheralClasses.add(BushidoForTabletsPeripheral.class);
		peripheralClasses.add(FlowPeripheral.class);
		peripheralClasses.add(FluxPeripheral.class);
		peripheralClasses.add(GeniusPeripheral.class);
		peripheralClasses.add(NeoFECPeripheral.class);
		peripheralClasses.add(MagnumPeripheral.class);
		peripheralClasses.add(SpeedCadencePeripheral.class);
		peripheralClasses.add(HrPeripheral.class);
		peripheralClasses.add(SecureBootPeripheral.class);
		return peripheralClasses;
    }

	public static class UtilityLogicDescriptor {

		@Inject
		public void setLogic(LogicsUtils logicsUtils,
							 Firmware firmware,
							 Dashboard dashboard){
			// Firmware and Dashboard are registered with LogicsUtils in that order. addIfNotNull
			// skips either one if it is null.
			logicsUtils.addIfNotNull(firmware);
			logicsUtils.addIfNotNull(dashboard);
		}
	}
}
