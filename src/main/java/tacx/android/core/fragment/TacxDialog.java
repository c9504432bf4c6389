/*
 * Shows a configurable dialog fragment whose texts, buttons, optional numeric edit field, checkbox
 * and extra inflated layout all come from the ContentDialog passed to setContentDialog. When the
 * view is created, setupTheDialog reads that ContentDialog to show or hide each widget, wire click
 * listeners and pad the visible buttons. Button presses and cancellation are reported back as Ok
 * or Cancel bus events or a call to affirmDialog, and, for UnifiedDialog content, also as a
 * DialogAnswerEvent sent through DialogManager. The ContentDialog is registered while the fragment
 * is resumed and unregistered on pause. An inner TextWatcher and DigitsKeyListener restrict the
 * edit field to signed decimal numbers with optional unit suffixes.
 */
package tacx.android.core.fragment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.inject.Inject;
import com.squareup.otto.Bus;

import lormetra.rs.injctr.Layout;

import java.util.Locale;
import java.util.regex.Pattern;

import tacx.android.core.ContentDialog;
import tacx.android.core.R;
import tacx.android.core.data.dialog.UnifiedDialog;
import tacx.android.core.event.dialog.Cancel;
import tacx.android.core.event.dialog.Ok;
import tacx.android.ui.base.BaseDialogFragment;
import tacx.unified.communication.dialogs.DialogAnswerEvent;
import tacx.unified.communication.dialogs.DialogAnswerType;
import tacx.unified.communication.dialogs.DialogManager;

/**
 * Serves as click listener for the three buttons and as cancel listener for the dialog; the
 * annotated view fields are used from onViewCreated onward, so they must be bound by then.
 */
@Layout
public class TacxDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Must be set through setContentDialog before the view is created, because onViewCreated
     * reaches it through setupTheDialog without a null check.
     */
    public ContentDialog contentDialog;

    @lormetra.rs.injctr.View
    Button buttonPositive, buttonNegative, buttonNeutral;
    @lormetra.rs.injctr.View
    TextView dialogContent, dialogTitle;
    @lormetra.rs.injctr.View
    EditText dialogEditText;
    @lormetra.rs.injctr.View
    TextInputLayout dialogEditTextLayout;
    @lormetra.rs.injctr.View
    CheckBox checkbox;
    @lormetra.rs.injctr.View
    RelativeLayout extraLayout;

    @Inject
    Locale locale;

    @Inject
    Bus bus;

    @Inject
    Resources resources;

    @Inject
    LayoutInflater layoutInflater;

    @Inject
    DialogManager dialogManager;

    View dialogView;
    ViewGroup extraView;
    TacxTextWatcher tacxTextWatcher;
    NumericDigitsKeyListener numericDigitsKeyListener;
    String weightMetric;
    String weightImperial;
    String watt;
    boolean openKeyboard = false;

    /**
     * The unit strings are resolved before the TacxTextWatcher is created, since its pattern is
     * built from them when it is constructed. dialogView is stored only after setupTheDialog and
     * is what affirmDialog receives on a positive click.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weightMetric = resources.getString(R.string.pref_weight_unit_metric);
        weightImperial = resources.getString(R.string.pref_weight_unit_imperial);
        watt = resources.getString(R.string.plot_watt_description);
        tacxTextWatcher = new TacxTextWatcher();
        numericDigitsKeyListener = new NumericDigitsKeyListener(locale);
        setupTheDialog();
        dialogView = view;
    }

    /**
     * Dismisses first, then reports the answer: negative posts Cancel, neutral posts Ok, and
     * positive passes the root view to affirmDialog without a bus event. Any other view id leaves
     * the answer NEUTRAL with nothing posted, though a UnifiedDialog still receives that NEUTRAL
     * answer event.
     */
    @Override
    public void onClick(View view) {

        DialogAnswerType dialogAnswerType = DialogAnswerType.NEUTRAL;

        dismiss();

        if (view.getId() == R.id.button_negative) {
            dialogAnswerType = DialogAnswerType.NEGATIVE;
            bus.post(new Cancel(contentDialog));
        } else if (view.getId() == R.id.button_neutral) {
            dialogAnswerType = DialogAnswerType.NEUTRAL;
            bus.post(new Ok(contentDialog));
        } else if (view.getId() == R.id.button_positive) {
            dialogAnswerType = DialogAnswerType.POSITIVE;
            contentDialog.affirmDialog(dialogView);
        }

        if (contentDialog instanceof UnifiedDialog) {
            dialogManager.sendAnswerEvent(new DialogAnswerEvent(dialogAnswerType, ((UnifiedDialog) contentDialog).getDialogType()));
        }
    }

    public void setContentDialog(ContentDialog contentDialog) {
        this.contentDialog = contentDialog;
        this.contentDialog.setTacxDialog(this);
    }

    /**
     * Buttons are considered in the order negative, neutral, positive, and the last visible one
     * gets zero right padding. With all three, negative is first, neutral middle and positive
     * last; with only negative and positive, first is null, negative is middle and positive last;
     * with only positive, it alone is last.
     */
    void setupTheDialog() {
        updateContent();

        // visible buttons in order; the last one gets no right padding
        Button firstButton = null;
        Button middleButton = null;
        Button lastButton;

        if (!contentDialog.hasNegativeButton()) {
            buttonNegative.setVisibility(View.GONE);
        } else {
            middleButton = this.buttonNegative;
            middleButton.setOnClickListener(this);
        }

        if (!contentDialog.hasNeutralButton()) {
            buttonNeutral.setVisibility(View.GONE);
            lastButton = middleButton;
            middleButton = null;
        } else {
            lastButton = this.buttonNeutral;
            lastButton.setOnClickListener(this);
        }

        if (!contentDialog.hasPositiveButton()) {
            buttonPositive.setVisibility(View.GONE);
        } else {
            firstButton = middleButton;
            middleButton = lastButton;
            lastButton = this.buttonPositive;
            lastButton.setOnClickListener(this);
        }

        final int buttonPadding = getResources().getDimensionPixelSize(R.dimen.dialog_button_padding);

        if (firstButton != null) {
            firstButton.setPadding(buttonPadding, firstButton.getPaddingTop(), buttonPadding, firstButton.getPaddingBottom());
        }

        if (middleButton != null) {
            middleButton.setPadding(buttonPadding, middleButton.getPaddingTop(), buttonPadding, middleButton.getPaddingBottom());
        }

        if (lastButton != null) {
            lastButton.setPadding(buttonPadding, lastButton.getPaddingTop(), 0, lastButton.getPaddingBottom());
        }

        getDialog().setCanceledOnTouchOutside(contentDialog.cancelsOnTouchOutside());

        if (!contentDialog.hasShowEditField()) {
            dialogEditTextLayout.setVisibility(View.GONE);
        } else {
            // Only the DEFAULT filter type, with a locale injected, gets the numeric key listener
            // and watcher here; NONE and TIME leave the field unfiltered by this class.
            if (contentDialog.getEditTextFilterType() == EditTextFilterType.DEFAULT && locale != null) {
                dialogEditText.setKeyListener(new NumericDigitsKeyListener(locale));
                dialogEditText.addTextChangedListener(tacxTextWatcher);
            }
            dialogEditTextLayout.setVisibility(View.VISIBLE);
            // Showing the edit field hides the neutral button and sets openKeyboard so the soft
            // keyboard appears.
            buttonNeutral.setVisibility(View.GONE);
            openKeyboard = true;
            // Set after the watcher is attached, so a default value that fails the pattern is
            // replaced by empty text.
            dialogEditText.setText(contentDialog.getDefaultValueText());
        }

        // A layout id of 0 means no extra layout. The inflated layout is attached to extraLayout,
        // and extraLayout itself, not the inflated child, becomes extraView; without a layout
        // extraView is not set here.
        if (contentDialog.getDialogLayout() != 0) {
            extraLayout.setVisibility(View.VISIBLE);
            layoutInflater.inflate(contentDialog.getDialogLayout(), extraLayout, true);
            // save a reference
            setExtraView(extraLayout);
        } else {
            extraLayout.setVisibility(View.GONE);
        }

        // Runs after the edit field and extra layout are prepared, so the ContentDialog can adjust
        // them.
        contentDialog.setupTheDialog(dialogEditText, extraView);

        if (contentDialog.isShowCheckbox()) {
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setChecked(contentDialog.isChecked());
        } else {
            checkbox.setVisibility(View.GONE);
        }

        // Either flag makes the keyboard show with the window, panning the content so the focused
        // field stays visible.
        if (openKeyboard || contentDialog.isOpenKeyboard()) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Public so the texts can be refreshed after setup. A null or empty title hides the title
     * view, while the main text is hidden only when null, so an empty string still shows an empty
     * view.
     */
    public void updateContent() {
        Log.d("TacxDialog", "Updating content for "+ contentDialog.getClass().getSimpleName());
        buttonNegative.setText(contentDialog.getNegativeText());
        buttonPositive.setText(contentDialog.getPositiveText());
        buttonNeutral.setText(contentDialog.getNeutralText());

        String titleText = contentDialog.getTitleText();
        dialogTitle.setVisibility(titleText != null && titleText.length() > 0 ? View.VISIBLE : View.GONE);
        dialogTitle.setText(titleText);

        String textMainText = contentDialog.getMainText();
        if (textMainText != null) {
            dialogContent.setVisibility(View.VISIBLE);
            dialogContent.setText(textMainText);
        } else {
            dialogContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        bus.post(new Cancel(contentDialog));
        if (contentDialog instanceof UnifiedDialog) {
            dialogManager.sendAnswerEvent(new DialogAnswerEvent(DialogAnswerType.NEGATIVE, ((UnifiedDialog) contentDialog).getDialogType()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        contentDialog.register();
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onPause() {
        super.onPause();
        contentDialog.unregister();
    }

    /**
     * Selects the input filtering for the edit field; only DEFAULT is acted on in this class.
     */
    public enum EditTextFilterType {
        NONE,
        DEFAULT,
        TIME
    }

    String getResourceText(int resId) {
        return resources.getString(resId);
    }

    /**
     * Keeps the last text that matched the pattern and reverts any non-matching edit to it; empty
     * text is allowed and leaves the stored value unchanged.
     */
    private class TacxTextWatcher implements TextWatcher {

        String lastValidText;

        /**
         * Accepts an optional minus, digits, an optional comma or dot with at most two digits
         * after it, then optional space-separated suffixes in the order imperial weight, metric
         * weight, watt. For example 12,5 matches, but 12.345 fails, so the text reverts to 12.34
         * if that was the last match.
         */
        Pattern pattern = Pattern.compile("^-?\\d+[,.]?(\\d{1,2})?(\\s" + weightImperial + ")?(\\s" + weightMetric + ")?(\\s" + watt +")?");

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() == 0) { //do nothing on empty text
                return;
            }

            if (pattern.matcher(s).matches()) { //if we have match, save the text
                lastValidText = s.toString();
            } else { //if no match, replace with last matching text

                if (!s.toString().equals(lastValidText)) { //if text differs from the last valid text
                    if (lastValidText == null) {
                        lastValidText = ""; //set empty
                    }
                }

                // The replacement fires this watcher again, which then stops because the restored
                // text either matched before or is empty.
                s.replace(0, s.length(), lastValidText); //replace text
            }
        }
    }

    /**
     * Limits typed characters to the minus sign, digits, dot and comma, and reports a decimal
     * number input type so a numeric keyboard is offered.
     */
    private class NumericDigitsKeyListener extends DigitsKeyListener {

        char[] acceptedCharacters = null;

        public NumericDigitsKeyListener(Locale locale) {

            acceptedCharacters = new char[]{'-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ','};

        }

        @Override
        protected char[] getAcceptedChars() {
            return acceptedCharacters;
        }

        @Override
        public int getInputType() {
            return EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL;
        }
    }

    /**
     * Called from setupTheDialog with the extra container; getExtraView hands it to other callers.
     */
    public void setExtraView(ViewGroup extra) {
        extraView = extra;
    }

    public ViewGroup getExtraView() {
        return extraView;
    }

    /**
     * Only has effect before the view is created, since setupTheDialog is the only place that
     * reads the flag.
     */
    public void openKeyboard(boolean open) {
        this.openKeyboard = open;
    }

}
