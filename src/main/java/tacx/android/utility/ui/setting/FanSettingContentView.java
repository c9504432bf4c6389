/*
 * Inflates the fan settings card and creates an Android fan observable. When a view model is
 * supplied by code, the observable is registered with it and the view model is bound to the
 * layout. The XML constructor runs the same steps without a view model, leaving the observable
 * unregistered and binding null.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.FanSettingViewModel;
import tacx.unified.utility.ui.setting.FanSettingViewModelObservable;

public class FanSettingContentView extends FrameLayout {
    private FanSettingViewModel mViewModel;

    @SuppressWarnings("unused")
    private FanSettingViewModelObservable mFanSettingViewModelObservable;

    public FanSettingContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public FanSettingContentView(final Context context, final FanSettingViewModel viewModel) {
        super(context, null);
        // Has to be set before init, which checks it to decide on registration.
        this.mViewModel = viewModel;
        this.init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewDataBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.view_setting_card_fan, this, true);
        this.mFanSettingViewModelObservable = new AndroidFanSettingViewModelObservable();
        if (this.mViewModel != null) {
            this.mViewModel.setViewModelObservable((AndroidFanSettingViewModelObservable) this.mFanSettingViewModelObservable);
        }
        // Runs whether or not a view model exists, so variable id 7 may receive null.
        binding.setVariable(7, this.mViewModel);

        this.initComponents();
    }

    private void initComponents() {
        // do nothing
    }
}
