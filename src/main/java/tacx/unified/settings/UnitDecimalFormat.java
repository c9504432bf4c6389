/*
 * Immutable value pairing a UnitDecimalStyle with a precision; equals and hashCode use both
 * fields, so equal formats can share a map key.
 */
package tacx.unified.settings;

public class UnitDecimalFormat {
    private final UnitDecimalStyle mDecimalStyle;
    private final int mPrecision;

    public UnitDecimalFormat(final UnitDecimalStyle decimalStyle, final int precision) {
        mDecimalStyle = decimalStyle;
        mPrecision    = precision;
    }

    public UnitDecimalStyle getDecimalStyle() {
        return mDecimalStyle;
    }

    public int getPrecision() {
        return mPrecision;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UnitDecimalFormat that = (UnitDecimalFormat) o;

        if (mPrecision != that.mPrecision) {
            return false;
        }
        // Enum constants are singletons, so comparing identity is enough.
        return mDecimalStyle == that.mDecimalStyle;

    }

    @Override
    public int hashCode() {
        // Requires a non-null style, since a null one makes this call throw NullPointerException.
        int result = mDecimalStyle.hashCode();
        result = 31 * result + mPrecision;
        return result;
    }
}
