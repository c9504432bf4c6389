/*
 * Fills lookup tables for RoboGuice's annotation database with the injection points of the
 * calibration module's classes, so they can be looked up by name. The field, method and
 * constructor tables are keyed first by fully qualified annotation name, then by class name, and
 * hold sets of member entries. Methods and constructors are written as a name followed by
 * colon-separated parameter types, with <init> for constructors and $ for nested classes. The two
 * set methods list the classes that have injection points and the types that may be bound. Each
 * method adds into maps and sets the caller passes in, and creates a per-annotation map only when
 * none is there yet.
 */
package tacx.android.calibration;

import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import roboguice.fragment.FragmentUtil;

public class AnnotationDatabaseImpl extends AnnotationDatabase {

    @Override
    public void fillAnnotationClassesAndFieldsNames(HashMap<String, Map<String, Set<String>>> injectionPoints) {

        {
            String ANNOTATION_NAME = "com.google.inject.Inject";
            // Reuses any map already stored under this annotation, so entries for other classes
            // survive.
            Map<String, Set<String>> classToSetFieldNames = injectionPoints.get(ANNOTATION_NAME);
            if (classToSetFieldNames == null) {
                classToSetFieldNames = new HashMap<>();
                injectionPoints.put(ANNOTATION_NAME, classToSetFieldNames);
            }

            // The set goes into the map before its names are added; the map holds that same set,
            // so the later adds still show up.
            Set<String> setFieldNames = new HashSet<>();
            // put replaces any set already stored for this class name, so earlier entries for the
            // same class are dropped rather than merged.
            classToSetFieldNames.put("tacx.android.calibration.view.BaseBusView", setFieldNames);
            setFieldNames.add("bus");

            // Each class gets a new set; reusing the previous one would give two classes the same
            // entries.
            setFieldNames = new HashSet<>();
            classToSetFieldNames.put("tacx.android.calibration.module.Calibration$CalibrationLogicDescriptor", setFieldNames);
            setFieldNames.add("calibrationEvents");
            setFieldNames.add("calibrationUiLogic");

            setFieldNames = new HashSet<>();
            classToSetFieldNames.put("tacx.android.calibration.logic.CalibrationUi", setFieldNames);
            setFieldNames.add("changeSection");
            setFieldNames.add("calibrationDialog");
            setFieldNames.add("calibrationCouldNotStartEventPublished");
            setFieldNames.add("notActive");
            setFieldNames.add("clicked");
            setFieldNames.add("calibrationHelp");
            setFieldNames.add("canceled");
            setFieldNames.add("brakeConnected");
            setFieldNames.add("showDialog");
            setFieldNames.add("titleOfRequestedSection");
            setFieldNames.add("ok");
            setFieldNames.add("endCalibration");
            setFieldNames.add("startCalibration");

            // CalibrationEvents' fields are registered the same way, and the order of adds does
            // not matter in a HashSet.
            setFieldNames = new HashSet<>();
            classToSetFieldNames.put("tacx.android.calibration.logic.CalibrationEvents", setFieldNames);
            setFieldNames.add("updateCapabilityMenu");
            setFieldNames.add("calibrationComponent");
            setFieldNames.add("brakeConnectionState");
            setFieldNames.add("publishCalibrationState");
            setFieldNames.add("calibrationManagerCondition");
        }
    }

    @Override
    public void fillAnnotationClassesAndMethods(HashMap<String, Map<String, Set<String>>> injectionPoints) {

        {
            // Each annotation has its own block with its own map lookup, since the outer map is
            // keyed by annotation name.
            String ANNOTATION_NAME = "com.google.inject.Provides";
            Map<String, Set<String>> classToSetMethodNames = injectionPoints.get(ANNOTATION_NAME);
            if (classToSetMethodNames == null) {
                classToSetMethodNames = new HashMap<>();
                injectionPoints.put(ANNOTATION_NAME, classToSetMethodNames);
            }

            Set<String> setMethodNames = new HashSet<>();
            classToSetMethodNames.put("tacx.android.calibration.module.Calibration", setMethodNames);
            // Signature format: the method name, then each parameter's fully qualified type after
            // a colon; here those are a section component and a String.
            setMethodNames.add("getCalibration:tacx.android.devices.data.menu.ConnectedDeviceSectionComponent:java.lang.String");
        }

        {
            // Same get-or-create step as in the field table; this block adds to the @Inject map,
            // which the field method may already have created.
            String ANNOTATION_NAME = "com.google.inject.Inject";
            Map<String, Set<String>> classToSetMethodNames = injectionPoints.get(ANNOTATION_NAME);
            if (classToSetMethodNames == null) {
                classToSetMethodNames = new HashMap<>();
                injectionPoints.put(ANNOTATION_NAME, classToSetMethodNames);
            }

            Set<String> setMethodNames = new HashSet<>();
            classToSetMethodNames.put("tacx.android.calibration.module.Calibration$CalibrationLogicDescriptor", setMethodNames);
            setMethodNames.add("setLogic:tacx.android.core.data.logic.LogicsUtils");
        }
    }

    @Override
    public void fillAnnotationClassesAndConstructors(HashMap<String, Map<String, Set<String>>> injectionPoints) {

        {
            String ANNOTATION_NAME = "com.google.inject.Inject";
            Map<String, Set<String>> classToSetConstructors = injectionPoints.get(ANNOTATION_NAME);
            if (classToSetConstructors == null) {
                classToSetConstructors = new HashMap<>();
                injectionPoints.put(ANNOTATION_NAME, classToSetConstructors);
            }

            Set<String> setConstructors = new HashSet<>();
            classToSetConstructors.put("tacx.android.calibration.act.PublishCalibrationEndEvent", setConstructors);
            // Constructors use the name <init>; this one takes only a Bus.
            setConstructors.add("<init>:com.squareup.otto.Bus");

            setConstructors = new HashSet<>();
            classToSetConstructors.put("tacx.android.calibration.condition.unified.CalibrationCouldNotStartEventPublished", setConstructors);
            setConstructors.add("<init>:com.squareup.otto.Bus");

            setConstructors = new HashSet<>();
            classToSetConstructors.put("tacx.android.calibration.data.dialog.CalibrationHelp", setConstructors);
            setConstructors.add("<init>:com.squareup.otto.Bus");

            setConstructors = new HashSet<>();
            classToSetConstructors.put("tacx.android.calibration.act.PublishCalibrationState", setConstructors);
            setConstructors.add("<init>:com.squareup.otto.Bus");

            setConstructors = new HashSet<>();
            classToSetConstructors.put("tacx.android.calibration.module.mockcalibrationevents.MockCalibrationEvents$MockCalEvents", setConstructors);
            // Parameters are listed in order, here a mock menu manager and then a
            // calibration-state publisher.
            setConstructors.add("<init>:tacx.android.ui.base.MockMenuManager:tacx.android.calibration.act.PublishCalibrationState");

            setConstructors = new HashSet<>();
            classToSetConstructors.put("tacx.android.calibration.condition.unified.CalibrationManagerCondition", setConstructors);
            // Two-parameter constructor: Bus first, then the instance manager type.
            setConstructors.add("<init>:com.squareup.otto.Bus:tacx.unified.InstanceManager");

            setConstructors = new HashSet<>();
            classToSetConstructors.put("tacx.android.calibration.data.dialog.Calibration", setConstructors);
            // Takes a Bus and an Android Context; both types also appear in the bindable set
            // below.
            setConstructors.add("<init>:com.squareup.otto.Bus:android.content.Context");

            setConstructors = new HashSet<>();
            classToSetConstructors.put("tacx.android.calibration.act.PublishCalibrationStartEvent", setConstructors);
            setConstructors.add("<init>:com.squareup.otto.Bus");
        }
    }

    /**
     * Lists the thirteen classes keyed in the three tables above, each named once even when it
     * appears in more than one table.
     */
    @Override
    public void fillClassesContainingInjectionPointSet(HashSet<String> injectionPointsClasses) {
        injectionPointsClasses.add("tacx.android.calibration.condition.unified.CalibrationCouldNotStartEventPublished");
        injectionPointsClasses.add("tacx.android.calibration.module.Calibration$CalibrationLogicDescriptor");
        injectionPointsClasses.add("tacx.android.calibration.logic.CalibrationUi");
        injectionPointsClasses.add("tacx.android.calibration.module.Calibration");
        injectionPointsClasses.add("tacx.android.calibration.module.mockcalibrationevents.MockCalibrationEvents$MockCalEvents");
        injectionPointsClasses.add("tacx.android.calibration.logic.CalibrationEvents");
        injectionPointsClasses.add("tacx.android.calibration.data.dialog.Calibration");
        injectionPointsClasses.add("tacx.android.calibration.view.BaseBusView");
        injectionPointsClasses.add("tacx.android.calibration.act.PublishCalibrationEndEvent");
        injectionPointsClasses.add("tacx.android.calibration.data.dialog.CalibrationHelp");
        injectionPointsClasses.add("tacx.android.calibration.act.PublishCalibrationState");
        injectionPointsClasses.add("tacx.android.calibration.condition.unified.CalibrationManagerCondition");
        injectionPointsClasses.add("tacx.android.calibration.act.PublishCalibrationStartEvent");
    }

    /**
     * Types named as bindable, including every constructor and method parameter type in the tables
     * above.
     */
    @Override
    public void fillBindableClasses(HashSet<String> bindableClasses) {
        bindableClasses.add("android.content.Context");
        bindableClasses.add("tacx.android.calibration.condition.unified.CalibrationCouldNotStartEventPublished");
        bindableClasses.add("tacx.android.core.act.UpdateCapabilityMenu");
        bindableClasses.add("com.squareup.otto.Bus");
        bindableClasses.add("tacx.android.calibration.logic.CalibrationEvents");
        bindableClasses.add("tacx.android.core.act.ChangeSection");
        bindableClasses.add("tacx.android.calibration.act.PublishCalibrationEndEvent");
        bindableClasses.add("tacx.android.core.data.menu.MenuComponent");
        bindableClasses.add("tacx.android.devices.condition.unified.BrakeConnected");
        bindableClasses.add("tacx.android.core.condition.dialog.CancelDialog");
        bindableClasses.add("tacx.android.ui.base.MockMenuManager");
        bindableClasses.add("tacx.android.devices.condition.BrakeConnectionEventChanged");
        bindableClasses.add("java.lang.String");
        bindableClasses.add("tacx.android.core.data.logic.LogicsUtils");
        bindableClasses.add("tacx.android.calibration.logic.CalibrationUi");
        bindableClasses.add("tacx.android.calibration.data.dialog.Calibration");
        bindableClasses.add("tacx.unified.InstanceManager");
        bindableClasses.add("tacx.android.calibration.data.dialog.CalibrationHelp");
        bindableClasses.add("lormetra.rs.when.robo.condition.NotActive");
        bindableClasses.add("tacx.android.core.condition.TitleOfRequestedSection");
        bindableClasses.add("lormetra.rs.when.robo.condition.Clicked");
        bindableClasses.add("tacx.android.calibration.act.PublishCalibrationState");
        bindableClasses.add("tacx.android.core.condition.dialog.AffirmDialog");
        bindableClasses.add("tacx.android.calibration.condition.unified.CalibrationManagerCondition");
        bindableClasses.add("tacx.android.core.act.dialog.ShowDialog");
        bindableClasses.add("tacx.android.calibration.act.PublishCalibrationStartEvent");
        bindableClasses.add("tacx.android.devices.data.menu.ConnectedDeviceSectionComponent");
        // Fragment manager types are added only when the matching FragmentUtil flag is set.
        if (FragmentUtil.hasNative) {
        bindableClasses.add("android.app.FragmentManager");
        }
        if (FragmentUtil.hasSupport) {
        bindableClasses.add("android.support.v4.app.FragmentManager");
        }
    }
}
