/*
 * Inflates the power display settings card and creates an Android power display observable. When a
 * view model is supplied by code, the observable is registered with it and the view model is bound
 * to the layout. The XML constructor runs the same setup with no view model, so the observable is
 * created but not registered and the binding gets null.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.PowerDisplayViewModel;
import tacx.unified.utility.ui.setting.PowerDisplayViewModelObservable;

public class DisplaySettingContentView extends FrameLayout {
    private PowerDisplayViewModel mPowerDisplayViewModel;

    @SuppressWarnings("unused")
    private PowerDisplayViewModelObservable mPowerDisplayViewModelObservable;

    public DisplaySettingContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public DisplaySettingContentView(final Context context, final PowerDisplayViewModel viewModel) {
        super(context, null);
        // Set before init so the observable can be registered with it.
        this.mPowerDisplayViewModel = viewModel;
        this.init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewDataBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.view_setting_card_display, this, true);
        this.mPowerDisplayViewModelObservable = new AndroidPowerDisplayViewModelObservable();
        if (this.mPowerDisplayViewModel != null) {
            this.mPowerDisplayViewModel.setViewModelObservable((AndroidPowerDisplayViewModelObservable) this.mPowerDisplayViewModelObservable);
        }
        // Variable id 6 receives the view model, which is null after XML inflation.
        binding.setVariable(6, this.mPowerDisplayViewModel);

        this.initComponents();
    }

    private void initComponents() {
        // do nothing
    }
}
