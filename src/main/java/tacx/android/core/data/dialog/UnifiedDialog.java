package tacx.android.core.data.dialog;

import com.google.inject.assistedinject.Assisted;
import com.squareup.otto.Bus;

import java.util.Dictionary;
import java.util.Enumeration;

import javax.inject.Inject;

import tacx.android.core.ContentDialog;
import tacx.unified.communication.dialogs.DialogAnswerType;
import tacx.unified.communication.dialogs.DialogType;

/**
 * Dialog whose texts and buttons come from a DialogType, or from the texts and options set on it,
 * falling back to ContentDialog defaults when a value is empty.
 */
public class UnifiedDialog extends ContentDialog {

    private final DialogType dialogType;
    private Dictionary<DialogAnswerType, String> options;

    @Inject
    public UnifiedDialog(Bus bus, @Assisted DialogType dialogType) {
        super(bus);

        this.dialogType = dialogType;

        // Buttons are set from the type's options here; subclasses may call setupTheButtons again
        // to replace them.
        setupTheButtons(dialogType.getOptions());
    }

    // Shows a button for each kind of answer present in the options, which also give the labels
    protected void setupTheButtons(Dictionary<DialogAnswerType, String> options) {
        this.options = options;
        boolean showPositive = false;
        boolean showNegative = false;
        boolean showNeutral = false;
        for (Enumeration<DialogAnswerType> e = options.keys(); e.hasMoreElements();) {
            DialogAnswerType dialogAnswerType = e.nextElement();
            // Any answer type other than POSITIVE or NEGATIVE counts as neutral, so several such
            // keys still give one neutral button.
            switch (dialogAnswerType) {
                case POSITIVE:
                    showPositive = true;
                    break;
                case NEGATIVE:
                    showNegative = true;
                    break;
                default:
                    showNeutral = true;
                    break;
            }
        }

        showPositiveButton(showPositive);
        showNegativeButton(showNegative);
        showNeutralButton(showNeutral);
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    @Override
    public String getNegativeText() {
        String text = getOptionsText(DialogAnswerType.NEGATIVE);
        // Empty text means the option is missing, so the inherited default label is used; same for
        // the other buttons.
        return text.length() > 0 ? text : super.getNegativeText();
    }

    @Override
    public String getPositiveText() {
        String text = getOptionsText(DialogAnswerType.POSITIVE);
        return text.length() > 0 ? text : super.getPositiveText();
    }

    @Override
    public String getNeutralText() {
        String text = getOptionsText(DialogAnswerType.NEUTRAL);
        return text.length() > 0 ? text : super.getNeutralText();
    }

    @Override
    public String getTitleText() {
        // A title set on this dialog comes first, then the type's title unless it is null or
        // empty; the main text below works the same way.
        String text = super.getTitleText();
        return (text == null && dialogType.getTitle() != null && dialogType.getTitle().length() > 0)
                ? dialogType.getTitle()
                : text;
    }

    @Override
    public String getMainText() {
        String text = super.getMainText();
        return (text == null && dialogType.getMessage() != null && dialogType.getMessage().length() > 0)
                ? dialogType.getMessage()
                : text;
    }

    /**
     * Returns "" rather than null when the options or the entry are missing, so callers can check
     * length directly.
     */
    private String getOptionsText(DialogAnswerType type) {
        String text = "";
        if (options != null && options.get(type) != null)
            text = options.get(type);

        return text;
    }
}
