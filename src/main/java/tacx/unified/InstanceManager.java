package tacx.unified;

import tacx.unified.analytics.AnalyticsManager;
import tacx.unified.battery.BatteryManager;
import tacx.unified.communication.AlignmentManager;
import tacx.unified.communication.AlignmentManagerImpl;
import tacx.unified.communication.CalibrationManager;
import tacx.unified.communication.CalibrationManagerImpl;
import tacx.unified.communication.DefaultDelegateManager;
import tacx.unified.communication.DefaultThreadManager;
import tacx.unified.communication.DelegateManager;
import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.PeripheralManagerImpl;
import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.bluetooth.BluetoothDiscoveryServiceImpl;
import tacx.unified.communication.dialogs.DialogManager;
import tacx.unified.communication.dialogs.DialogManagerImpl;
import tacx.unified.communication.mock.MockDeviceSettingsManager;
import tacx.unified.communication.mock.MockSettingsManager;
import tacx.unified.communication.mock.MockUnitSettingManager;
import tacx.unified.communication.peripherals.PeripheralFactory;
import tacx.unified.communication.peripherals.PeripheralFactoryImpl;
import tacx.unified.feedback.FeedbackManager;
import tacx.unified.logging.CrashReporterManager;
import tacx.unified.logging.DelegateLogger;
import tacx.unified.logging.LogManager;
import tacx.unified.logging.StringLogManager;
import tacx.unified.settings.DefaultResourceManager;
import tacx.unified.settings.DeviceSettingsManager;
import tacx.unified.settings.FeatureManager;
import tacx.unified.settings.ResourceManager;
import tacx.unified.settings.SettingsManager;
import tacx.unified.settings.UnitSettingManager;
import tacx.unified.timer.Scheduler;
import tacx.unified.timer.SchedulerImpl;
import tacx.unified.ui.ScreenManager;
import tacx.unified.ui.ScreenManagerImpl;

/**
 * The InstanceManager is a singleton instance that keeps track of several other managers used by the app.
 * It can be used by any module. Here is a list of some of the available managers:
 * ThreadManager
 * SettingsManager
 * DiscoveryService
 * PeripheralManager
 * AlignmentManager
 * CalibrationManager
 * ConfigurationValues
 */
public class InstanceManager {
    /**
     * Holds whichever instance was created first; sharedInstance and emptySharedInstance both
     * return it unchanged once set, so the flavour is fixed until clear() is called.
     */
    private static InstanceManager singleton;

    ThreadManager threadManager;
    PeripheralManager peripheralManager;
    PeripheralFactory peripheralFactory;
    SettingsManager settingsManager;
    CalibrationManager calibrationManager;
    AlignmentManager alignmentManager;
    DiscoveryService discoveryService;
    ConfigurationValues configurationValues;
    DelegateManager delegateManager;
    DelegateLogger delegateLogger;
    LogManager logManager;
    ScreenManager screenManager;
    ResourceManager resourceManager;
    DialogManager dialogManager;

    CrashReporterManager crashReporterManager;
    AnalyticsManager analyticsManager;
    TimeManager timeManager;
    StoreReviewManager storeReviewManager;
    UnitSettingManager unitSettingManager;
    DeviceSettingsManager deviceSettingsManager;
    boolean isIos;
    DeviceIdProvider deviceIdProvider;
    FeatureManager featureManager;
    FeedbackManager feedbackManager;
    Scheduler scheduler;
    BatteryManager batteryManager;

    /**
     * Get the instance to the singleton object. It will be created the first time this function is called.
     *
     * @return the singleton instance
     */
    public static synchronized InstanceManager sharedInstance() {
        // Lazy creation under the class lock, so concurrent first callers still get a single
        // instance.
        if (singleton == null) {
            singleton = new InstanceManager(true);
        }

        return singleton;
    }

    /**
     * Creates a minimal instance with only resource and settings managers; every other manager
     * stays null, so static accessors such as peripheralManager() return null after this.
     */
    public static synchronized InstanceManager emptySharedInstance() {
        if (singleton == null) {
            singleton = new InstanceManager(false);
        }

        return singleton;
    }

    /**
     * Clear the singleton instance, it will be recreated when the next time it is requested.
     */
    public static synchronized void clear() {
        // Existing references held by callers keep pointing at the old instance and its managers;
        // only later lookups see the new one.
        singleton = null;
    }

    /**
     * True builds the full default graph, false only the minimal pair used by emptySharedInstance.
     */
    private InstanceManager(boolean createDefault) {
        if (createDefault) {
            createDefault();
        } else {
            createEmpty();
        }
    }

    /**
     * Leaves every other field untouched, so on a fresh instance they remain null or false.
     */
    public void createEmpty() {
        resourceManager = new DefaultResourceManager();
        settingsManager = new MockSettingsManager();
    }

    /**
     * Inits the instance manager and create default objects for the managers.
     */
    public void createDefault() {
        // Detected once at construction; setIos can override it later.
        isIos = checkIos();

        settingsManager = new MockSettingsManager();
        threadManager = new DefaultThreadManager();

        // The same factory is shared by the peripheral manager and the discovery service so both
        // build peripherals the same way.
        peripheralFactory = new PeripheralFactoryImpl(null);

        peripheralManager = new PeripheralManagerImpl();
        peripheralManager.setPeripheralFactory(peripheralFactory);

        // Discovery results flow into the peripheral manager, so it must exist before it is
        // registered as a delegate here.
        discoveryService = new BluetoothDiscoveryServiceImpl();
        discoveryService.addDelegate(peripheralManager);
        discoveryService.setPeripheralFactory(peripheralFactory);

        // Calibration and alignment are registered as delegates of the peripheral manager so they
        // receive its events; both need peripheralManager created first.
        calibrationManager = new CalibrationManagerImpl(peripheralManager, settingsManager);
        peripheralManager.addDelegate(calibrationManager);
        alignmentManager = new AlignmentManagerImpl(peripheralManager);
        peripheralManager.addDelegate(alignmentManager);
        configurationValues = new DefaultConfigurationValues();
        delegateManager = new DefaultDelegateManager();
        // Must come after the peripheral, calibration and alignment managers exist, because it
        // calls enableLogger, which registers the delegate logger on all three.
        setLogManager(new StringLogManager());
        screenManager = new ScreenManagerImpl();
        resourceManager = new DefaultResourceManager();
        // A second MockSettingsManager replaces the one created above and is handed to the
        // calibration manager as well.
        setSettingsManager(new MockSettingsManager());
        dialogManager = new DialogManagerImpl();
        crashReporterManager = new CrashReporterManager();
        // The analytics manager and scheduler are bound to this thread manager; setThreadManager
        // rebuilds both.
        analyticsManager = new AnalyticsManager(threadManager);
        timeManager = new DefaultTimeManager();
        storeReviewManager = new DefaultStoreReviewManager();

        unitSettingManager = new MockUnitSettingManager();
        deviceSettingsManager = new MockDeviceSettingsManager();
        featureManager = new FeatureManager();
        scheduler = new SchedulerImpl(threadManager);
    }

    /**
     * Does nothing on an empty instance, which has no peripheral, calibration or alignment manager
     * until setPeripheralManager, which registers the logger then.
     */
    public void enableLogger(boolean enable) {
        if (peripheralManager == null) {
            return;
        }
        if (enable) {
            peripheralManager.addDelegate(delegateLogger);
            calibrationManager.addDelegate(delegateLogger);
            alignmentManager.addDelegate(delegateLogger);
        } else {
            peripheralManager.removeDelegate(delegateLogger);
            calibrationManager.removeDelegate(delegateLogger);
            alignmentManager.removeDelegate(delegateLogger);
        }
    }

    /**
     * Set the peripheral manager instance. Also replaces delegates in calibrationManager and alignmentManager
     * @param peripheralManager     the instance to use as peripheralManager
     */
    public void setPeripheralManager(PeripheralManager peripheralManager) {
        // Calibration and alignment managers are rebuilt for the new peripheral manager; delegates
        // registered on the old ones are not carried over, apart from the delegate logger.
        PeripheralManager oldPeripheralManager = this.peripheralManager;
        this.peripheralManager = peripheralManager;

        // Uses the current settingsManager, so calling setSettingsManager first keeps the rebuilt
        // calibration manager in sync.
        calibrationManager = new CalibrationManagerImpl(peripheralManager, settingsManager);
        alignmentManager = new AlignmentManagerImpl(peripheralManager);

        if (peripheralManager != null && calibrationManager != null) {
            peripheralManager.addDelegate(calibrationManager);
        }

        if (peripheralManager != null && alignmentManager != null) {
            peripheralManager.addDelegate(alignmentManager);
        }

        // Passing null reaches this call and throws, even though the checks above tolerate null.
        peripheralManager.setPeripheralFactory(peripheralFactory);

        if (discoveryService != null) {
            discoveryService.removeDelegate(oldPeripheralManager);
            discoveryService.addDelegate(peripheralManager);
        }

        if (delegateLogger != null) {
            enableLogger(true);
        }
    }

    /**
     * Return the current peripheral manager.
     *
     * @return instance of the PeripheralManager
     */
    public static PeripheralManager peripheralManager() {
        return sharedInstance().peripheralManager;
    }

    /**
     * Set the settings manager instance. Also update the settingsManager on the calibrationManager.
     * @param settingsManager   instance of a SettingsManager
     */
    public void setSettingsManager(SettingsManager settingsManager) {
        // Null is passed through to the calibration manager as well.
        this.settingsManager = settingsManager;

        if (calibrationManager != null) {
            calibrationManager.setSettingsManager(settingsManager);
        }
    }

    /**
     * Return the current SettingsManager.
     * @return the SettingsManager instance.
     */
    public static SettingsManager settingsManager() {
        return sharedInstance().settingsManager;
    }

    /**
     * Set the thread manager instance. Also recreates the analyticsManager.
     * @param threadManager instance of the thread manager
     */
    public void setThreadManager(ThreadManager threadManager) {
        this.threadManager = threadManager;
        // The previous wrapper is copied into the new manager so analytics output keeps going to
        // the same sink; the previous manager must not be null, and pending connection timings
        // held by it are dropped.
        AnalyticsManager oldAnalyticsManager = analyticsManager;
        analyticsManager = new AnalyticsManager(threadManager); // recreate analyticsManager with new threadManager
        analyticsManager.setWrapper(oldAnalyticsManager.getAnalyticsWrapper()); // update with previous wrapper
        scheduler = new SchedulerImpl(threadManager);
    }

    /**
     * Get instance of an ThreadManager. You can use this Manager to run operations on a different thread.
     * @return instance of the ThreadManager
     */
    public static ThreadManager threadManager() {
        return sharedInstance().threadManager;
    }

    /**
     * Get instance of an DiscoveryService. This service is used to discover peripherals.
     * @return instance of DiscoveryService
     */
    public static DiscoveryService discoveryService() {
        return sharedInstance().discoveryService;
    }

    /**
     * Set an custom discoveryService. This service is used to discover peripherals.
     * Also adds the peripheralManager and peripheralFactory to the service automatically.
     * @param discoveryService   instance of a DiscoveryService
     */
    public void setDiscoveryService(DiscoveryService discoveryService) {
        // A null service throws here; the current peripheralManager and peripheralFactory are
        // wired in, so set those first.
        this.discoveryService = discoveryService;
        this.discoveryService.addDelegate(peripheralManager);
        this.discoveryService.setPeripheralFactory(peripheralFactory);
    }

    /**
     * Get instance of an CalibrationManager. This service is used to calibrate peripherals.
     * @return CalibrationManager instance
     */
    public static CalibrationManager calibrationManager() {
        return sharedInstance().calibrationManager;
    }

    /**
     * Get instance of an AlignmentManager.
     * @return AlignmentManager instance
     */
    public static AlignmentManager alignmentManager() {
        return sharedInstance().alignmentManager;
    }

    /**
     * Get an instance of ConfigurationValues. The ConfigurationValues hold some custom values for the currently
     * running application. Can be changed for customization.
     * @return  instance of ConfigurationValues
     */
    public static ConfigurationValues configurationValues() {
        return sharedInstance().configurationValues;
    }

    /**
     * Set an custom implementation of ConfigurationValues. This value can be used to set some
     * customization values for the current application.
     * @param configurationValues    instance of ConfigurationValues
     */
    public void setConfigurationValues(ConfigurationValues configurationValues) {
        this.configurationValues = configurationValues;
    }

    /**
     * Get the DelegateManager. The DelegateManager can be used by classes to complete actions in there main apps.
     * @return instance of the DelegateManager
     */
    public static DelegateManager delegateManager() {
        return sharedInstance().delegateManager;
    }

    /**
     * Set the DelegateManager. The DelegateManager can be used by classes to complete actions in there main apps.
     * @param delegateManager   instance of the DelegateManager
     */
    public void setDelegateManager(DelegateManager delegateManager) {
        this.delegateManager = delegateManager;
    }

    /**
     * Returns instance of a LogManager. A LogManager can be used to write messages to a console or something.
     * @return instance of the LogManager
     */
    public static LogManager logManager() {
        return sharedInstance().logManager;
    }

    /**
     * Sets an custom LogManager instance.
     *
     * @param logManager instance of the LogManager
     */
    public void setLogManager(LogManager logManager) {
        // The first non-null log manager creates the delegate logger; later calls reuse it and
        // only swap its target, then register it again on the three managers.
        this.logManager = logManager;
        if (logManager != null) {
            if (delegateLogger == null) {
                delegateLogger = new DelegateLogger(logManager);
            }
            delegateLogger.setLogManager(logManager);
            enableLogger(true);
        } else {
            // Null unregisters the delegate logger before dropping it, so no stale logger keeps
            // receiving events.
            if (delegateLogger != null) {
                enableLogger(false);
            }
            delegateLogger = null;
        }
    }

    /**
     * Get the instance of a ScreenManager.
     * @return instance of ScreenManager
     */
    public static ScreenManager screenManager() {
        return sharedInstance().screenManager;
    }

    /**
     * Set a custom screenManager.
     * @param screenManager instance of the ScreenManager
     */
    public void setScreenManager(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    /**
     * Return the current resourceManager. A resourceManager is responsible for retrieving strings/images
     * @return current instance of ResourceManager
     */
    public static ResourceManager resourceManager() {
        return sharedInstance().resourceManager;
    }

    /**
     * Set the instance of ResourceManager. A resourceManager is responsible for retrieving strings/images.
     * @param resourceManager   instance of the ResourceManager
     */
    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * Return the instance of the DialogManager. A DialogManager can be used to show normal dialogs without using
     * the build-in Android dialogs.
     * @return  instance of the DialogManager
     */
    public static DialogManager dialogManager() {
        return sharedInstance().dialogManager;
    }

    /**
     * Set the instance of the DialogManager. A DialogManager can be used to show normal dialogs without using
     * the build-in Android dialogs.
     * @param dialogManager instance of the DialogManager
     */
    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    /**
     * Get the instance of the CrashReporterManager. This is used to report app crashes.
     * @return  instance of the CrashReporterManager
     */
    public static CrashReporterManager crashReporterManager() { return sharedInstance().crashReporterManager; }

    /**
     * Set the instance of the CrashReporterManager. This is used to report app crashes.
     * @param crashReporterManager instance of the CrashReporterManager
     */
    public void setCrashReporterManager(CrashReporterManager crashReporterManager) { this.crashReporterManager = crashReporterManager; }

    /**
     * Get the instance of the AnalyticsManager. This can be used to track user behaviour.
     * @return the instance of the AnalyticsManager
     */
    public static AnalyticsManager analyticsManager() { return sharedInstance().analyticsManager; }

    /**
     * Set the instance of the AnalyticsManager. This can be used to track user behaviour.
     * @param analyticsManager  instance of the AnalyticsManager
     */
    public void setAnalyticsManager(AnalyticsManager analyticsManager) { this.analyticsManager = analyticsManager; }

    /**
     * Get a static instance of the TimeManager. This is an interface used by the library to retrieve the current
     * time independent from the current platform.
     * @return  instance of a TimeManager
     */
    public static TimeManager timeManager() { return sharedInstance().timeManager; }

    /**
     * Set a custom TimeManager. This should be a class implementing the TimeManager interface that will return the
     * current time.
     *
     * @param timeManager custom time manager that returns the current time
     */
    public void setTimeManager(TimeManager timeManager) { this.timeManager = timeManager; }

    /**
     * Never set by createDefault, so this is null until setDeviceIdProvider is called.
     */
    public static DeviceIdProvider deviceIdProvider() { return sharedInstance().deviceIdProvider; }

    public void setDeviceIdProvider(DeviceIdProvider deviceIdProvider) { this.deviceIdProvider = deviceIdProvider; }

    public static StoreReviewManager storeReviewManager() {
        return sharedInstance().storeReviewManager;
    }

    public void setStoreReviewManager(StoreReviewManager storeReviewManager) {
        this.storeReviewManager = storeReviewManager;
    }

    public static UnitSettingManager unitSettingManager() {
        return sharedInstance().unitSettingManager;
    }

    public void setUnitSettingManager(UnitSettingManager unitSettingManager) {
        this.unitSettingManager = unitSettingManager;
    }

    public static DeviceSettingsManager deviceSettingManager() {
        return sharedInstance().deviceSettingsManager;
    }

    public void setDeviceSettingManager(DeviceSettingsManager deviceSettingsManager) {
        this.deviceSettingsManager = deviceSettingsManager;
    }

    /**
     * Goes through sharedInstance, so calling it can create the default instance as a side effect.
     */
    public static boolean isIos() {
        return sharedInstance().isIos;
    }

    public void setIos(boolean ios) {
        isIos = ios;
    }

    /**
     * Reads the JVM os.name property; a missing property counts as not iOS, and any name starting
     * with "iPhone" or "Mac" counts as iOS.
     */
    private static boolean checkIos() {
        String os = System.getProperty("os.name");
        if (os == null) {
            return false;
        }
        return os.startsWith("iPhone") || os.startsWith("Mac");
    }

    public FeatureManager getFeatureManager() {
        return featureManager;
    }

    public void setFeatureManager(FeatureManager featureManager) {
        this.featureManager = featureManager;
    }

    /**
     * Feedback and battery managers are never created here and stay null until set.
     */
    public FeedbackManager getFeedbackManager() {
        return feedbackManager;
    }

    public void setFeedbackManager(FeedbackManager feedbackManager) {
        this.feedbackManager = feedbackManager;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public BatteryManager getBatteryManager() {
        return batteryManager;
    }

    public void setBatteryManager(BatteryManager batteryManager) {
        this.batteryManager = batteryManager;
    }
}
