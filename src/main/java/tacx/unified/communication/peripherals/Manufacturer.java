/*
 * Lists manufacturers with display names. UNKNOWN and GENERIC carry a null name.
 */
package tacx.unified.communication.peripherals;

public enum Manufacturer {
    TACX("Tacx"),
    GARMIN("Garmin"),
    UNKNOWN(null),
    GENERIC(null);

    public final String name;

    Manufacturer(String name) {
        this.name = name;
    }

}
