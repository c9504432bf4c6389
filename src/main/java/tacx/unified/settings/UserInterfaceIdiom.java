/*
 * Kinds of device form factor the user interface may report.
 */
package tacx.unified.settings;

public enum UserInterfaceIdiom {
    UNSPECIFIED,
    PHONE,
    TABLET,
    TV,
    DESKTOP,
}
