/*
 * Holds the setup of one dialog: its layout, which buttons show, and the edit field, checkbox and
 * keyboard flags. It finds each text from an explicit string first, then a string resource id,
 * then an annotation on the dialog's class. The bus is set in the constructor; field and method
 * injection then supply resources and injctrUtil, and injctrUtil fills in a layout when none was
 * set. After setTacxDialog and register(), the inner subscriber takes TextChanged events for this
 * dialog and asks the host to redraw. affirmDialog posts an Affirm event with the edit field's
 * text.
 */
package tacx.android.core;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.InjctrUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;

import javax.inject.Inject;

import tacx.android.core.annotation.dialog.Default;
import tacx.android.core.annotation.dialog.Main;
import tacx.android.core.annotation.dialog.Neutral;
import tacx.android.core.annotation.dialog.Positive;
import tacx.android.core.annotation.dialog.Title;
import tacx.android.core.event.dialog.Affirm;
import tacx.android.core.event.dialog.TextChanged;
import tacx.android.core.fragment.TacxDialog;

public class ContentDialog {
	/**
	 * Zero means no layout chosen yet, and setInjctrUtil then derives one keyed on "dialog".
	 */
	int layout = 0;
	boolean showNegativeButton = true;
	boolean showPositiveButton = true;
	boolean showNeutralButton = true;
	boolean cancelOnTouchOutside = true;
	boolean showEditField = false;
	boolean openKeyboard = false;
	boolean showCheckbox = false;
	boolean isChecked = false;
	TacxDialog.EditTextFilterType editTextFilterType = TacxDialog.EditTextFilterType.DEFAULT;
	protected TacxDialog tacxDialog;
	protected Bus bus;

	DialogSubscriber dialogSubscriber;

	@Inject
	public ContentDialog(Bus bus) {
		this.bus = bus;
		// The dialog itself is registered as soon as it exists; TextChanged handling goes through
		// the separate DialogSubscriber instead.
		bus.register(this);
	}
	@Inject
	Resources resources;
	InjctrUtil injctrUtil;

	@Inject
	public void setInjctrUtil(InjctrUtil injctrUtil) {
		this.injctrUtil = injctrUtil;
		// As an injected method this runs after construction, and the layout is derived only when
		// nothing has set it yet.
		injctrUtil.injctrRes(this);
		if (layout == 0) {
			layout = injctrUtil.getLayout(this, "dialog");
		}
	}

	public boolean isShowCheckbox() {
		return showCheckbox;
	}

	public void setShowCheckbox(boolean showCheckbox) {
		this.showCheckbox = showCheckbox;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getDialogLayout() {
		return layout;
	}

	/**
	 * Each text has a String field and a resource id field. The three button ids start at shared
	 * default resources, so button texts resolve without annotations. Title, main and default
	 * start at zero and fall through to annotations.
	 */
	String negativeText;
	int negativeInt = R.string.default_dialog_negative_button;

	String positiveText;
	int positiveInt = R.string.default_dialog_positive_button;

	String neutralText;
	int neutralInt = R.string.default_dialog_neutral_button;

	String titleText;
	int titleInt;

	String mainText;
	int mainInt;

	String defaultText;
	int defaultInt;

	public String getString(String string, int resId, Class<? extends Annotation> annotationClass) {
		if (string != null) return string;

		if (resId != 0) return resources.getString(resId);

		// The lowercased simple name, for example "title" for Title, keys the derived string id
		// and appears in the error message.
		String annotationName = annotationClass.getSimpleName().toLowerCase();

		Annotation annotation = this.getClass().getAnnotation(annotationClass);

		if (annotation != null) {
			try {
				Object value;
				// The annotation types share no interface, so value() is looked up and called
				// through reflection.
				value = annotationClass.getMethod("value").invoke(annotation);

				if (value instanceof Integer) {
					int titleInt = (Integer) value;
					// a value of 0 means the string id is derived from the dialog's name
					return resources.getString(titleInt == 0 ? injctrUtil.getStringId("dialog", this, annotationName) : titleInt);
				}

			} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignore) {
			}

			// Reached when value() is missing, fails or returns something other than an Integer.
			throw new RuntimeException("@" + annotationName + " on dialog but text for " + this.getClass().getSimpleName() + " not found");
		}

		return null;

	}

	public String getNegativeText() {
		return getString(negativeText, negativeInt, Title.class);

	}

	public String getPositiveText() {
		return getString(positiveText, positiveInt, Positive.class);
	}

	public String getNeutralText() {
		return getString(neutralText, neutralInt, Neutral.class);
	}

	public String getTitleText() {
		return getString(titleText, titleInt, Title.class);
	}

	public String getMainText() {
		return getString(mainText, mainInt, Main.class);
	}

	public String getDefaultValueText() {
		return getString(defaultText, defaultInt, Default.class);
	}

	public  void showNegativeButton(boolean showNegativeButton) {
		this.showNegativeButton = showNegativeButton;
	}

	public void showPositiveButton(boolean showPositiveButton) {
		this.showPositiveButton = showPositiveButton;
	}

	public void showNeutralButton(boolean showNeutralButton) {
		this.showNeutralButton = showNeutralButton;
	}

	public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
		this.cancelOnTouchOutside = cancelOnTouchOutside;
	}

	public boolean hasNegativeButton() {
		return showNegativeButton;
	}

	public boolean hasPositiveButton() {
		return showPositiveButton;
	}

	public boolean cancelsOnTouchOutside() {
		return cancelOnTouchOutside;
	}

	public boolean hasNeutralButton() {
		return showNeutralButton;
	}

	public TacxDialog.EditTextFilterType getEditTextFilterType() {
		return editTextFilterType;
	}

	public void setEditTextFilterType(TacxDialog.EditTextFilterType editTextFilterType) {
		this.editTextFilterType = editTextFilterType;
	}

	public boolean hasShowEditField() {
		return showEditField;
	}

	public void showEditField(boolean showEditField) {
		this.showEditField = showEditField;
	}

	public void setTacxDialog(TacxDialog tacxDialog) {
		this.tacxDialog = tacxDialog;
	}

	public void register() {
		// Register on a separate object so it can be removed later while the dialog's own
		// registration stays in place.
		dialogSubscriber = new DialogSubscriber();
		bus.register(dialogSubscriber);
	}

	public void unregister() {
		// Does nothing if register was never called; clearing the field makes a repeated call a
		// no-op.
		if (dialogSubscriber != null) bus.unregister(dialogSubscriber);
		dialogSubscriber = null;
	}

	public void affirmDialog(View dialog) {

		// The view passed in must contain R.id.dialog_edit_text, or the text lookup below fails.
		EditText editText = dialog.findViewById(R.id.dialog_edit_text);

		// Keeping the typed text as defaultText makes getDefaultValueText return it afterwards,
		// since a non-null string wins in getString.
		defaultText = editText.getText().toString();

		bus.post(new Affirm(this, editText.getText().toString()));
	}

	public boolean isOpenKeyboard() {
		return openKeyboard;
	}

	public void setOpenKeyboard(boolean openKeyboard) {
		this.openKeyboard = openKeyboard;
	}

	public void setupTheDialog(EditText text, View rootView) {

	}

	/**
	 * Handles TextChanged for this dialog only; the identity check drops events sent to other
	 * dialogs on the same bus.
	 */
	class DialogSubscriber {
		@Subscribe
		public void onChangeMainText(TextChanged textChanged) {
			if (textChanged.dialog != ContentDialog.this) return;

			// A string wins. Otherwise the id is stored and mainText is cleared, because a
			// leftover string would still take priority in getString.
			if (textChanged.stringText != null) {
				mainText = textChanged.stringText;
			} else {
				mainInt = textChanged.intText;
				mainText = null;
			}

			// setTacxDialog must have been called before such an event arrives, so the host can
			// re-read the texts.
			tacxDialog.updateContent();
		}
	}

	/**
	 * Each text setter returns this so calls can be chained when building a dialog.
	 */
	public ContentDialog setNegativeText(String negativeText) {
		this.negativeText = negativeText;
		return this;
	}
	public ContentDialog setNegativeInt(int negativeInt) {
		this.negativeInt = negativeInt;
		return this;
	}

	public ContentDialog setPositiveText(String positiveText) {
		this.positiveText = positiveText;
		return this;
	}

	public ContentDialog setPositiveInt(int positiveInt) {
		this.positiveInt = positiveInt;
		return this;
	}

	public ContentDialog setNeutralText(String neutralText) {
		this.neutralText = neutralText;
		return this;
	}
	public ContentDialog setNeutralInt(int neutralInt) {
		this.neutralInt = neutralInt;
		return this;
	}

	public ContentDialog setTitleText(String titleText) {
		this.titleText = titleText;
		return this;
	}
	public ContentDialog setTitleInt(int titleInt) {
		this.titleInt = titleInt;
		return this;
	}

	public ContentDialog setMainText(String mainText) {
		this.mainText = mainText;
		return this;
	}
	public ContentDialog setMainInt(int mainInt) {
		this.mainInt = mainInt;
		return this;
	}

	public ContentDialog setDefaultText(String defaultText) {
		this.defaultText = defaultText;
		return this;
	}
	public ContentDialog setDefaultInt(int defaultInt) {
		this.defaultInt = defaultInt;
		return this;
	}
}
