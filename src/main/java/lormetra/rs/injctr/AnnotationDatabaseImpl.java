/*
 * Supplies precomputed injection metadata by filling the collections handed to each
 * AnnotationDatabase callback; each method only adds to what it receives. Injected fields and
 * constructors go into nested maps keyed first by annotation class name, then by declaring class
 * name, with member names as the set. Two flat sets list the classes holding injection points and
 * the types treated as bindable. Which fragment manager types count as bindable depends on the
 * flags FragmentUtil reports.
 */
package lormetra.rs.injctr;

import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import roboguice.fragment.FragmentUtil;

public class AnnotationDatabaseImpl extends AnnotationDatabase {

    public void fillAnnotationClassesAndFieldsNames(HashMap<String, Map<String, Set<String>>> map) {
        Map<String, Set<String>> injectMap;
        Set<String> injectSet;

        //fields

        injectMap = map.get("com.google.inject.Inject");

        // Reuse the inner map if the caller already registered one for @Inject, so its earlier
        // entries survive; otherwise create it and store it before adding classes.
        if (injectMap == null) {
            injectMap = new HashMap<String, Set<String>>();
            map.put("com.google.inject.Inject", injectMap);
        }

        //lormetra.rs.injctr.base.RoboInjctrActivity.injctrUtil
        injectSet = new HashSet<String>();
        injectSet.add("injctrUtil");

        // put replaces any set already stored for this class instead of merging, so the class ends
        // up with exactly the field names listed here.
        injectMap.put("lormetra.rs.injctr.base.RoboInjctrActivity", injectSet);

        //lormetra.rs.injctr.base.InjctrActivity.injctrUtil
        injectSet = new HashSet<String>();
        injectSet.add("injctrUtil");

        injectMap.put("lormetra.rs.injctr.base.InjctrActivity", injectSet);

        //lormetra.rs.injctr.base.RoboAppCompatActivity.ignored
        injectSet = new HashSet<String>();
        injectSet.add("ignored");

        injectMap.put("lormetra.rs.injctr.base.RoboAppCompatActivity", injectSet);

        //lormetra.rs.injctr.base.RoboInjctrActionBarActivity.injctrUtil
        injectSet = new HashSet<String>();
        injectSet.add("injctrUtil");

        injectMap.put("lormetra.rs.injctr.base.RoboInjctrActionBarActivity", injectSet);

        //lormetra.rs.injctr.base.InjctrView.injctrUtil
        injectSet = new HashSet<String>();
        injectSet.add("injctrUtil");

        injectMap.put("lormetra.rs.injctr.base.InjctrView", injectSet);

        //lormetra.rs.injctr.base.InjctrFragment.injctrUtil
        injectSet = new HashSet<String>();
        injectSet.add("injctrUtil");

        injectMap.put("lormetra.rs.injctr.base.InjctrFragment", injectSet);

        //lormetra.rs.injctr.base.InjctrDialogFragment.injctrUtil
        injectSet = new HashSet<String>();
        injectSet.add("injctrUtil");

        injectMap.put("lormetra.rs.injctr.base.InjctrDialogFragment", injectSet);

    }

    public void fillAnnotationClassesAndMethods(HashMap<String, Map<String, Set<String>>> map) {

    }

    public void fillAnnotationClassesAndConstructors(HashMap<String, Map<String, Set<String>>> map) {
        Map<String, Set<String>> injectMap;
        Set<String> injectSet;


        //constructors

        injectMap = map.get("com.google.inject.Inject");

        // This is the same get-or-create step as in the field method, repeated because this map
        // may arrive without the @Inject key.
        if (injectMap == null) {
            injectMap = new HashMap<String, Set<String>>();
            map.put("com.google.inject.Inject", injectMap);
        }

        //lormetra.rs.injctr.InjctrUtil(android.content.Context,android.content.res.Resources)
        injectSet = new HashSet<String>();
        // A constructor is encoded as "<init>" followed by each parameter's fully qualified type,
        // joined by colons; this one takes a Context and then a Resources.
        injectSet.add("<init>:android.content.Context:android.content.res.Resources");

        injectMap.put("lormetra.rs.injctr.InjctrUtil", injectSet);

    }

    public void fillClassesContainingInjectionPointSet(HashSet<String> set) {

        // These are the same eight class names used as keys in the field and constructor maps
        // above.
        set.add("lormetra.rs.injctr.InjctrUtil");

        set.add("lormetra.rs.injctr.base.RoboInjctrActivity");

        set.add("lormetra.rs.injctr.base.InjctrActivity");

        set.add("lormetra.rs.injctr.base.RoboAppCompatActivity");

        set.add("lormetra.rs.injctr.base.RoboInjctrActionBarActivity");

        set.add("lormetra.rs.injctr.base.InjctrView");

        set.add("lormetra.rs.injctr.base.InjctrFragment");

        set.add("lormetra.rs.injctr.base.InjctrDialogFragment");

    }

    public void fillBindableClasses(HashSet<String> set) {

        // These four types are always added. Each FragmentManager type below depends on its own
        // flag, so four to six names end up added.
        set.add("android.content.Context");

        set.add("lormetra.rs.injctr.InjctrUtil");

        set.add("android.content.res.Resources");

        set.add("roboguice.inject.ContentViewListener");

        if (FragmentUtil.hasNative) {

            set.add("android.app.FragmentManager");

        }

        // This check is independent of the native one, so both FragmentManager types are added
        // when both flags are true.
        if (FragmentUtil.hasSupport) {

            set.add("android.support.v4.app.FragmentManager");

        }

    }

}
