/*
 * A setting row with an icon, label, seek bar, value text and divider whose public range can start
 * above zero, even though SeekBar progress starts at 0. mMin is the offset: the setters subtract
 * it before writing the bar's progress and max, and the inner listener adds it back before
 * reporting and showing the value. setMin keeps the public maximum by shifting the bar's max and
 * passes the new minimum to an existing listener. The value text changes only through the
 * listener, so nothing is shown until setOnProgressChangedListener is called.
 */
package tacx.android.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import tacx.android.core.R;
import tacx.android.core.databinding.SeekBarSettingBinding;
import tacx.android.core.util.ResourcesUtils;

public class SeekBarSetting extends FrameLayout {

    private SeekBarSettingBinding mBinding;

    /**
     * Offset between the bar's progress and the public value; progress p is reported as p + mMin.
     */
    private int mMin;

    private SeekBarSettingOnSeekBarChangeListener mSeekBarSettingOnSeekBarChangeListener;

    public SeekBarSetting(Context context) {
        super(context);
        init(context, null);
    }

    public SeekBarSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SeekBarSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SeekBarSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setDividerBottom(boolean show) {
        mBinding.seekBarSettingDivider.setVisibility(show ? VISIBLE : GONE);
    }

    public void setIcon(int iconResource) {
        if (iconResource != 0) {
            mBinding.seekBarSettingIcon.setImageResource(iconResource);
        }
    }

    public void setIcon(String name) {
        setIcon(ResourcesUtils.getDrawableId(getContext(), name));
    }

    public void setLabel(String label) {
        mBinding.seekBarSettingLabel.setText(label);
    }

    public void setMax(int max) {
        // With mMin 10, setMax(50) gives the bar a max of 40.
        mBinding.seekBarSettingSeekBar.setMax(max - mMin);
    }

    public void setMin(int min) {
        // Keeps the upper bound fixed: with a bar max of 40 and mMin 10 (top value 50), setMin(20)
        // gives 40 + 10 - 20 = 30, and the top value is still 50.
        mBinding.seekBarSettingSeekBar.setMax(mBinding.seekBarSettingSeekBar.getMax() + mMin - min);
        mMin = min;
        if (mSeekBarSettingOnSeekBarChangeListener != null) {
            mSeekBarSettingOnSeekBarChangeListener.setMin(min);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the seek bar is enabled or disabled; super is not called, so this layout's own
        // enabled state stays as it was.
        mBinding.seekBarSettingSeekBar.setEnabled(enabled);
    }

    public void setOnProgressChangedListener(SeekBarBindingAdapter.OnProgressChanged listener) {
        // Each call replaces the previous listener with a new wrapper that copies the current
        // mMin. Later setMin calls reach it through setMin on the wrapper.
        mSeekBarSettingOnSeekBarChangeListener = new SeekBarSettingOnSeekBarChangeListener(mMin, listener,
                mBinding.seekBarSettingSeekBar, mBinding.seekBarSettingValue);
        mBinding.seekBarSettingSeekBar.setOnSeekBarChangeListener(mSeekBarSettingOnSeekBarChangeListener);
    }

    public void setValue(int value) {
        // With mMin 10, setValue(25) sets the progress to 15. That change reaches sync with
        // fromUser false, which reports 25 and shows it, if a listener exists and no drag is in
        // progress.
        mBinding.seekBarSettingSeekBar.setProgress(value - mMin);
    }

    private void init(Context c, AttributeSet attrs) {
        // Attaching to this view makes the inflated layout its child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(c), R.layout.seek_bar_setting, this, true);
        parseAttrs(c, attrs);
    }

    private void parseAttrs(Context c, AttributeSet attrs) {
        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SeekBarSetting);
        setIcon(a.getResourceId(R.styleable.SwitchSetting_icon, 0));
        setLabel(a.getString(R.styleable.SwitchSetting_label));
        setDividerBottom(a.getBoolean(R.styleable.SwitchSetting_dividerBottom, false));
        // Returns the TypedArray to its pool; it must not be read after this call.
        a.recycle();
    }

    /**
     * Wraps the caller's callback so a drag produces one report, when the finger is lifted,
     * instead of one per step. Any other progress change is reported at once.
     */
    private static class SeekBarSettingOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        private int mMin;

        private boolean mTrackingStarted;

        private final SeekBarBindingAdapter.OnProgressChanged mOnProgressChanged;
        private final SeekBar mSeekBar;
        private final TextView mValue;

        SeekBarSettingOnSeekBarChangeListener(int min,
                                              SeekBarBindingAdapter.OnProgressChanged onProgressChanged, SeekBar seekBar, TextView value) {
            mMin = min;
            mOnProgressChanged = onProgressChanged;
            mSeekBar = seekBar;
            mValue = value;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // During a drag, progress changes are ignored; onStopTrackingTouch then reports the
            // final value with fromUser true.
            if (!mTrackingStarted) {
                sync(fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mTrackingStarted = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mTrackingStarted = false;
            sync(true);
        }

        void setMin(int min) {
            mMin = min;
        }

        void sync(boolean fromUser) {
            // Shared by both reporting paths: turns bar progress into the public value, passes it
            // to the callback and shows it in the value text.
            int progress = mSeekBar.getProgress() + mMin;
            mOnProgressChanged.onProgressChanged(mSeekBar, progress, fromUser);
            mValue.setText(Integer.toString(progress));
        }
    }
}
