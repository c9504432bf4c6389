/*
 * Resolves colour, drawable, string and raw resources by name at runtime within the app's package,
 * and loads colours and drawables through ContextCompat. Every name lookup goes through
 * getResourceId, which returns 0 for a null name, retries with hyphens replaced by underscores,
 * and returns 0 when neither form exists.
 */
package tacx.android.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ResourcesUtils {

    private static final String TYPE_COLOR = "color";

    private static final String TYPE_DRAWABLE = "drawable";

    private static final String TYPE_STRING = "string";

    private static final String TYPE_RAW = "raw";

    public static int getColor(Context context, String colorName) {
        // An unknown name gives id 0, which ContextCompat.getColor rejects with
        // Resources.NotFoundException.
        return ContextCompat.getColor(context, getResourceId(context, colorName, TYPE_COLOR));
    }

    public static int getColorId(Context context, String colorName) {
        return getResourceId(context, colorName, TYPE_COLOR);
    }

    /**
     * Reads the raw value without following references and keeps only the number of the dimension,
     * whatever its unit, cut down to an int: 16dp gives 16 and 12.5dp gives 12.
     */
    public static int getDimensionDpSize(Resources res, int id) {
        TypedValue value = new TypedValue();
        res.getValue(id, value, false);
        return (int) TypedValue.complexToFloat(value.data);
    }

    public static Drawable getDrawable(Context context, String drawableName) {
        return ContextCompat.getDrawable(context, getResourceId(context, drawableName, TYPE_DRAWABLE));
    }

    public static int getDrawableId(Context context, String drawableName) {
        return getResourceId(context, drawableName, TYPE_DRAWABLE);
    }

    public static int getStringId(Context context, String strimgName) {
        return getResourceId(context, strimgName, TYPE_STRING);
    }

    public static int getRawId(Context context, String rawName) {
        return getResourceId(context, rawName, TYPE_RAW);
    }

    /**
     * Android resource names cannot contain hyphens, so a name such as "ic-bike" misses on the
     * first try and is found as "ic_bike" on the second. getIdentifier returns 0 when nothing
     * matches, and that 0 is passed back unchanged.
     */
    private static int getResourceId(Context context, String resourceName, String type) {
        int resourceId = 0;
        if (resourceName != null) {
            final Resources resources = context.getResources();
            resourceId = resources.getIdentifier(resourceName, type, context.getPackageName());
            if (resourceId == 0) {
                resourceId = resources.getIdentifier(resourceName.replace("-", "_"), type, context.getPackageName());
            }
        }
        return resourceId;
    }
}
