/*
 * A setting row with an icon, label, switch and divider, inflated through data binding and filled
 * from styled attributes during construction. The public setters forward to the bound views. The
 * icon is looked up by name, and an unknown name leaves the icon as the layout defines it.
 */
package tacx.android.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import tacx.android.core.R;
import tacx.android.core.databinding.SwitchSettingBinding;
import tacx.android.core.util.ResourcesUtils;

public class SwitchSetting extends FrameLayout {

    private SwitchSettingBinding mBinding;

    public SwitchSetting(Context context) {
        super(context);
        init(context, null);
    }

    public SwitchSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwitchSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SwitchSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setChecked(boolean checked) {
        // CompoundButton.setChecked calls the change listener when the state changes, so setting
        // the initial state before adding the listener keeps it from firing.
        mBinding.switchSettingSwitch.setChecked(checked);
    }

    public void setIcon(String name) {
        int drawableId = ResourcesUtils.getDrawableId(getContext(), name);
        // Id 0 from a null or unknown name leaves the icon's image and visibility unchanged.
        if (drawableId != 0) {
            mBinding.switchSettingIcon.setImageResource(drawableId);
            mBinding.switchSettingIcon.setVisibility(VISIBLE);
        }
    }

    public void setLabel(String label) {
        mBinding.switchSettingLabel.setText(label);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Replaces any earlier listener on the switch; null removes it.
        mBinding.switchSettingSwitch.setOnCheckedChangeListener(listener);
    }

    public void setDividerBottom(boolean show) {
        mBinding.switchSettingDivider.setVisibility(show ? VISIBLE : GONE);
    }

    private void init(Context c, AttributeSet attrs) {
        // Attaching to this view makes the inflated layout its child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(c), R.layout.switch_setting, this, true);
        parseAttrs(c, attrs);
    }

    private void parseAttrs(Context c, AttributeSet attrs) {
        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SwitchSetting);
        // The icon attribute is a resource name, not an id, and is resolved through
        // ResourcesUtils.
        setIcon(a.getString(R.styleable.SwitchSetting_icon));
        setLabel(a.getString(R.styleable.SwitchSetting_label));
        setDividerBottom(a.getBoolean(R.styleable.SwitchSetting_dividerBottom, false));
        // The TypedArray must not be read after it is recycled.
        a.recycle();
    }
}
