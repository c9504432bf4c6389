/*
 * Builds an EnumSet from any collection of enum values of the given class.
 */
package tacx.unified.util;

import java.util.Collection;
import java.util.EnumSet;

public class SetUtils {
    public static <E extends Enum<E>> EnumSet<E> enumSet(Collection<E> collection, Class<E> cls) {
        // EnumSet.copyOf cannot infer the enum type from an empty collection that is not an
        // EnumSet, so the empty case uses the explicit class.
        if (collection.isEmpty()) {
            return EnumSet.noneOf(cls);
        } else {
            return EnumSet.copyOf(collection);
        }
    }
}
