/*
 * Describes one calibration update in one of three shapes, chosen by constructor. The first is an
 * instruction dialog with optional detail text and an action. The second is a progress value with
 * no dialog or text. The third is a result flag. The fields are public and final, so listeners
 * read them directly instead of through getters.
 */
package tacx.unified.event;

public class CalibrationEvent extends BaseEvent {

    /**
     * Tells the user what to do with speed in the current step. NONE means there is no such
     * instruction.
     */
    public enum Action {NONE, ACCELERATE, DECELERATE, STEADY}

    public final boolean showDialog;
    public final float normalizedValue;
    public final boolean showValue;
    public final boolean showSuccess;
    public final boolean error;
    public final String text;
    public final String instructionText;
    public final Action action;

    public CalibrationEvent(String instructionText, String detailText, final Action action) {
        this.showDialog = true;
        // NaN marks that a dialog event carries no progress value.
        this.normalizedValue = Float.NaN;
        this.showValue = false;
        this.showSuccess = false;
        this.instructionText = instructionText;
        // Without detail, text is the instruction alone. With detail, the two are joined by a
        // newline, so "Pedal" and "Faster" give "Pedal" and "Faster" on two lines.
        if (null == detailText) {
            this.text = instructionText;
        } else {
            this.text = instructionText + "\n" + detailText;
        }
        this.error = false;
        this.action = action;
    }

    public CalibrationEvent(String instructionText) {
        this(instructionText, null, Action.NONE);
    }

    public CalibrationEvent(String instructionText, final Action action) {
        this(instructionText, null, action);
    }

    /**
     * Progress shape: the value is shown instead of a dialog, and both text fields are null.
     */
    public CalibrationEvent(float normalizedValue) {
        this.showDialog = false;
        this.normalizedValue = normalizedValue;
        this.showValue = true;
        this.showSuccess = false;
        this.error = false;
        this.text = null;
        this.instructionText = null;
        this.action = Action.NONE;
    }

    public CalibrationEvent(boolean success) {
        this.showDialog = false;
        // Result shape: normalizedValue is 0 rather than NaN, and showSuccess carries the outcome.
        this.normalizedValue = 0.0f;
        this.showValue = false;
        this.error = false;
        this.showSuccess = success;
        this.text = null;
        this.instructionText = null;
        this.action = Action.NONE;
    }

    @Override
    public String toString() {
        return "normalizedValue " + normalizedValue + " " + super.toString();

    }

}
