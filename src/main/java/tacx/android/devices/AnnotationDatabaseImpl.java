/*
 * Registers, as plain strings, which classes of the devices module carry Guice injection
 * annotations and on which members, so an injector can find injection points by name lookup. Each
 * of the first three methods gets or creates one inner map per annotation name in the map it is
 * given, then puts one string set per fully qualified class name into it. The last two methods
 * fill flat sets of class names. The methods share no state and can be called in any order,
 * because each touches only its own argument.
 */
package tacx.android.devices;

import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import roboguice.fragment.FragmentUtil;

/**
 * Fills the AnnotationDatabase used by the injecting code with information about the classes
 * being injected / provided, e.g. field names to be injected for a specific class annotated
 * with "Inject".
 */
public class AnnotationDatabaseImpl extends AnnotationDatabase
{
    /**
     * Fills the field table: the outer key is the annotation name, the inner key a class name, and
     * the value the set of field names on that class. For example, the inner key for the
     * fragment.Devices class maps to a set of four names: bus, devicesAdapter, demoMode and
     * eventHelper.
     */
    @Override
    public void fillAnnotationClassesAndFieldsNames(HashMap<String,
            Map<String, Set<String>>> annotationClassesAndFieldsNames)
    {
        Map<String, Set<String>> inject;
        // The map may already hold entries for this annotation, so it is reused rather than
        // replaced. Only the class keys written below are overwritten, because HashMap.put
        // replaces the value for a key that is already there.
        inject = annotationClassesAndFieldsNames.get("com.google.inject.Inject");
        if (inject == null) {
            inject = new HashMap<String, Set<String>>();
            annotationClassesAndFieldsNames.put("com.google.inject.Inject", inject);
        }
        // Each class gets its own new HashSet. Reusing one instance after put would make every
        // class share the same field set, because the map stores the reference and not a copy.
        Set<String> actual = new HashSet<String>();
        actual.add("bus");
        actual.add("devicesAdapter");
        actual.add("demoMode");
        actual.add("eventHelper");
        inject.put("tacx.android.devices.fragment.Devices", actual);
        actual = new HashSet<String>();
        actual.add("androidSettingsManager");
        inject.put("tacx.android.devices.act.DoNotShowAgain", actual);
        actual = new HashSet<String>();
        actual.add("bluetoothLogic");
        // A $ in a name is the Java binary name of a nested class, here DevicesBluetoothLogic
        // inside DevicesBluetooth. The key has to match that form, not the dotted source form.
        inject.put("tacx.android.devices.module.DevicesBluetooth$DevicesBluetoothLogic", actual);
        actual = new HashSet<String>();
        // Field names only have to be unique within one class. bus and publishLeScanState also
        // appear under other classes, and each stays separate because it sits in that class's own
        // set.
        actual.add("bus");
        actual.add("publishDemoMode");
        actual.add("peripheralToggled");
        actual.add("select");
        actual.add("newScanState");
        actual.add("discoveryServiceStartScanning");
        actual.add("currentBrake");
        actual.add("brakeConnectionState");
        actual.add("screenInForeground");
        actual.add("notActive");
        actual.add("active");
        actual.add("discoveryServiceStopScanning");
        actual.add("peripheralConnecting");
        actual.add("discoveryServiceChanged");
        actual.add("publishPeripheralManagerEvent");
        actual.add("currentHr");
        actual.add("instanceManager");
        actual.add("publishLeScanState");
        actual.add("hrConnectionState");
        actual.add("deselect");
        actual.add("publishBrakeConnectionChangedEvent");
        actual.add("publishHrConnectionChangedEvent");
        actual.add("peripheralManagerCondition");
        actual.add("saveLogs");
        inject.put("tacx.android.devices.logic.UnifiedBluetooth", actual);
        actual = new HashSet<String>();
        actual.add("debugTimer");
        actual.add("publishBrakeConnectionChangedEvent");
        // The FakeBluetooth entry lists publishBrakeConnectionChangedEvent, which
        // UnifiedBluetooth's set also contains. The two sets are independent, so a change to one
        // class's fields needs only its own entry updated.
        inject.put("tacx.android.devices.logic.FakeBluetooth", actual);
        actual = new HashSet<String>();
        actual.add("androidSettingsManager");
        inject.put("tacx.android.devices.act.ShowShowAgainDialog", actual);
        actual = new HashSet<String>();
        actual.add("viewHolderList");
        inject.put("tacx.android.devices.data.adapter.PeripheralsAdapter", actual);
        actual = new HashSet<String>();
        actual.add("devicesUiLogic");
        inject.put("tacx.android.devices.module.DevicesUi$DevicesUiLogic", actual);
        actual = new HashSet<String>();
        actual.add("changeSection");
        actual.add("requestPermission");
        actual.add("requestLocation");
        actual.add("brakeConnectionState");
        actual.add("startActivity");
        actual.add("virtualTrainerConnectedDialog");
        actual.add("locationServiceIsNeeded");
        actual.add("brakeConnected");
        actual.add("showDialog");
        actual.add("sectionRequested");
        actual.add("hrConnected");
        actual.add("swipeRefreshed");
        actual.add("affirmed");
        actual.add("locationPermissionDenied");
        actual.add("ok");
        actual.add("devices");
        actual.add("requiresBrake");
        actual.add("clicked");
        actual.add("doNotShowAgain");
        actual.add("sectionIsConnectedDeviceSection");
        actual.add("publishLeScanState");
        actual.add("showShowAgainDialog");
        actual.add("setPeripheralForVirtualTrainer");
        actual.add("togglePeripheral");
        actual.add("sectionCanBeRequestedDirectlyWhenDeviceIsConnected");
        actual.add("peripheralViewClicked");
        actual.add("deviceHelp");
        // The logic.DevicesUi entry is a different key from module.DevicesUi in the method table.
        // Keys are full class names, so classes that share a simple name in different packages
        // never collide.
        inject.put("tacx.android.devices.logic.DevicesUi", actual);
        actual = new HashSet<String>();
        actual.add("androidSettingsManager");
        inject.put("tacx.android.condition.ShowDialogAgain", actual);
    }
    /**
     * Fills the method table with two annotations in the same given map, Provides and then Inject,
     * each through the same get-or-create step. Method entries are strings that hold the method
     * name followed by its parameter types, all separated by colons.
     */
    @Override
    public void fillAnnotationClassesAndMethods(HashMap<String,
            Map<String, Set<String>>> annotationClassesAndMethods)
    {
        Map<String, Set<String>> provides;
        // Keyed by the Provides annotation name, so provider methods sit in a separate inner map
        // from the Inject method entries added further down.
        provides = annotationClassesAndMethods.get("com.google.inject.Provides");
        if (provides == null) {
            provides = new HashMap<String, Set<String>>();
            annotationClassesAndMethods.put("com.google.inject.Provides", provides);
        }
        Set<String> providesMethods = new HashSet<String>();
        // Split on colons, this entry is the method getSession with three parameters, of types
        // SessionObject, AntBytes and AntBytesHelper. The same name on MBCalibrate further down
        // has only two parameters, so the full descriptor, not the name alone, is what identifies
        // a method.
        providesMethods.add("getSession:lormetra.rs.le.session.SessionObject:lormetra.rs.antbytes.AntBytes:tacx.unified.communication.util.AntBytesHelper");
        provides.put("tacx.android.devices.module.mbbushido.MBBushido",providesMethods);
        Set<String> providesMethods7 = new HashSet<String>();
        // A descriptor with a single type after the name stands for a one-parameter method, here
        // deviceIdProvider(Context).
        providesMethods7.add("deviceIdProvider:android.content.Context");
        providesMethods7.add("getBushidoAntBytes:lormetra.rs.antbytes.AntBytes");
        providesMethods7.add("getBTResetBlockerTimeout:tacx.android.core.act.ResetBlockerTimeout");
        providesMethods7.add("getVortexAntBytes:lormetra.rs.antbytes.AntBytes");
        providesMethods7.add("getBatteryManager:android.content.Context");
        providesMethods7.add("getLeDevice:android.content.Context");
        // Parameter types are written without generic arguments, so the list parameter shows as
        // java.util.List. The descriptor names getInstanceManager followed by eleven parameter
        // types, in declaration order.
        providesMethods7.add("getInstanceManager:java.lang.Boolean:tacx.unified.settings.ResourceManager:tacx.unified.analytics.AnalyticsWrapper:tacx.unified.logging.CrashReporterWrapper:tacx.android.core.unified.impl.AndroidSettingsManager:tacx.unified.DeviceIdProvider:lormetra.rs.le.LeDevice:tacx.unified.communication.ant.AntDevice:java.util.List:tacx.unified.communication.ThreadManager:tacx.unified.battery.BatteryManager");
        providesMethods7.add("getAntDevice:android.content.Context");
        providesMethods7.add("BasicSettingsManagerProvider:android.content.Context:android.app.Application:android.content.SharedPreferences");
        providesMethods7.add("getBluetoothNotBlocked:java.lang.Long:tacx.android.core.act.ResetBlockerTimeout");
        // With no colon, the descriptor is a method that takes no parameters.
        providesMethods7.add("getThreadManager");
        provides.put("tacx.android.devices.module.DevicesBluetooth",providesMethods7);
        Set<String> providesMethods1 = new HashSet<String>();
        providesMethods1.add("getLeDevice:android.content.Context");
        provides.put("tacx.android.devices.module.fakebluetooth.DevicesBluetoothFakeBluetooth",providesMethods1);
        Set<String> providesMethods6 = new HashSet<String>();
        providesMethods6.add("getDevices:tacx.android.core.data.menu.SectionComponent:java.lang.String");
        provides.put("tacx.android.devices.module.DevicesUi",providesMethods6);
        Set<String> providesMethods4 = new HashSet<String>();
        providesMethods4.add("getBushidoAndHrSessionObject");
        providesMethods4.add("getAntBytesHelper:lormetra.rs.antbytes.AntBytes");
        // This entry and the getMockDevice entry two lines below share a method name but differ in
        // parameter type. They are overloads and stay as two separate set members because the
        // strings differ.
        providesMethods4.add("getMockDevice:lormetra.rs.le.mock.LeDeviceMock");
        providesMethods4.add("getController:lormetra.rs.le.session.Session");
        providesMethods4.add("getManyDevicesSessionObject");
        providesMethods4.add("getMockDevice:lormetra.rs.le.mock.LeSessionController");
        provides.put("tacx.android.devices.module.mockbluetooth.DevicesBluetoothMockBluetooth",providesMethods4);
        Set<String> providesMethods3 = new HashSet<String>();
        providesMethods3.add("getSession:lormetra.rs.le.session.SessionObject:tacx.unified.communication.util.AntBytesHelper");
        provides.put("tacx.android.devices.module.mbcalibrate.MBCalibrate",providesMethods3);
        Set<String> providesMethods5 = new HashSet<String>();
        providesMethods5.add("getSession:lormetra.rs.le.session.SessionObject:lormetra.rs.antbytes.AntBytes:tacx.unified.communication.util.AntBytesHelper");
        provides.put("tacx.android.devices.module.mbmany.MBMany",providesMethods5);
        Map<String, Set<String>> inject;
        // Inject on methods is kept in this method map, separate from Inject on fields in the
        // field table, because each fill method gets its own map argument.
        inject = annotationClassesAndMethods.get("com.google.inject.Inject");
        if (inject == null) {
            inject = new HashMap<String, Set<String>>();
            annotationClassesAndMethods.put("com.google.inject.Inject", inject);
        }
        Set<String> injectMethods = new HashSet<String>();
        // Both nested logic classes list the same setLogic(LogicsUtils) descriptor. Each still
        // gets its own set instance, for the same sharing reason as in the field table.
        injectMethods.add("setLogic:tacx.android.core.data.logic.LogicsUtils");
        inject.put("tacx.android.devices.module.DevicesBluetooth$DevicesBluetoothLogic",injectMethods);
        Set<String> injectMethods1 = new HashSet<String>();
        injectMethods1.add("setLogic:tacx.android.core.data.logic.LogicsUtils");
        inject.put("tacx.android.devices.module.DevicesUi$DevicesUiLogic",injectMethods1);
    }
    /**
     * Fills the constructor table, which has only the Inject annotation. Constructors are written
     * with the JVM name <init>, followed by their parameter types, in the same colon-separated
     * form used for methods.
     */
    @Override
    public void fillAnnotationClassesAndConstructors(HashMap<String, Map<String, Set<String>>> annotationClassesAndConstructors)
    {
        Map<String, Set<String>> inject;
        // Uses the same get-or-create step as the other tables, so constructor entries added
        // elsewhere under Inject are kept, apart from the class keys written here.
        inject = annotationClassesAndConstructors.get("com.google.inject.Inject");
        if (inject == null) {
            inject = new HashMap<String, Set<String>>();
            annotationClassesAndConstructors.put("com.google.inject.Inject", inject);
        }
        Set<String> injectConstructors = new HashSet<String>();
        // The descriptor describes a constructor that takes one Context.
        injectConstructors.add("<init>:android.content.Context");
        inject.put("tacx.android.devices.act.unified.SaveLogs",injectConstructors);
        Set<String> injectConstructors1 = new HashSet<String>();
        // Most classes in this table inject a single Bus through their constructor, so their
        // descriptor is <init>:com.squareup.otto.Bus.
        injectConstructors1.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.data.dialog.VirtualTrainerConnected",injectConstructors1);
        Set<String> injectConstructors2 = new HashSet<String>();
        injectConstructors2.add("<init>:android.content.Context");
        inject.put("tacx.android.devices.act.bluetooth.RequestBluetooth",injectConstructors2);
        Set<String> injectConstructors3 = new HashSet<String>();
        injectConstructors3.add("<init>:android.content.Context");
        inject.put("tacx.android.devices.module.mockbluetooth.DevicesBluetoothMockBluetooth$MockRequestBluetooth",injectConstructors3);
        Set<String> injectConstructors4 = new HashSet<String>();
        injectConstructors4.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.act.unified.PublishRawPeripheralManagerEvent",injectConstructors4);
        Set<String> injectConstructors5 = new HashSet<String>();
        injectConstructors5.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.condition.LeScanStatusChangedTo",injectConstructors5);
        Set<String> injectConstructors6 = new HashSet<String>();
        injectConstructors6.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.condition.HrConnectionEventChanged",injectConstructors6);
        Set<String> injectConstructors7 = new HashSet<String>();
        // A constructor with two parameters lists both types in order, MockMenuManager then
        // LeSessionController. Reordering them would describe a different constructor.
        injectConstructors7.add("<init>:tacx.android.ui.base.MockMenuManager:lormetra.rs.le.mock.LeSessionController");
        inject.put("tacx.android.devices.module.mockbluetooth.DevicesBluetoothMockBluetooth$MenuMocks",injectConstructors7);
        Set<String> injectConstructors8 = new HashSet<String>();
        injectConstructors8.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.act.unified.PublishPeripheralManagerEvent",injectConstructors8);
        Set<String> injectConstructors9 = new HashSet<String>();
        // PeripheralsAdapter also has an entry in the field table, under the field viewHolderList.
        // Because the tables are independent, one class can be listed for constructor injection
        // and field injection at the same time.
        injectConstructors9.add("<init>:com.squareup.otto.Bus:tacx.unified.InstanceManager:android.content.Context:lormetra.rs.when.robo.EventHelper");
        inject.put("tacx.android.devices.data.adapter.PeripheralsAdapter",injectConstructors9);
        Set<String> injectConstructors10 = new HashSet<String>();
        injectConstructors10.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.condition.PeripheralToggled",injectConstructors10);
        Set<String> injectConstructors11 = new HashSet<String>();
        injectConstructors11.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.act.PublishDemoState",injectConstructors11);
        Set<String> injectConstructors12 = new HashSet<String>();
        injectConstructors12.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.condition.PeripheralConnecting",injectConstructors12);
        Set<String> injectConstructors13 = new HashSet<String>();
        injectConstructors13.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.act.PublishHrConnectionChangedEvent",injectConstructors13);
        Set<String> injectConstructors14 = new HashSet<String>();
        injectConstructors14.add("<init>:com.squareup.otto.Bus:tacx.unified.InstanceManager");
        inject.put("tacx.android.devices.condition.unified.PeripheralManagerCondition",injectConstructors14);
        Set<String> injectConstructors15 = new HashSet<String>();
        injectConstructors15.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.act.PublishBrakeConnectionChangedEvent",injectConstructors15);
        Set<String> injectConstructors16 = new HashSet<String>();
        injectConstructors16.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.act.TogglePeripheral",injectConstructors16);
        Set<String> injectConstructors17 = new HashSet<String>();
        injectConstructors17.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.condition.VirtualTrainerClicked",injectConstructors17);
        Set<String> injectConstructors18 = new HashSet<String>();
        injectConstructors18.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.condition.BrakeConnectionEventChanged",injectConstructors18);
        Set<String> injectConstructors19 = new HashSet<String>();
        injectConstructors19.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.act.PublishLeScanState",injectConstructors19);
        Set<String> injectConstructors20 = new HashSet<String>();
        injectConstructors20.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.act.ShowShowAgainDialog",injectConstructors20);
        Set<String> injectConstructors21 = new HashSet<String>();
        injectConstructors21.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.condition.TimerChanged",injectConstructors21);
        Set<String> injectConstructors22 = new HashSet<String>();
        injectConstructors22.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.condition.PeripheralViewClicked",injectConstructors22);
        Set<String> injectConstructors23 = new HashSet<String>();
        injectConstructors23.add("<init>:com.squareup.otto.Bus");
        inject.put("tacx.android.devices.data.dialog.DeviceHelp",injectConstructors23);
    }

    /**
     * Adds 39 class names to a flat set. They are exactly the union of the class keys used in the
     * field, method and constructor tables above. A class added to any of those tables without a
     * line here would be missing from this set, and since HashSet ignores repeats, classes listed
     * in more than one table appear once.
     */
    @Override
    public void fillClassesContainingInjectionPointSet(HashSet<String> classesContainingInjectionPoint)
    {
        // Order does not matter, because the set is unordered.
        classesContainingInjectionPoint.add("tacx.android.devices.act.bluetooth.RequestBluetooth");
        classesContainingInjectionPoint.add("tacx.android.devices.act.DoNotShowAgain");
        classesContainingInjectionPoint.add("tacx.android.devices.module.mbbushido.MBBushido");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.LeScanStatusChangedTo");
        classesContainingInjectionPoint.add("tacx.android.devices.module.DevicesBluetooth$DevicesBluetoothLogic");
        classesContainingInjectionPoint.add("tacx.android.devices.module.DevicesUi");
        classesContainingInjectionPoint.add("tacx.android.devices.module.mockbluetooth.DevicesBluetoothMockBluetooth$MenuMocks");
        classesContainingInjectionPoint.add("tacx.android.devices.logic.FakeBluetooth");
        classesContainingInjectionPoint.add("tacx.android.devices.act.unified.PublishPeripheralManagerEvent");
        classesContainingInjectionPoint.add("tacx.android.devices.data.adapter.PeripheralsAdapter");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.PeripheralConnecting");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.VirtualTrainerClicked");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.BrakeConnectionEventChanged");
        classesContainingInjectionPoint.add("tacx.android.devices.act.PublishLeScanState");
        classesContainingInjectionPoint.add("tacx.android.devices.module.mbcalibrate.MBCalibrate");
        classesContainingInjectionPoint.add("tacx.android.devices.logic.DevicesUi");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.PeripheralViewClicked");
        classesContainingInjectionPoint.add("tacx.android.devices.act.unified.SaveLogs");
        classesContainingInjectionPoint.add("tacx.android.devices.data.dialog.VirtualTrainerConnected");
        classesContainingInjectionPoint.add("tacx.android.devices.fragment.Devices");
        classesContainingInjectionPoint.add("tacx.android.devices.module.mockbluetooth.DevicesBluetoothMockBluetooth$MockRequestBluetooth");
        classesContainingInjectionPoint.add("tacx.android.devices.act.unified.PublishRawPeripheralManagerEvent");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.HrConnectionEventChanged");
        classesContainingInjectionPoint.add("tacx.android.devices.module.DevicesBluetooth");
        classesContainingInjectionPoint.add("tacx.android.devices.logic.UnifiedBluetooth");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.PeripheralToggled");
        classesContainingInjectionPoint.add("tacx.android.devices.module.mbmany.MBMany");
        classesContainingInjectionPoint.add("tacx.android.devices.act.PublishDemoState");
        classesContainingInjectionPoint.add("tacx.android.devices.act.PublishHrConnectionChangedEvent");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.unified.PeripheralManagerCondition");
        classesContainingInjectionPoint.add("tacx.android.devices.act.PublishBrakeConnectionChangedEvent");
        classesContainingInjectionPoint.add("tacx.android.devices.module.fakebluetooth.DevicesBluetoothFakeBluetooth");
        classesContainingInjectionPoint.add("tacx.android.devices.act.TogglePeripheral");
        classesContainingInjectionPoint.add("tacx.android.devices.module.mockbluetooth.DevicesBluetoothMockBluetooth");
        classesContainingInjectionPoint.add("tacx.android.devices.act.ShowShowAgainDialog");
        classesContainingInjectionPoint.add("tacx.android.devices.module.DevicesUi$DevicesUiLogic");
        classesContainingInjectionPoint.add("tacx.android.devices.condition.TimerChanged");
        // This class lies outside the tacx.android.devices package yet is listed here, because its
        // field entry is in the field table.
        classesContainingInjectionPoint.add("tacx.android.condition.ShowDialogAgain");
        classesContainingInjectionPoint.add("tacx.android.devices.data.dialog.DeviceHelp");
    }
    /**
     * Fills a flat set of class names. It includes the types named by fields and descriptors
     * above, such as Bus, Context and AntBytes, along with classes of this module such as the
     * conditions and actions.
     */
    @Override
    public void fillBindableClasses(HashSet<String> bindableClasses)
    {
        // SessionObject is listed here because the getSession provider descriptors above take it
        // as a parameter type.
        bindableClasses.add("lormetra.rs.le.session.SessionObject");
        bindableClasses.add("tacx.android.devices.act.DoNotShowAgain");
        bindableClasses.add("tacx.android.devices.condition.LeScanStatusChangedTo");
        bindableClasses.add("lormetra.rs.when.robo.condition.SwipeRefreshed");
        bindableClasses.add("com.squareup.otto.Bus");
        bindableClasses.add("tacx.android.devices.act.unified.DiscoveryServiceStopScanning");
        bindableClasses.add("tacx.android.devices.act.unified.PublishPeripheralManagerEvent");
        bindableClasses.add("tacx.android.devices.data.adapter.PeripheralsAdapter");
        bindableClasses.add("tacx.android.devices.act.SetPeripheralForVirtualTrainer");
        bindableClasses.add("tacx.android.devices.act.unified.PeripheralSelector");
        bindableClasses.add("tacx.android.core.act.RequestPermission");
        bindableClasses.add("tacx.android.devices.condition.unified.HrConnected");
        bindableClasses.add("tacx.android.devices.condition.PeripheralConnecting");
        bindableClasses.add("tacx.android.core.condition.LocationPermissionDenied");
        bindableClasses.add("tacx.android.devices.condition.unified.BrakeConnected");
        bindableClasses.add("tacx.android.core.condition.SectionRequested");
        bindableClasses.add("lormetra.rs.when.robo.EventHelper");
        // Boxed and library types are listed by full name as well. For example, java.lang.Long
        // comes from the getBluetoothNotBlocked parameters.
        bindableClasses.add("java.lang.Long");
        bindableClasses.add("tacx.android.devices.condition.SectionIsConnectedDeviceSection");
        bindableClasses.add("tacx.android.ui.base.MockMenuManager");
        bindableClasses.add("tacx.android.devices.condition.BrakeConnectionEventChanged");
        bindableClasses.add("tacx.unified.analytics.AnalyticsWrapper");
        bindableClasses.add("lormetra.rs.le.LeDevice");
        bindableClasses.add("tacx.android.devices.condition.PeripheralViewClicked");
        bindableClasses.add("tacx.android.devices.logic.DevicesUi");
        bindableClasses.add("tacx.unified.battery.BatteryManager");
        bindableClasses.add("tacx.android.devices.act.unified.SaveLogs");
        bindableClasses.add("tacx.android.core.data.logic.LogicsUtils");
        bindableClasses.add("tacx.android.core.condition.OkDialog");
        bindableClasses.add("tacx.android.devices.condition.HrConnectionEventChanged");
        bindableClasses.add("lormetra.rs.when.robo.condition.Active");
        bindableClasses.add("tacx.android.devices.condition.PeripheralToggled");
        bindableClasses.add("tacx.android.devices.condition.unified.DiscoveryServiceChanged");
        bindableClasses.add("tacx.android.devices.act.PublishDemoState");
        bindableClasses.add("tacx.android.devices.act.unified.ScreenInForeground");
        bindableClasses.add("tacx.unified.communication.util.AntBytesHelper");
        bindableClasses.add("tacx.android.core.act.RequestLocation");
        bindableClasses.add("tacx.android.devices.condition.unified.PeripheralManagerCondition");
        // Raw java.util.List matches the generic-free form used in the getInstanceManager
        // descriptor.
        bindableClasses.add("java.util.List");
        bindableClasses.add("lormetra.rs.when.robo.condition.NotActive");
        bindableClasses.add("tacx.android.devices.act.unified.DiscoveryServiceStartScanning");
        bindableClasses.add("android.app.Application");
        bindableClasses.add("tacx.android.devices.act.PublishBrakeConnectionChangedEvent");
        bindableClasses.add("tacx.android.devices.act.TogglePeripheral");
        bindableClasses.add("tacx.android.devices.condition.SectionCanBeRequestedDirectlyWhenDeviceIsConnected");
        bindableClasses.add("tacx.android.devices.act.unified.PeripheralDeselector");
        bindableClasses.add("tacx.android.core.data.menu.SectionComponent");
        bindableClasses.add("lormetra.rs.when.logic.Logic");
        bindableClasses.add("tacx.android.devices.data.dialog.DeviceHelp");
        bindableClasses.add("tacx.unified.logging.CrashReporterWrapper");
        bindableClasses.add("android.content.Context");
        bindableClasses.add("tacx.android.core.condition.LocationServiceIsNeeded");
        bindableClasses.add("tacx.android.core.unified.impl.AndroidSettingsManager");
        bindableClasses.add("tacx.unified.communication.ant.AntDevice");
        bindableClasses.add("tacx.android.core.act.ChangeSection");
        bindableClasses.add("java.util.ArrayList");
        bindableClasses.add("tacx.unified.settings.ResourceManager");
        bindableClasses.add("lormetra.rs.antbytes.AntBytes");
        bindableClasses.add("tacx.android.core.data.menu.MenuComponent");
        bindableClasses.add("java.lang.Boolean");
        bindableClasses.add("tacx.android.devices.act.PublishLeScanState");
        bindableClasses.add("tacx.android.devices.condition.ConnectedDeviceSectionRequiresBrake");
        bindableClasses.add("lormetra.rs.le.mock.LeDeviceMock");
        bindableClasses.add("java.lang.String");
        bindableClasses.add("tacx.android.devices.data.dialog.VirtualTrainerConnected");
        bindableClasses.add("lormetra.rs.le.mock.LeSessionController");
        bindableClasses.add("lormetra.rs.le.session.Session");
        bindableClasses.add("tacx.unified.communication.ThreadManager");
        bindableClasses.add("lormetra.rs.when.condition.Timer");
        bindableClasses.add("tacx.unified.InstanceManager");
        bindableClasses.add("tacx.android.core.act.ResetBlockerTimeout");
        bindableClasses.add("tacx.android.devices.act.PublishHrConnectionChangedEvent");
        bindableClasses.add("tacx.unified.DeviceIdProvider");
        bindableClasses.add("android.content.SharedPreferences");
        bindableClasses.add("tacx.android.devices.data.CurrentPeripheral");
        bindableClasses.add("lormetra.rs.when.robo.condition.Clicked");
        bindableClasses.add("tacx.android.core.act.StartActivity");
        bindableClasses.add("tacx.android.core.condition.dialog.AffirmDialog");
        bindableClasses.add("tacx.android.devices.act.ShowShowAgainDialog");
        bindableClasses.add("tacx.android.core.act.dialog.ShowDialog");
        // The framework FragmentManager is added only when FragmentUtil.hasNative is true, so on
        // runs where it is false the set leaves that class out.
        if (FragmentUtil.hasNative)
        {
            bindableClasses.add("android.app.FragmentManager");
        }
        // The same check is made separately for the support-library FragmentManager. Both, one or
        // neither may be added, depending on the two flags.
        if (FragmentUtil.hasSupport)
        {
            bindableClasses.add("android.support.v4.app.FragmentManager");
        }
    }


}
