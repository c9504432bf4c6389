package tacx.api.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import tacx.api.model.exception.IllegalPropertyException;

/**
 * Property format (and validation).
 */
public enum PropertyFormat {

    DEFAULT,

    DOUBLE {
        @Override
        public Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
            try {

                // Inputs like "NaN", "Infinity" and "-0" parse without error, and none of them is
                // less than 0, so they are returned.
                final Double result = Double.parseDouble(input);

                if (result < 0) {
                    // Negative values are rethrown as NumberFormatException so that they share the
                    // single error path below.
                    throw new NumberFormatException();
                }

                return result;
            }
            catch (final NumberFormatException e) {
                throw new IllegalPropertyException("'" + input + "' should be a positive double!");
            }

        }
    },

    INTEGER {
        @Override
        public Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
            try {

                // "+5" gives 5, while "3000000000" overflows int and throws, which ends as
                // IllegalPropertyException.
                final Integer result = Integer.parseInt(input);

                if (result < 0) {
                    throw new NumberFormatException();
                }

                return result;
            }
            catch (final NumberFormatException e) {
                throw new IllegalPropertyException("'" + input + "' should be a positive integer!");
            }
        }
    },

    EMAIL {
        @Override
        protected Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
            return input;
        }
    },

    LINK {
        @Override
        protected Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
            return input;
        }
    },

    PHONE_NUMBER {
        @Override
        protected Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
            return input;
        }
    },

    TEXT,

    UUID {
        @Override
        public Object normalizeNonEmpty(final String input) throws IllegalPropertyException {

            // UUIDs must be in lower case.
            if (!input.toLowerCase(Locale.ENGLISH).equals(input)) {
                throw new IllegalPropertyException("'" + input + "' should be in lower case!");
            }

            try {
                return java.util.UUID.fromString(input);
            }
            catch (final IllegalArgumentException e) {
                throw new IllegalPropertyException("'" + input + "' is not a valid UUID!");
            }
        }
    },

    BOOLEAN("true", "false") {
        @Override
        public Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
            // normalize has already limited input to exactly "true" or "false", so parseBoolean
            // never sees "TRUE" or other spellings.
            return Boolean.parseBoolean(input);
        }
    },

    /**
     * UNITS and FILE_STATUS have no override, so an allowed value is returned as the same String.
     */
    UNITS("metric", "imperial"),

    FILE_STATUS("downloadable", "uploading", "deleted", "unknown"),

    DATE_TIME {
        @Override
        public Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
            try {
                // The zone is used only when the input carries no offset, and the result is an
                // instant converted to java.util.Date.
                return new DateTime(input, DateTimeZone.UTC).toDate();
            }
            catch (final IllegalArgumentException e) {
                throw new IllegalPropertyException("'" + input + "' must be in RFC 3339 format!");
            }
        }
    },

    DATE_ONLY {
        @Override
        public Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
            try {

                /*
                 * check format by constructing a LocalDate
                 */
                new LocalDate(input, DateTimeZone.UTC);

                /*
                 * Return the value as a Date.
                 */
                return new DateTime(input, DateTimeZone.UTC).toDate();
            }
            catch (final IllegalArgumentException e) {
                throw new IllegalPropertyException("'" + input + "' must be in 'YYYY-MM-DD' (subset of RFC 3339) date format!");
            }
        }
    };

    /**
     * If not null then the property values must one of those values.
     */
    final Set<String> possibleValuesSet;

    /**
     * Validate a value.
     *
     * @param value
     *            value to validate
     * @throws IllegalPropertyException
     *             If the value isn't valid
     */
    public void validate(final String value) throws IllegalPropertyException {
        normalize(value);
    }

    /**
     * Normalize a value.
     *
     * @param value
     *            value to normalize
     * @return normalized value
     * @throws IllegalPropertyException
     *             If the value isn't valid
     */
    public Object normalize(final String value) throws IllegalPropertyException {

        // Null and "" return EMPTY before the allowed-values check, so an empty value passes even
        // for BOOLEAN or UNITS.
        if (value == null || value.length() < 1) {
            // Empty values are always valid for every format.
            return Empty.EMPTY;
        }

        // If there are limitations, check the value is among those values
        if (possibleValuesSet != null && !possibleValuesSet.contains(value)) {
            // Matching is exact and case-sensitive.
            throw new IllegalPropertyException("Value '" + value + "' should be one of " + possibleValuesSet);
        }

        // Subclasses only ever see non-null, non-empty values that are in the allowed set, if
        // there is one.
        return normalizeNonEmpty(value);
    }

    /**
     * Constructor.
     *
     * @param possibleValues
     *            possible values
     */
    private PropertyFormat(final String... possibleValues) {
        if (possibleValues == null || possibleValues.length <= 0) {
            // Constants declared without arguments leave the set null, which means any value is
            // allowed.
            possibleValuesSet = null;
        }
        else {
            possibleValuesSet = new HashSet<>();
            // Duplicate arguments collapse in the set.
            Collections.addAll(possibleValuesSet, possibleValues);
        }
    }

    /**
     * Normalize a non-empty value.
     * <p>
     * Override this method only for custom validation.
     * <ul>
     * <li>Null and empty values are assumed to be valid and must not be passed to this method.</li>
     * </ul>
     *
     * @param input
     *            input value
     * @return normalized value
     * @throws IllegalPropertyException
     *             If the value isn't valid
     */
    protected Object normalizeNonEmpty(final String input) throws IllegalPropertyException {
        // Default implementation: no normalization
        return input;
    }
}
