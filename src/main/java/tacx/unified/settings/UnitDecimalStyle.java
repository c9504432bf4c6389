/*
 * Holds decimal patterns with and without thousands grouping, each keeping one fraction digit,
 * such as 1,234.5 against 1234.5.
 */
package tacx.unified.settings;

public enum UnitDecimalStyle {
    GROUPED("#,##0.0"),
    NOT_GROUPED("###0.0");

    private final String mFormat;

    UnitDecimalStyle(final String format) {
        mFormat = format;
    }

    public String getFormat() {
        return mFormat;
    }

    boolean isGrouped() {
        return this==GROUPED;
    }
}
