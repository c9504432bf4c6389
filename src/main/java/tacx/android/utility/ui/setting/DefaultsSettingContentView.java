/*
 * Inflates the defaults settings card and connects it to a view model supplied by code. A fresh
 * Android observable is created and registered with that view model, and then the view model is
 * bound to the layout. Inflating from XML runs the same steps with no view model, so the binding
 * variable is set to null.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.DefaultsSettingViewModel;

public class DefaultsSettingContentView extends FrameLayout {
    private DefaultsSettingViewModel                        mDefaultsSettingViewModel;

    private AndroidDefaultsSettingViewModelObservable       mAndroidDefaultsSettingViewModelObservable;

    public DefaultsSettingContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public DefaultsSettingContentView(final Context context, final DefaultsSettingViewModel viewModel) {
        super(context, null);
        // Stored before init so the setup can register the observable with it.
        this.mDefaultsSettingViewModel = viewModel;
        this.init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewDataBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.view_setting_card_defaults, this, true);
        this.mAndroidDefaultsSettingViewModelObservable = new AndroidDefaultsSettingViewModelObservable();
        // The observable is created even without a view model, but then nothing ever updates it.
        if (this.mDefaultsSettingViewModel != null) {
            this.mDefaultsSettingViewModel.setViewModelObservable(this.mAndroidDefaultsSettingViewModelObservable);
        }
        binding.setVariable(3, this.mDefaultsSettingViewModel);

        this.initComponents();
    }

    private void initComponents() {
        // do nothing
    }
}
