/*
 * Card view for the virtual gears setting. It inflates a data-bound layout into itself, creates an
 * Android observable for the view model and binds the view model to the layout. The view model is
 * only wired up when it is passed to the second constructor.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.VirtualGearsSettingViewModel;
import tacx.unified.utility.ui.setting.VirtualGearsSettingViewModelObservable;

public class VirtualGearsSettingContentView extends FrameLayout {

    /**
     * Created anew in init and held as the interface type, but it is always an
     * AndroidVirtualGearsSettingViewModelObservable, which the cast in init relies on.
     */
    private VirtualGearsSettingViewModelObservable mObservable;
    private VirtualGearsSettingViewModel mViewModel;

    public VirtualGearsSettingContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Used from code. mViewModel is assigned before init runs, so init can give it the observable
     * and bind it to the layout.
     */
    public VirtualGearsSettingContentView(Context context, VirtualGearsSettingViewModel viewModel) {
        super(context, null);
        mViewModel = viewModel;
        init(context, null);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        // attachToRoot is true, so the inflated card layout becomes a child of this FrameLayout.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_setting_card_gears, this, true);
        mObservable = new AndroidVirtualGearsSettingViewModelObservable();
        // When built from XML through the other constructor, mViewModel is still null at this
        // point, so the observable is not handed over.
        if (mViewModel != null) {
            mViewModel.setViewModelObservable((AndroidVirtualGearsSettingViewModelObservable)mObservable);
        }
        // data binding variable id of the view model
        binding.setVariable(9, mViewModel);

        initComponents();

    }

    private void initComponents() {

    }


}
