package tacx.unified.ui.base;

import tacx.unified.InstanceManager;
import tacx.unified.settings.ResourceManager;
import tacx.unified.settings.UnitInfo;

/**
 * An item that can show a text input for a user to enter data. If the value is invalid in regards
 * to the given {@link UnitInfo}, an error string will be set to allow the user to address this.
 *
 * Please note: this class handles the display values of the {@link UnitInfo}.
 */
public class TextInputItem {

    public interface TextInputErrorUpdater {
        void updateTextInputError(String error);
    }

    public interface TextInputUpdater {
        /**
         * Called if the provided data is within the valid range of the {@link UnitInfo}.
         * @param value a validated input value
         */
        void updateTextInput(double value);
    }

    /**
     * Placeholder names substituted into the range error phrase, paired with the formatted limits.
     */
    static private final String ERROR_MAX_VALUE_RES_ID = "max_value";
    static private final String ERROR_MIN_VALUE_RES_ID = "min_value";
    static private final String ERROR_RES_ID = "error_value_range";
    private final String mDescription;
    private final boolean mEditable;
    private String mError;
    private String mValue;
    private final UnitInfo mUnit;
    private final TextInputUpdater mTextInputUpdater;
    private final TextInputErrorUpdater mTextInputErrorUpdater;
    private final ResourceManager mResourceManager;

    /**
     * Constructor allowing for listeners to be notified when the input value changes to either a
     * valid value or an invalid value.
     *
     * @param editable                if false, the text field will only show the text and isn't
     *                                interactive.
     * @param value                   the initial value for the input text
     * @param unit                    the information of the unit of the text field
     * @param resourceManager         the manager used to retrieve strings
     * @param textInputUpdater        updater used to inform the input listener of new validated data
     * @param textInputErrorUpdater   updater used to display error messages as specified in the {@link UnitInfo}
     */
    public TextInputItem(String description, boolean editable, double value,
                         TextInputUpdater textInputUpdater,
                         TextInputErrorUpdater textInputErrorUpdater,
                         ResourceManager resourceManager,
                         UnitInfo unit) {
        mDescription = description;
        mEditable = editable;
        mError = null;
        // Stored as display text, so comparisons in update go through the unit's string
        // conversion.
        mValue = unit.displayValue(value);
        mUnit = unit;
        mTextInputUpdater = textInputUpdater;
        mTextInputErrorUpdater = textInputErrorUpdater;
        mResourceManager = resourceManager;
    }


    /**
     * Constructor allowing for listeners to be notified when the input value changes.
     *
     * @param editable                if false, the text field will only show the text and isn't
     *                                interactive.
     * @param value                   the initial value for the input text
     * @param unit                    the information of the unit of the text field
     * @param resourceManager         the manager used to retrieve strings
     * @param textInputUpdater        updater used to update the entered validated input
     */
    public TextInputItem(String description, boolean editable, double value,
                         TextInputUpdater textInputUpdater,
                         ResourceManager resourceManager,
                         UnitInfo unit) {
        // Passes a null error updater; errors are still kept in mError but no one is told.
        this(description, editable, value, textInputUpdater, null, resourceManager, unit);
    }

    /**
     * Constructor using the description of the unit, without an error listener.
     *
     * @param editable                if false, the text field will only show the text and isn't
     *                                interactive.
     * @param value                   the initial value for the input text
     * @param unit                    the information of the unit of the text field
     * @param resourceManager         the manager used to retrieve strings
     * @param textInputUpdater        updater used to update the entered validated input
     */
    public TextInputItem(boolean editable, double value, UnitInfo unit,
                         ResourceManager resourceManager,
                         TextInputUpdater textInputUpdater) {
        this(unit.getDescription(), editable, value, textInputUpdater, null, resourceManager,
                unit);
    }


    /**
     * Constructor not allowing listeners to be notified when the input value changes.
     *
     * @param editable            if false, textfield will only show text and is not editable
     * @param unit                the information of the unit information of the text field
     */
    public TextInputItem(boolean editable, UnitInfo unit) {
        // Passes a null input updater, so valid input is stored but not reported.
        this(editable, unit.getDefaultValue(), unit, InstanceManager.resourceManager(), null);
    }

    public String getDescription() {
        return mDescription;
    }

    public String getError() {
        return mError;
    }

    public String getIconName() {
        return mUnit.getIconName();
    }

    public String getUnit() {
        return mUnit.getUnit();
    }

    public String getValue() {
        return mValue;
    }

    public boolean hasError() {
        return mError != null;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public boolean update(double value) {
        // Compares the parsed current text, not the raw double, so a value whose display form
        // rounds to the same number still passes through to the string update. Text the user
        // typed that is not a number parses as 0.
        if (mUnit.valueFromString(mValue) == value) {
            return false;
        }

        // The string overload repeats the checks and returns false when the display text is
        // unchanged.
        return update(mUnit.displayValue(value));
    }

    /**
     * Update the internal value of the text field. If the value is invalid, the error text will be
     * updated to reflect that.
     *
     * @param stringInput the new string input value
     * @return  true if the internal value of the text field has been updated.
     *          false if it has not been updated.
     */
    public boolean update(String stringInput) {
        // Unchanged text returns false before any validation, so no listener is called twice for
        // the same input.
        if (getValue().equals(stringInput)) {
            return false;
        }

        // Invalid text is still stored, so the field keeps showing what the user typed.
        mValue = stringInput;

        double minValue = mUnit.getMinValue();
        double maxValue = mUnit.getMaxValue();
        double doubleInput;

        String newError = null;
        try {
            doubleInput = mUnit.valueFromString(stringInput);
            // Both bounds are inclusive: with min 0 and max 100, an input of 100 is accepted and
            // 100.5 is not.
            if (doubleInput < minValue || doubleInput > maxValue) {
                newError = getLimitErrorString();
            } else {
                // Only in-range values reach the input listener; out-of-range and unparsable input
                // never do.
                if (mTextInputUpdater != null) {
                    mTextInputUpdater.updateTextInput(doubleInput);
                }
            }
        } catch (NumberFormatException e) {
            // Unparsable text gets the same range message as an out-of-range number.
            newError = getLimitErrorString();
        }

        // The error listener fires only when the error changes: cleared from a message to null, or
        // set to a different message. Repeating the same error does not call it again.
        if ((newError == null && mError != null) ||
                (newError != null && !newError.equals(mError))) {

            mError = newError;
            if (mTextInputErrorUpdater != null) {
                mTextInputErrorUpdater.updateTextInputError(newError);
            }
        }

        return true;
    }

    /**
     * Private method to get a valid error string using the error resource messages and the range
     * limits synced via the given {@link UnitInfo}.
     *
     * @return the error string
     */
    private String getLimitErrorString() {
        // The message text is looked up by key, and its placeholders are filled with the min and
        // max limits formatted by the unit.
        return mResourceManager.getPhrase(mResourceManager.getStringByKey(ERROR_RES_ID),
                new String[]{ERROR_MAX_VALUE_RES_ID, mUnit.displayValue(mUnit.getMaxValue()), ERROR_MIN_VALUE_RES_ID, mUnit.displayValue(mUnit.getMinValue())});
    }
}
