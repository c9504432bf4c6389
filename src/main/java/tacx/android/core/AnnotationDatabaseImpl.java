/*
 * Supplies RoboGuice with a prebuilt record of where Guice annotations sit in this module, so
 * injection points can be found from these names. Each fill method receives a collection owned by
 * the caller, adds to it in place and returns nothing. Three methods fill nested maps keyed first
 * by annotation class name, then by binary class name, holding a set of field, method or
 * constructor strings. Two more fill flat sets: one of injectable classes and one of types that
 * can be bound. Every class keyed in the three maps also appears in the injectable set, so an
 * entry added in one place needs its counterpart in the other.
 */
package tacx.android.core;

import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import roboguice.fragment.FragmentUtil;

/**
 * Extends RoboGuice's AnnotationDatabase and overrides its fill methods. No state is kept between
 * calls, so repeating a call re-adds the same fixed entries and leaves the same contents.
 */
public class AnnotationDatabaseImpl extends AnnotationDatabase {

    @Override
    public void fillAnnotationClassesAndFieldsNames(HashMap<String, Map<String, Set<String>>> annotationsMap) {
        // Reuses any inner map already stored under the Inject key instead of replacing it, so
        // entries the caller put there earlier stay in place.
        Map<String, Set<String>> annotationClassesAndFields = annotationsMap.get("com.google.inject.Inject");
        if(annotationClassesAndFields == null) {
            annotationClassesAndFields = new HashMap<>();
            // Stores the new inner map in the caller's map before filling it; since the map is
            // held by reference, the puts below still reach the caller.
            annotationsMap.put("com.google.inject.Inject", annotationClassesAndFields);
        }

        // A fresh set per class is required because put stores the set object itself. Clearing and
        // refilling one shared set would also change every class already stored with it.
        Set <String> fieldNames = new HashSet<>();
        fieldNames.add("activityHooks");
        fieldNames.add("resourceManager");
        fieldNames.add("eventHelper");
        // put replaces any set already held for this class, so a class key ends up with exactly
        // the names listed here, not merged with older ones.
        annotationClassesAndFields.put("tacx.android.ui.base.BaseFragment", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("bus");
        fieldNames.add("logics");
        fieldNames.add("leSessionController");
        fieldNames.add("defaultSessionSource");
        fieldNames.add("eventHelper");
        annotationClassesAndFields.put("tacx.android.ui.base.BaseTacxApplication", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("context");
        annotationClassesAndFields.put("tacx.android.core.util.TacxVersionHelper", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("application");
        fieldNames.add("tacxVersionHelper");
        fieldNames.add("locale");
        // AndroidSettingsManager is also listed in the constructor map with a two-parameter
        // constructor, so it is recorded for constructor as well as field injection.
        annotationClassesAndFields.put("tacx.android.core.unified.impl.AndroidSettingsManager", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("bus");
        annotationClassesAndFields.put("tacx.android.ui.base.BaseBusView", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("updateMenu");
        annotationClassesAndFields.put("tacx.android.core.act.UpdateCapabilityMenu", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("resources");
        annotationClassesAndFields.put("tacx.android.core.ContentDialog", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("currentActivityUtil");
        annotationClassesAndFields.put("tacx.android.core.act.RequestPermission", fieldNames);

        fieldNames = new HashSet<>();
        // Names are recorded as declared, including prefixes such as the m here. Renaming a field
        // without editing this string leaves the entry naming a field the class no longer has.
        fieldNames.add("mTacxVersionHelper");
        fieldNames.add("mResources");
        annotationClassesAndFields.put("tacx.android.core.unified.impl.AndroidResourceManager", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("currentActivityUtil");
        annotationClassesAndFields.put("tacx.android.core.act.ChangeSection", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("coreLogic");
        // Nested classes use the binary form, with $ between the outer and inner class, as
        // Class.getName returns for CoreLogic inside module.Core; a dotted form would be a
        // different string.
        annotationClassesAndFields.put("tacx.android.core.module.Core$CoreLogic", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("sharedPreferences");
        fieldNames.add("lifecycleManager");
        fieldNames.add("menuComponents");
        fieldNames.add("sessionController");
        fieldNames.add("mainMenu");
        fieldNames.add("useGarmin");
        fieldNames.add("mockMenuManager");
        // Seven fields, the most of any class in this map. The set has no order, so the listing
        // order here carries no meaning.
        annotationClassesAndFields.put("tacx.android.core.fragment.NavigationDrawer", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("resources");
        annotationClassesAndFields.put("tacx.android.core.data.menu.MenuComponent", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("currentActivityUtil");
        annotationClassesAndFields.put("tacx.android.core.act.MakeSnackBar", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("bus");
        fieldNames.add("lifecycleManager");
        fieldNames.add("activityHooks");
        fieldNames.add("eventHelper");
        annotationClassesAndFields.put("tacx.android.ui.base.BaseActionBarActivity", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("menuUtils");
        fieldNames.add("bus");
        fieldNames.add("resources");
        // Three fields; menuUtils refers to a class that is itself keyed below with an injected
        // components field.
        annotationClassesAndFields.put("tacx.android.core.MainActionBarActivity", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("resources");
        annotationClassesAndFields.put("tacx.android.ui.base.MockMenuManager", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("hooks");
        annotationClassesAndFields.put("tacx.android.ui.base.BasePreferenceFragment", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("components");
        annotationClassesAndFields.put("tacx.android.core.act.ShowMenuComponents", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("currentBaseActivityUtil");
        annotationClassesAndFields.put("tacx.android.core.act.GotoAppInPlayStore", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("logics");
        annotationClassesAndFields.put("tacx.android.core.data.logic.LogicsUtils", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("currentActivityUtil");
        annotationClassesAndFields.put("tacx.android.core.act.PopBackStack", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("changeSection");
        fieldNames.add("resources");
        annotationClassesAndFields.put("tacx.android.ui.base.BaseActionBarSectionActivity", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("showDialog");
        fieldNames.add("unifiedDialogRequested");
        // logic.Core is a different class from module.Core, which appears only in the Provides map
        // and the injectable list; the package part keeps the two keys apart.
        annotationClassesAndFields.put("tacx.android.core.logic.Core", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("eventHelper");
        annotationClassesAndFields.put("tacx.android.ui.base.BaseDialogFragment", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("resources");
        annotationClassesAndFields.put("tacx.android.core.view.TacxMeasurer", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("components");
        annotationClassesAndFields.put("tacx.android.core.data.menu.MenuUtils", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("components");
        annotationClassesAndFields.put("tacx.android.core.act.RemoveMenuComponents", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("currentActivityUtil");
        annotationClassesAndFields.put("tacx.android.core.act.RequestLocation", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("dialogManager");
        fieldNames.add("bus");
        fieldNames.add("resources");
        fieldNames.add("locale");
        fieldNames.add("layoutInflater");
        // Five fields. DialogManager, the likely type behind dialogManager, is also the parameter
        // of the injected setter recorded for UnifiedDialogRequested.
        annotationClassesAndFields.put("tacx.android.core.fragment.TacxDialog", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("currentBaseActivityUtil");
        fieldNames.add("context");
        annotationClassesAndFields.put("tacx.android.core.act.StartActivity", fieldNames);

        fieldNames = new HashSet<>();
        fieldNames.add("dialogFactory");
        annotationClassesAndFields.put("tacx.android.core.act.dialog.ShowDialog", fieldNames);
    }

    @Override
    public void fillAnnotationClassesAndMethods(HashMap<String, Map<String, Set<String>>> annotationsMap) {
        Set <String> methodNames;
        // Same get-or-create step as for fields, here for the Provides key.
        Map<String, Set<String>> annotationClassesAndMethods = annotationsMap.get("com.google.inject.Provides");
        if(annotationClassesAndMethods == null) {
            annotationClassesAndMethods = new HashMap<>();
            annotationsMap.put("com.google.inject.Provides", annotationClassesAndMethods);
        }

        methodNames = new HashSet<>();
        // CoreTest lists getLocale and version with no type suffix. module.Core lists the same
        // names with an android.content.Context suffix, so the two forms are different strings.
        methodNames.add("getLocale");
        methodNames.add("version");
        annotationClassesAndMethods.put("tacx.android.core.module.test.CoreTest", methodNames);

        methodNames = new HashSet<>();
        methodNames.add("dialogManager");
        methodNames.add("getLocale:android.content.Context");
        methodNames.add("version:android.content.Context");
        annotationClassesAndMethods.put("tacx.android.core.module.Core", methodNames);

        // Reuses the local variable for the Inject key. The Provides map filled above is already
        // stored in the caller's map, so reassigning the variable loses nothing.
        annotationClassesAndMethods = annotationsMap.get("com.google.inject.Inject");
        if(annotationClassesAndMethods == null) {
            annotationClassesAndMethods = new HashMap<>();
            annotationsMap.put("com.google.inject.Inject", annotationClassesAndMethods);
        }

        methodNames = new HashSet<>();
        // Setter entries give the full parameter type after the colon. Here setInjctrUtil takes
        // one lormetra.rs.injctr.InjctrUtil, and that type is also in the bindable set.
        methodNames.add("setInjctrUtil:lormetra.rs.injctr.InjctrUtil");
        annotationClassesAndMethods.put("tacx.android.core.ContentDialog", methodNames);

        methodNames = new HashSet<>();
        methodNames.add("setDialogManager:tacx.unified.communication.dialogs.DialogManager");
        annotationClassesAndMethods.put("tacx.android.core.condition.unified.UnifiedDialogRequested", methodNames);

        methodNames = new HashSet<>();
        methodNames.add("setLogic:tacx.android.core.data.logic.LogicsUtils");
        // CoreLogic appears twice: its coreLogic field in the field map and its setLogic method
        // here. That method takes LogicsUtils, which is listed as bindable and has an injected
        // logics field of its own.
        annotationClassesAndMethods.put("tacx.android.core.module.Core$CoreLogic", methodNames);
    }

    @Override
    public void fillAnnotationClassesAndConstructors(HashMap<String, Map<String, Set<String>>> annotationsMap) {
        Set <String> constructorNames;
        // Get-or-create on the Inject key, so constructor entries join whatever inner map the
        // caller already keeps for that annotation.
        Map<String, Set<String>> annotationClassesAndConstructors = annotationsMap.get("com.google.inject.Inject");
        if(annotationClassesAndConstructors == null) {
            annotationClassesAndConstructors = new HashMap<>();
            annotationsMap.put("com.google.inject.Inject", annotationClassesAndConstructors);
        }

        constructorNames = new HashSet<>();
        // Most classes in this map, 21 of 26, take a single com.squareup.otto.Bus, and that type
        // is listed in the bindable set.
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.act.PublishLoadingScreenStatus", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.LocationServiceIsNeeded", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:android.content.SharedPreferences:tacx.unified.settings.BasicSettingsManager");
        annotationClassesAndConstructors.put("tacx.android.core.unified.impl.AndroidSettingsManager", constructorNames);

        constructorNames = new HashSet<>();
        // Two parameters, MenuUtils then MenuComponent; both classes also have injected fields of
        // their own in the field map.
        constructorNames.add("<init>:tacx.android.core.data.menu.MenuUtils:tacx.android.core.data.menu.MenuComponent");
        annotationClassesAndConstructors.put("tacx.android.core.act.AddOrMoveMenuComponentsAfter", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.act.UpdateMenu", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        // ContentDialog is recorded three ways: this Bus constructor, a resources field and the
        // setInjctrUtil setter.
        annotationClassesAndConstructors.put("tacx.android.core.ContentDialog", constructorNames);

        constructorNames = new HashSet<>();
        // Takes an android.content.Context; the same class also has field entries for
        // mTacxVersionHelper and mResources.
        constructorNames.add("<init>:android.content.Context");
        annotationClassesAndConstructors.put("tacx.android.core.unified.impl.AndroidResourceManager", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.act.ChangeSection", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.act.FinishActivity", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.act.dialog.ShowCheckboxDialog", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.LocationPermissionDenied", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.ActivityResumed", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.unified.PeripheralFailedToConnectEventPublished", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.SectionRequested", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.dialog.CancelDialog", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.OkDialog", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.ui.base.CurrentBaseActivityUtil", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.DataReceived", constructorNames);

        constructorNames = new HashSet<>();
        // Bus plus a DialogEvent. UnifiedDialog below pairs Bus with a DialogType instead, and
        // both second types are listed as bindable.
        constructorNames.add("<init>:com.squareup.otto.Bus:tacx.unified.communication.dialogs.DialogEvent");
        annotationClassesAndConstructors.put("tacx.android.core.data.dialog.UnifiedEventDialog", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus:tacx.unified.communication.dialogs.DialogType");
        annotationClassesAndConstructors.put("tacx.android.core.data.dialog.UnifiedDialog", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.NoDataReceived", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:android.content.Context");
        annotationClassesAndConstructors.put("tacx.android.core.unified.impl.AndroidAnalyticsWrapper", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.WantPermission", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.TitleOfRequestedSection", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.dialog.AnswerDialog", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.condition.dialog.AffirmDialog", constructorNames);

        constructorNames = new HashSet<>();
        constructorNames.add("<init>:com.squareup.otto.Bus");
        annotationClassesAndConstructors.put("tacx.android.core.act.dialog.ShowDialog", constructorNames);
    }

    @Override
    public void fillClassesContainingInjectionPointSet(HashSet<String> injectableClasses) {
        injectableClasses.add("tacx.android.ui.base.BaseFragment");
        injectableClasses.add("tacx.android.ui.base.BaseTacxApplication");
        injectableClasses.add("tacx.android.core.util.TacxVersionHelper");
        injectableClasses.add("tacx.android.core.ContentDialog");
        injectableClasses.add("tacx.android.core.act.RequestPermission");
        injectableClasses.add("tacx.android.core.act.FinishActivity");
        injectableClasses.add("tacx.android.core.module.Core$CoreLogic");
        injectableClasses.add("tacx.android.core.act.dialog.ShowCheckboxDialog");
        injectableClasses.add("tacx.android.core.condition.LocationPermissionDenied");
        injectableClasses.add("tacx.android.core.fragment.NavigationDrawer");
        injectableClasses.add("tacx.android.core.condition.ActivityResumed");
        injectableClasses.add("tacx.android.core.condition.unified.PeripheralFailedToConnectEventPublished");
        injectableClasses.add("tacx.android.core.act.MakeSnackBar");
        injectableClasses.add("tacx.android.core.MainActionBarActivity");
        injectableClasses.add("tacx.android.core.condition.SectionRequested");
        injectableClasses.add("tacx.android.core.module.Core");
        injectableClasses.add("tacx.android.ui.base.MockMenuManager");
        injectableClasses.add("tacx.android.ui.base.BasePreferenceFragment");
        injectableClasses.add("tacx.android.core.act.GotoAppInPlayStore");
        injectableClasses.add("tacx.android.core.data.logic.LogicsUtils");
        injectableClasses.add("tacx.android.core.condition.OkDialog");
        injectableClasses.add("tacx.android.core.logic.Core");
        injectableClasses.add("tacx.android.ui.base.CurrentBaseActivityUtil");
        injectableClasses.add("tacx.android.core.condition.DataReceived");
        injectableClasses.add("tacx.android.core.condition.NoDataReceived");
        injectableClasses.add("tacx.android.core.act.RequestLocation");
        injectableClasses.add("tacx.android.core.fragment.TacxDialog");
        injectableClasses.add("tacx.android.core.condition.TitleOfRequestedSection");
        injectableClasses.add("tacx.android.core.condition.dialog.AnswerDialog");
        injectableClasses.add("tacx.android.core.condition.unified.UnifiedDialogRequested");
        injectableClasses.add("tacx.android.core.act.PublishLoadingScreenStatus");
        injectableClasses.add("tacx.android.core.condition.LocationServiceIsNeeded");
        injectableClasses.add("tacx.android.core.unified.impl.AndroidSettingsManager");
        injectableClasses.add("tacx.android.core.act.AddOrMoveMenuComponentsAfter");
        injectableClasses.add("tacx.android.core.act.UpdateMenu");
        injectableClasses.add("tacx.android.ui.base.BaseBusView");
        injectableClasses.add("tacx.android.core.act.UpdateCapabilityMenu");
        injectableClasses.add("tacx.android.core.unified.impl.AndroidResourceManager");
        injectableClasses.add("tacx.android.core.act.ChangeSection");
        injectableClasses.add("tacx.android.core.module.test.CoreTest");
        injectableClasses.add("tacx.android.core.data.menu.MenuComponent");
        injectableClasses.add("tacx.android.ui.base.BaseActionBarActivity");
        injectableClasses.add("tacx.android.core.condition.dialog.CancelDialog");
        injectableClasses.add("tacx.android.core.act.ShowMenuComponents");
        injectableClasses.add("tacx.android.core.act.PopBackStack");
        injectableClasses.add("tacx.android.ui.base.BaseActionBarSectionActivity");
        injectableClasses.add("tacx.android.ui.base.BaseDialogFragment");
        injectableClasses.add("tacx.android.core.view.TacxMeasurer");
        injectableClasses.add("tacx.android.core.data.menu.MenuUtils");
        injectableClasses.add("tacx.android.core.data.dialog.UnifiedEventDialog");
        injectableClasses.add("tacx.android.core.data.dialog.UnifiedDialog");
        injectableClasses.add("tacx.android.core.act.RemoveMenuComponents");
        injectableClasses.add("tacx.android.core.unified.impl.AndroidAnalyticsWrapper");
        injectableClasses.add("tacx.android.core.condition.WantPermission");
        injectableClasses.add("tacx.android.core.act.StartActivity");
        injectableClasses.add("tacx.android.core.condition.dialog.AffirmDialog");
        injectableClasses.add("tacx.android.core.act.dialog.ShowDialog");
    }

    @Override
    public void fillBindableClasses(HashSet<String> bindableClasses) {
        bindableClasses.add("android.content.Context");
        bindableClasses.add("tacx.android.core.util.TacxVersionHelper");
        bindableClasses.add("tacx.unified.communication.dialogs.DialogType");
        bindableClasses.add("lormetra.rs.injctr.InjctrUtil");
        bindableClasses.add("tacx.android.core.util.LifecycleManager");
        bindableClasses.add("tacx.android.core.act.UpdateMenu");
        bindableClasses.add("tacx.unified.settings.BasicSettingsManager");
        bindableClasses.add("com.squareup.otto.Bus");
        bindableClasses.add("java.lang.Integer");
        bindableClasses.add("tacx.android.core.act.ChangeSection");
        bindableClasses.add("tacx.unified.settings.ResourceManager");
        bindableClasses.add("tacx.android.core.data.menu.MenuComponent");
        bindableClasses.add("lormetra.rs.when.robo.EventHelper");
        bindableClasses.add("java.util.Locale");
        bindableClasses.add("tacx.android.ui.base.MockMenuManager");
        bindableClasses.add("java.lang.String");
        bindableClasses.add("tacx.android.core.data.logic.Logics");
        bindableClasses.add("tacx.android.core.data.logic.LogicsUtils");
        bindableClasses.add("tacx.android.core.logic.Core");
        bindableClasses.add("lormetra.rs.le.mock.LeSessionController");
        bindableClasses.add("tacx.android.core.data.dialog.UnifiedDialogFactory");
        bindableClasses.add("tacx.android.ui.base.CurrentBaseActivityUtil");
        bindableClasses.add("android.view.LayoutInflater");
        bindableClasses.add("tacx.android.core.data.menu.MenuUtils");
        bindableClasses.add("tacx.android.ui.base.ActivityHooks");
        bindableClasses.add("BOOLEAN");
        bindableClasses.add("tacx.android.core.data.menu.MenuComponents");
        bindableClasses.add("tacx.unified.communication.dialogs.DialogEvent");
        bindableClasses.add("android.content.SharedPreferences");
        bindableClasses.add("android.app.Application");
        bindableClasses.add("tacx.android.core.act.dialog.ShowDialog");
        bindableClasses.add("tacx.android.core.condition.unified.UnifiedDialogRequested");
        bindableClasses.add("android.content.res.Resources");
        bindableClasses.add("tacx.unified.communication.dialogs.DialogManager");
        // The two FragmentManager types are added only when the matching FragmentUtil flag is set,
        // so the set names only the fragment variants this runtime reports.
        if(FragmentUtil.hasNative) {
            bindableClasses.add("android.app.FragmentManager");
        }
        // This flag is checked independently of the native one, so both managers, one of them or
        // neither may end up in the set.
        if(FragmentUtil.hasSupport) {
            bindableClasses.add("android.support.v4.app.FragmentManager");
        }
    }

}
