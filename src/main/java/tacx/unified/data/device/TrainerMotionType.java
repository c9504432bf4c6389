/*
 * Converts motion type names such as "Running" and "Cycling" into constants, one at a time or a
 * whole list into an EnumSet.
 */
package tacx.unified.data.device;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import tacx.unified.util.functional.CollectionUtils;

public enum TrainerMotionType {
    RUNNING("Running"),
    CYCLING("Cycling");

    /**
     * Package-private with no getter, so it is readable only within this package.
     */
    final String mName;

    TrainerMotionType(String name) {
        mName = name;
    }

    public static TrainerMotionType fromString(String str) {
        return CollectionUtils.firstOrNull(
                Arrays.asList(TrainerMotionType.values()),
                item -> item.mName.equals(str));
    }

    /**
     * Duplicate names collapse into one entry; unknown names and nulls are skipped.
     */
    public static EnumSet<TrainerMotionType> fromStrings(List<String> strings) {
        // EnumSet iterates in declaration order, so ["Cycling", "Running"] comes back as {RUNNING,
        // CYCLING}.
        EnumSet<TrainerMotionType> types = EnumSet.noneOf(TrainerMotionType.class);
        // A null list throws NullPointerException here, because the enhanced for loop dereferences
        // it.
        for (String str : strings) {
            TrainerMotionType type = fromString(str);
            if (type != null) {
                types.add(type);
            }
        }

        return types;
    }
}
