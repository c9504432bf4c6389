/*
 * Severity levels for device errors, each paired with a text name used for lookup.
 */
package tacx.unified.data.device;

import java.util.Arrays;

import tacx.unified.util.functional.CollectionUtils;

public enum DeviceErrorLevel {
    UNKNOWN("Unknown"),
    WARNING("Warning"),
    CRITICAL("Critical");

    final String mName;

    DeviceErrorLevel(String name) {
        mName = name;
    }

    public static DeviceErrorLevel fromString(String name) {
        // Matching uses String.equals on the name, so it is case-sensitive and a null argument
        // matches no level.
        return CollectionUtils.firstOrNull(Arrays.asList(values()), e -> e.mName.equals(name));
    }

    public String getName() {
        return mName;
    }

}
