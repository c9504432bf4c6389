// Stand-in for lormetra's InjctrUtil: finds layouts, strings, views and attributes by name for the Layout, View
// and Attr* annotations, through Resources.getIdentifier(name, type, package of the context).
package lormetra.rs.injctr;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class InjctrUtil {
    private static final List<Class<? extends Annotation>> ATTRS =
            Arrays.asList(Attr.class, AttrString.class, AttrColor.class, AttrResId.class, AttrDimenSize.class);
    private final Context context;
    private final Resources resources;

    @Inject
    public InjctrUtil(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
    }

    /** "floatDemoButton": "float_demo_button"; "icon1": "icon_1". */
    private static String snake(String name) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean digitStart = Character.isDigit(c) && i > 0 && !Character.isDigit(name.charAt(i - 1));
            if (i > 0 && (Character.isUpperCase(c) || digitStart)) b.append('_');
            b.append(Character.toLowerCase(c));
        }
        return b.toString();
    }

    /** "<prefix>_<snake class name>", a class name ending in the prefix losing it: MainActionBarActivity, "activity": "activity_main_action_bar". */
    private static String name(Object target, String prefix) {
        String name = target.getClass().getSimpleName();
        String suffix = Character.toUpperCase(prefix.charAt(0)) + prefix.substring(1);
        if (name.endsWith(suffix) && name.length() > suffix.length()) name = name.substring(0, name.length() - suffix.length());
        return prefix + "_" + snake(name);
    }

    private int id(String name, String type) {
        return resources.getIdentifier(name, type, context.getPackageName());
    }

    /** The @Layout id of target's class, found by name(target, prefix) when it has no value; 0 without @Layout. */
    public int getLayout(Object target, String prefix) {
        Layout layout = target.getClass().getAnnotation(Layout.class);
        if (layout == null) return 0;
        return layout.value() != -1 ? layout.value() : id(name(target, prefix), "layout");
    }

    /** The string name(target, prefix) + "_" + name. */
    public int getStringId(String prefix, Object target, String name) {
        return id(name(target, prefix) + "_" + name, "string");
    }

    /** Sets the @View fields of target's class and its non-framework superclasses to the views found under root. */
    public void injctrViews(Object target, android.view.View root) {
        for (Class<?> c = target.getClass(); !c.getName().startsWith("android") && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                View view = field.getAnnotation(View.class);
                if (view == null) continue;
                android.view.View found = root.findViewById(view.value() != -1 ? view.value() : id(snake(field.getName()), "id"));
                if (found != null) set(target, field, found);
            }
        }
    }

    /** Sets the Attr* fields from the theme of the context (no attribute set). */
    public void injctrRes(Object target) {
        injctrAttrs(target, null);
    }

    /** Sets the Attr, AttrString, AttrColor, AttrResId and AttrDimenSize fields given in attrs (by attribute id, or named as the field). */
    public void injctrAttrs(Object target, AttributeSet attrs) {
        for (Class<?> c = target.getClass(); !c.getName().startsWith("android") && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                for (Annotation annotation : field.getAnnotations()) {
                    int kind = ATTRS.indexOf(annotation.annotationType());
                    if (kind < 0) continue;
                    int value;
                    try {
                        value = (Integer) annotation.annotationType().getMethod("value").invoke(annotation);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    TypedArray a = context.obtainStyledAttributes(attrs, new int[]{value != -1 ? value : id(field.getName(), "attr")});
                    try {
                        if (!a.hasValue(0)) continue;
                        set(target, field, kind == 0 ? a.getInt(0, 0) : kind == 1 ? a.getString(0) : kind == 2 ? a.getColor(0, 0)
                                : kind == 3 ? a.getResourceId(0, 0) : a.getDimensionPixelSize(0, 0));
                    } finally {
                        a.recycle();
                    }
                }
            }
        }
    }

    private static void set(Object target, Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
