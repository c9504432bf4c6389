/*
 * Inflates the reset settings footer and binds the resettable footer view model supplied by code
 * to it, with no observable of its own. The XML constructor binds null instead.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModel;

public class ResetSettingContentView extends FrameLayout {
    private ResettableSettingsFooterViewModel   mResettableSettingsFooterViewModel;

    public ResetSettingContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public ResetSettingContentView(final Context context, final ResettableSettingsFooterViewModel viewModel) {
        super(context, null);
        // Stored before init, which passes it to the binding.
        this.mResettableSettingsFooterViewModel = viewModel;
        this.init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewDataBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.view_setting_reset, this, true);
        // Unlike the other cards, no observable is created here; the view model goes straight to
        // variable id 10, and is null after XML inflation.
        binding.setVariable(10, this.mResettableSettingsFooterViewModel);

        this.initComponents();
    }

    private void initComponents() {
        // nothing to do
    }
}
