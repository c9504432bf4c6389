/*
 * Represents a firmware version either as major/minor/build numbers or as a single pack number. A
 * pack above zero on either side makes comparison use pack numbers alone. Versions can be built
 * from numbers or parsed from text such as "1.2.3-beta". equals adds a type check on top of
 * compareTo, and toString prints only the pack for PACK_FILE.
 */
package tacx.unified.communication.firmware;

import tacx.unified.InstanceManager;

public class Version implements Comparable<Version> {

    /**
     * -1 marks a part that was never set or failed to parse.
     */
    public int mayor = -1;
    public int minor = -1;
    public int build = -1;
    public int pack = -1;
    public String remainder;

    Type type;

    public Version(int mayor, int minor, int build, Type type) {
        this.mayor = mayor;
        this.minor = minor;
        this.build = build;
        this.type = type;
    }

    public Version(int mayor, int minor, int build, int pack, Type type) {
        this(mayor, minor, build, type);
        this.pack = pack;
    }

    /**
     * Leaves major, minor and build at -1, so such a version only compares sensibly by pack.
     */
    public Version(int pack, Type type) {
        this.pack = pack;
        this.type = type;
    }

    public Version(String version, Type type) {
        this(version, type, 0);
    }

    /**
     * The text is split on whitespace or '-'. "1.2.3-beta" gives 1, 2, 3 with remainder "beta",
     * and "4.5" gives 0, 4, 5. "7" or "" leave all three at -1. On a parse failure, parts set
     * before it keep their values: "1.x.3" gives 1, -1, -1. A remainder is kept only when there
     * are exactly two pieces.
     */
    public Version(String version, Type type, int pack) {
        this.pack = pack;
        String[] v = version.split("[\\s-]");
        if (v.length > 0) {
            String[] m = v[0].split("\\.");
            if (m.length > 2) {
                try {
                    mayor = Integer.parseInt(m[0]);
                    minor = Integer.parseInt(m[1]);
                    build = Integer.parseInt(m[2]);
                } catch (Exception e) {
                    InstanceManager.crashReporterManager().log("version:" + version);
                    InstanceManager.crashReporterManager().report(e);
                }
            } else if (m.length == 2) {
                try {
                    mayor = 0;
                    minor = Integer.parseInt(m[0]);
                    build = Integer.parseInt(m[1]);
                } catch (Exception e) {
                    InstanceManager.crashReporterManager().log("version:" + version);
                    InstanceManager.crashReporterManager().report(e);
                }
            }

        }
        if (v.length == 2) {
            remainder = v[1];
        }
        this.type = type;
    }

    public static Version zero(Type type) {
        return new Version(0, 0, 0, type);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public int compareTo(Version another) {
        // A pack above zero on either side decides by pack alone: pack 0 against pack 5 gives -1
        // whatever the numbers. Otherwise major, then minor, then build are compared. Type is
        // ignored here.
        if (pack > 0 || another.pack > 0) {
            if (another.pack < pack) {
                return 1;
            } else if (another.pack > pack) {
                return -1;
            } else {
                return 0;
            }
        } else {
            if (another.mayor < mayor) {
                return 1;
            } else if (another.mayor > mayor) {
                return -1;
            } else if (another.minor < minor) {
                return 1;
            } else if (another.minor > minor) {
                return -1;
            } else if (another.build < build) {
                return 1;
            } else if (another.build > build) {
                return -1;
            } else
                return 0;
        }

    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Version) {
            result = (compareTo((Version) o) == 0) && type == ((Version) o).type;
        }
        return result;
    }

    @Override
    public String toString() {
        // Non-pack versions print all three parts, so an unparsed version prints "-1.-1.-1".
        if (type != null && type.equals(Type.PACK_FILE)) {
            return String.format("%d", pack);
        }
        return String.format("%d.%d.%d", mayor, minor, build);
    }

    public enum Type {
        APPLICATION,
        DFU_NORDIC_APPLICATION,
        DFU_DSP_BOOTLOADER,
        DFU_NORDIC_BOOTLOADER,
        DFU_DSP_APPLICATION,
        MAIN_BOOTLOADER,
        MAIN_APPLICATION,
        MOTOR_BOOTLOADER,
        MOTOR_APPLICATION,
        SENSOR_BOOTLOADER,
        SENSOR_APPLICATION,
        PACK_FILE,
        PACK_ZIP,
        UI_BOOTLOADER,
        UI_APPLICATION, UNKNOWN;


        /**
         * Matches the exact constant name; anything else, including null, returns null.
         */
        public static Type getType(String name) {
            for (Type t : Type.values()) {
                if (t.toString().equals(name)) {
                    return t;
                }
            }
            return null;
        }
    }
}
