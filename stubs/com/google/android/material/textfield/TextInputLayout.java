// Stand-in for Material TextInputLayout: a vertical LinearLayout that puts its EditText in an inner
// FrameLayout and shows setError's text below it in a TextView with id R.id.textinput_error.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.R;

public class TextInputLayout extends LinearLayout {
    private final FrameLayout inputFrame, indicatorArea;
    private TextView error;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputFrame = new FrameLayout(context);
        indicatorArea = new FrameLayout(context);
        super.addView(inputFrame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(indicatorArea, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every EditText goes into the frame here, while Material keeps one, throws on a second,
        // and turns its hint into a floating label.
        if (child instanceof EditText) {
            inputFrame.addView(child, new FrameLayout.LayoutParams(params));
        } else {
            super.addView(child, index, params);
        }
    }

    /** Null or empty text hides the error. */
    public void setError(@Nullable CharSequence errorText) {
        if (TextUtils.isEmpty(errorText)) {
            if (error != null) error.setVisibility(GONE);
            return;
        }
        if (error == null) {
            error = new TextView(getContext());
            error.setId(R.id.textinput_error);
            // A fixed red, where Material reads the error color from the theme.
            error.setTextColor(0xFFB00020);
            indicatorArea.addView(error);
        }
        error.setText(errorText);
        error.setVisibility(VISIBLE);
    }
}
