/*
 * Guice module for the Bluetooth and ANT side of the devices feature. configure() binds the
 * Bluetooth logic, a request timeout, the enabled and disabled conditions, a flag that turns ANT
 * on, and the two holders for the current peripheral. The provider methods build the hardware
 * devices, the AntBytes registries for Bushido and Vortex, and the settings, thread and battery
 * services, and then assemble the InstanceManager from them. The eager DevicesBluetoothLogic pulls
 * the @Bluetooth Logic, which is UnifiedBluetooth, when the injector is created and hands it to
 * LogicsUtils, so its rules are registered without anyone asking for it.
 */
package tacx.android.devices.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.BleException;
import lormetra.rs.le.LeDevice;
import lormetra.rs.le.fourdotthree.LeDevice43;
import lormetra.rs.le.interceptor.InterceptingLeDevice;
import lormetra.rs.le.interceptor.LeSessionInterceptor;
import lormetra.rs.when.TypedPullCondition;
import lormetra.rs.when.logic.Logic;
import lormetra.rs.workingon.WorkingOn;

import java.util.List;

import javax.inject.Inject;

import tacx.android.core.act.ResetBlockerTimeout;
import tacx.android.core.annotation.AppVersion;
import tacx.android.core.condition.NotBlocked;
import tacx.android.core.data.logic.LogicsUtils;
import tacx.android.core.review.AndroidStoreReviewManager;
import tacx.android.core.unified.impl.AndroidDeviceBatteryService;
import tacx.android.core.unified.impl.AndroidDeviceIdProvider;
import tacx.android.core.unified.impl.AndroidResourceManager;
import tacx.android.core.unified.impl.AndroidSettingsManager;
import tacx.android.devices.annotation.Bluetooth;
import tacx.android.devices.annotation.BluetoothRequestTimeout;
import tacx.android.devices.annotation.Brake;
import tacx.android.devices.annotation.Bushido;
import tacx.android.devices.annotation.Devices;
import tacx.android.devices.annotation.EnableAnt;
import tacx.android.devices.annotation.Hr;
import tacx.android.devices.annotation.Vortex;
import tacx.android.devices.bluetooth.FakeDevice;
import tacx.android.devices.condition.bluetooth.BluetoothDisabled;
import tacx.android.devices.condition.bluetooth.BluetoothEnabled;
import tacx.android.devices.data.CurrentPeripheral;
import tacx.android.devices.data.adapter.PeripheralsAdapter;
import tacx.android.devices.logic.UnifiedBluetooth;
import tacx.unified.DeviceIdProvider;
import tacx.unified.InstanceManager;
import tacx.unified.analytics.AnalyticsWrapper;
import tacx.unified.android.AndroidAntDevice;
import tacx.unified.android.AndroidBasicSettingsManager;
import tacx.unified.android.AndroidThreadManager;
import tacx.unified.battery.BatteryManager;
import tacx.unified.battery.BatteryManagerImpl;
import tacx.unified.communication.DualDiscoveryService;
import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.interceptor.AntSessionInterceptor;
import tacx.unified.communication.ant.interceptor.InterceptingAntDevice;
import tacx.unified.communication.datamessages.bushido.ApplicationData;
import tacx.unified.communication.datamessages.bushido.BrakeStatus;
import tacx.unified.communication.datamessages.bushido.Distance;
import tacx.unified.communication.datamessages.bushido.PowerAndForce;
import tacx.unified.communication.datamessages.bushido.SpeedAndCadence;
import tacx.unified.communication.datamessages.vortex.CalibrationValueVSCSerial;
import tacx.unified.communication.datamessages.vortex.Instantaneous;
import tacx.unified.communication.datamessages.vortex.Request;
import tacx.unified.communication.datamessages.vortex.Serial;
import tacx.unified.logging.CrashReporterWrapper;
import tacx.unified.settings.BasicSettingsManager;
import tacx.unified.settings.ResourceManager;
import tacx.unified.timer.SchedulerImpl;

public class DevicesBluetooth extends AbstractModule {

    @Override
    protected void configure() {
        // As an eager singleton it is built, and its setLogic runs, as soon as the injector is
        // created, without any other class requesting it.
        bind(DevicesBluetoothLogic.class).asEagerSingleton();

        bind(PeripheralsAdapter.class).annotatedWith(Devices.class).to(PeripheralsAdapter.class);
        // Anyone injecting @Bluetooth Logic receives UnifiedBluetooth.
        bind(Logic.class).annotatedWith(Bluetooth.class).to(UnifiedBluetooth.class);

        // This constant is the timeout that getBluetoothNotBlocked passes to NotBlocked.
        bindConstant().annotatedWith(BluetoothRequestTimeout.class).to(10000L);

        // The annotations are written with their full names because the short names
        // BluetoothDisabled and BluetoothEnabled are already imported as the condition classes.
        bind(TypedPullCondition.class).annotatedWith(tacx.android.devices.annotation.BluetoothDisabled.class).to(BluetoothDisabled.class);
        bind(TypedPullCondition.class).annotatedWith(tacx.android.devices.annotation.BluetoothEnabled.class).to(BluetoothEnabled.class);

        bind(AntBytes.class).to(AntBytesImpl.class);

        // With true, getInstanceManager always registers the ANT device, and ANT logging
        // interception only needs the LogAnt flag.
        bind(Boolean.class).annotatedWith(EnableAnt.class).toInstance(true);

        bind(ResourceManager.class).to(AndroidResourceManager.class);

        // toInstance shares these two objects with every injection point, and the separate names
        // keep the brake and heart-rate slots apart.
        bind(CurrentPeripheral.class).annotatedWith(Brake.class).toInstance(new CurrentPeripheral("currentBrakePeripheral"));
        bind(CurrentPeripheral.class).annotatedWith(Hr.class).toInstance(new CurrentPeripheral("currentHrPeripheral"));
    }


    @Provides
    @Singleton
    AntDevice getAntDevice(Context context) {
       return new AndroidAntDevice(context);
    }

    /**
     * If the LeDevice43 constructor throws BleException, FakeDevice is returned instead, so
     * injection of LeDevice does not fail.
     */
    @Provides
    @Singleton
    LeDevice getLeDevice(Context context) {
        try {
            return new LeDevice43(context);
        } catch (BleException e) {
            return new FakeDevice();
        }
    }

    @Provides
    @Bluetooth
    NotBlocked getBluetoothNotBlocked(@BluetoothRequestTimeout Long timeout,
                                      ResetBlockerTimeout resetBlockerTimeout) {

        return new NotBlocked(timeout, resetBlockerTimeout);
    }

    @Provides
    @Singleton
    @Bushido
    AntBytes getBushidoAntBytes(AntBytes antBytes) {

        antBytes.register(SpeedAndCadence.class);
        antBytes.register(PowerAndForce.class);
        antBytes.register(BrakeStatus.class);
        antBytes.register(Distance.class);
        antBytes.register(ApplicationData.class);

        return antBytes;
    }

    @Provides
    @Singleton
    DeviceIdProvider deviceIdProvider(Context context) {
        return new AndroidDeviceIdProvider(context);
    }

    @Provides
    @Singleton
    BasicSettingsManager BasicSettingsManagerProvider(Context context, Application application, SharedPreferences prefs) {
           return new AndroidBasicSettingsManager(context, prefs);
    }


    @Provides
    @Singleton
    @Vortex
    AntBytes getVortexAntBytes(AntBytes antBytes) {

        antBytes.register(Instantaneous.class);
        antBytes.register(Request.class);
        antBytes.register(CalibrationValueVSCSerial.class);
        antBytes.register(Serial.class);

        return antBytes;
    }


    /**
     * Builds the InstanceManager in a fixed order: the devices are wrapped first, then the
     * discovery service is set, then device classes are registered and services are attached.
     * Calls made through InstanceManager.discoveryService() rely on setDiscoveryService having run
     * before them.
     */
    @Provides
    @Singleton
    InstanceManager getInstanceManager(@EnableAnt Boolean enableAnt, ResourceManager resourceManager, AnalyticsWrapper analyticsWrapper, CrashReporterWrapper crashReporterWrapper, AndroidSettingsManager settingsManager, DeviceIdProvider deviceIdProvider, LeDevice leDevice, AntDevice antDevice, @Devices List<Class> deviceClasses,ThreadManager androidThreadManager, BatteryManager batteryManager, Application application, SharedPreferences prefs, @AppVersion String appVersion){


        // setup the instance manager

        if (WorkingOn.tasks.contains("LogBluetooth")) {
            // Wrapping replaces the local leDevice, so the changeDevice call further down receives
            // the intercepting device and its sessions reach the log event sink.
            LeSessionInterceptor interceptor = new LeSessionInterceptor(InstanceManager.logManager().getEventSink());
            leDevice = new InterceptingLeDevice(leDevice, interceptor);
        }

        // ANT interception needs both the enableAnt flag and the LogAnt task.
        if (enableAnt && WorkingOn.tasks.contains("LogAnt")) {
            AntSessionInterceptor interceptor = new AntSessionInterceptor(InstanceManager.logManager().getEventSink());
            antDevice = new InterceptingAntDevice(antDevice, interceptor);
        }

        InstanceManager instanceManager = InstanceManager.sharedInstance();
        instanceManager.setDiscoveryService(new DualDiscoveryService());

        // setOnePerClass(true) configures the peripheral manager to allow one peripheral per
        // device class.
        InstanceManager.peripheralManager().setOnePerClass(true);

        // Every class in the @Devices list is registered for discovery; an empty list registers
        // none.
        for (Class deviceClass:deviceClasses){
            InstanceManager.discoveryService().registerClass(deviceClass);
        }

        InstanceManager.sharedInstance().setDeviceIdProvider(deviceIdProvider);
        InstanceManager.sharedInstance().setResourceManager(resourceManager);
        InstanceManager.sharedInstance().setStoreReviewManager(new AndroidStoreReviewManager(prefs, application, appVersion));
        InstanceManager.sharedInstance().crashReporterManager().setWrapper(crashReporterWrapper);
        InstanceManager.sharedInstance().analyticsManager().setWrapper(analyticsWrapper);
        // The discovery service is set to stop scanning automatically and to restart scanning.
        InstanceManager.discoveryService().setAutoStopScanning(true);
        InstanceManager.discoveryService().setRestartScanning(true);
        instanceManager.setSettingsManager(settingsManager);
        // The LE device is always passed to changeDevice, and the ANT device follows it only when
        // enableAnt is true.
        InstanceManager.discoveryService().changeDevice(leDevice);

        if (enableAnt) {
            InstanceManager.discoveryService().changeDevice(antDevice);
        }

        instanceManager.setThreadManager(androidThreadManager);
        // The scheduler is built on the same thread manager that was set just above.
        instanceManager.setScheduler(new SchedulerImpl(androidThreadManager));
        instanceManager.setBatteryManager(batteryManager);
        return instanceManager;
    }

    @Provides
    @Singleton
    ThreadManager getThreadManager(){
        return new AndroidThreadManager();
    }


    @Provides
    @Singleton
    BatteryManager getBatteryManager(Context context) {
        AndroidDeviceBatteryService androidDeviceBatteryService = new AndroidDeviceBatteryService(context);
        return new BatteryManagerImpl(androidDeviceBatteryService);
    }

    
    @Provides
    @Singleton
    @Bluetooth
    ResetBlockerTimeout getBTResetBlockerTimeout(ResetBlockerTimeout resetBlockerTimeout) {

        return resetBlockerTimeout;
    }

    /**
     * Guice injects fields before it calls injected methods, so bluetoothLogic is already set when
     * setLogic runs.
     */
    public static class DevicesBluetoothLogic{

        @Inject
        @Bluetooth
        Logic bluetoothLogic;

        @Inject
        public void setLogic(LogicsUtils logicsUtils) {
            // Passes the Bluetooth logic to LogicsUtils, which adds it only when it is not null.
            logicsUtils.addIfNotNull(bluetoothLogic);

        }
    }
}
