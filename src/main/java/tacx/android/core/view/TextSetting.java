/*
 * A settings row that combines an icon, a label, a text field with error support and an optional
 * bottom divider, inflated through data binding. init inflates the binding, queues a one-time
 * pre-draw pass that places the label over the field, and then applies the XML attributes through
 * the public setters. Focus and the soft keyboard are handled through InputMethodManager. setValue
 * keeps the cursor close to where it was when text is pushed in from outside.
 */
package tacx.android.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.R;

import tacx.android.core.databinding.TextSettingBinding;
import tacx.android.core.util.ResourcesUtils;

/**
 * mBinding is created in init before anything else runs. Every method relies on it being non-null.
 */
public class TextSetting extends FrameLayout {

    private TextSettingBinding mBinding;

    public TextSetting(Context context) {
        super(context);
        init(context, null);
    }

    public TextSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TextSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * This works on the value field only and hides the keyboard for its window. super.clearFocus
     * is not called.
     */
    @Override
    public void clearFocus() {
        mBinding.textSettingValue.clearFocus();
        InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(mBinding.textSettingValue.getWindowToken(), 0);
        }
    }

    /**
     * If the field still has focus but the input method is not attached to it, for example after
     * the view is recreated, the keyboard is toggled to show it again.
     */
    public void restoreState() {
        if (mBinding.textSettingValue.hasFocus()) {
            InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE));
            if (imm != null && !imm.isActive(mBinding.textSettingValue)) {
                imm.toggleSoftInput(0, 0);
            }
        }
    }

    /**
     * Only the after-text callback is supplied; the before and on-change callbacks are passed as
     * null.
     */
    public void setAfterTextChanged(final TextViewBindingAdapter.AfterTextChanged afterTextChange) {
        TextViewBindingAdapter.setTextWatcher(mBinding.textSettingValue, null, null,
                afterTextChange, null);
    }

    /**
     * R here is the Material library's R, so textinput_error is that library's error view. Its
     * parent's start padding is set to 0, and the error view's top, end and bottom padding are
     * copied across, so the message lines up with the start edge.
     */
    public void setError(String text) {
        mBinding.textSettingValueHolder.setError(text);

        View error = mBinding.textSettingValueHolder.findViewById(R.id.textinput_error);

        if (null != error) {
            View errorHolder = (View) error.getParent();
            ViewCompat.setPaddingRelative(errorHolder, 0, error.getPaddingTop(),
                    error.getPaddingEnd(), error.getPaddingBottom());
        }
    }

    public void setIcon(String icon) {
        // A result of 0 means no drawable was found. The icon view is then left as it was, not
        // hidden.
        int iconResId = ResourcesUtils.getDrawableId(getContext(), icon);
        if (iconResId != 0) {
            mBinding.textSettingIcon.setImageResource(iconResId);
            mBinding.textSettingIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setLabel(String label) {
        mBinding.textSettingLabel.setText(label);
    }

    public void setDividerBottom(boolean value) {
        mBinding.textSettingDivider.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public void setValue(String value) {
        Editable editable = mBinding.textSettingValue.getText();
        // An equal value returns early, so the text, the cursor and the text watchers are left
        // alone. A null value clears the field, and the cursor is then clamped to 0.
        if ((value == null && editable != null) || (value != null && !value.equals(editable.toString()))) {
            // The cursor moves one place for each change in length, for example from 3 to 4 chars
            // at position 3 it goes to 4; it is clamped below to between 0 and the new text
            // length.
            int index = mBinding.textSettingValue.getSelectionStart();
            if (value != null) {
                if (value.length() > editable.length()) {
                    index += 1;
                } else if (value.length() < editable.length()) {
                    index -= 1;
                }
            }
            mBinding.textSettingValue.setText(value);
            mBinding.textSettingValue.setSelection(
                    Math.min(Math.max(index, 0), mBinding.textSettingValue.length()));
        }
    }

    /**
     * The listener removes itself first, so it runs on exactly one draw pass, once sizes are
     * known.
     */
    private void fixLayout() {
        mBinding.textSettingValue.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mBinding.textSettingValue.getViewTreeObserver().removeOnPreDrawListener(this);

                        // This is the label's top offset that centres it on the field. For
                        // example, a field of height 56 with a label of height 20 gives (56-20)/2
                        // = 18; adding the field's top of 8 gives 26, and each ancestor's top is
                        // then added.
                        int targetY = (mBinding.textSettingValue.getHeight() - mBinding.textSettingLabel.getHeight()) / 2
                                + mBinding.textSettingValue.getTop();

                        View parent = (View) mBinding.textSettingValue.getParent();
                        // This adds the top of the field's parent and of every ancestor below the
                        // holder. The holder must be a strict ancestor of the field's parent, or
                        // the walk passes it and fails.
                        do {
                            targetY += parent.getTop();
                            parent = (View) parent.getParent();
                        } while (parent != mBinding.textSettingValueHolder);

                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.textSettingLabel.getLayoutParams();
                        marginLayoutParams.setMargins(0, targetY, 0, 0);
                        mBinding.textSettingLabel.setLayoutParams(marginLayoutParams);

                        // Left padding grows by the label's width, so typed text starts after the
                        // label instead of under it.
                        mBinding.textSettingValue.setPadding(
                                mBinding.textSettingValue.getPaddingLeft() + mBinding.textSettingLabel.getWidth(),
                                mBinding.textSettingValue.getPaddingTop(),
                                mBinding.textSettingValue.getPaddingRight(),
                                mBinding.textSettingValue.getPaddingBottom());
                        // Returning false cancels this frame, so the next draw uses the new margin
                        // and padding.
                        return false;
                    }
                });
    }

    private void init(Context context, AttributeSet attrs) {
        mBinding = TextSettingBinding.inflate(LayoutInflater.from(context), this, true);

        fixLayout();

        // This runs after inflation because each setter it calls writes into mBinding.
        parseAttrs(context, attrs);

        mBinding.textSettingValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used; the reads below then give null
        // or false.
        TypedArray a = context.obtainStyledAttributes(attrs, tacx.android.core.R.styleable.TextSetting);
        String error = a.getString(tacx.android.core.R.styleable.TextSetting_error);
        // The error is set directly on the holder, so the padding change in setError is not
        // applied here.
        mBinding.textSettingValueHolder.setError(error);
        setIcon(a.getString(tacx.android.core.R.styleable.TextSetting_icon));
        setLabel(a.getString(tacx.android.core.R.styleable.TextSetting_label));
        setValue(a.getString(tacx.android.core.R.styleable.TextSetting_value));
        setDividerBottom(a.getBoolean(tacx.android.core.R.styleable.TextSetting_dividerBottom, false));
        a.recycle();
    }
}
