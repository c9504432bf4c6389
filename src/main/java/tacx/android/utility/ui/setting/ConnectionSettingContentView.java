/*
 * Inflates the connection settings card and creates its Android observable. When a view model is
 * supplied by code, the observable is registered with it and the view model is passed to the
 * binding. Both constructors share the same setup, and the XML constructor leaves the view model
 * null.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.ConnectionSettingViewModel;
import tacx.unified.utility.ui.setting.ConnectionSettingViewModelObservable;

public class ConnectionSettingContentView extends FrameLayout {
    private ConnectionSettingViewModel mViewModel;

    private ConnectionSettingViewModelObservable mConnectionSettingViewModelObservable;

    public ConnectionSettingContentView(final Context context, final ConnectionSettingViewModel connectionSettingViewModel) {
        super(context, null);
        // Has to be assigned before init, which reads it.
        this.mViewModel = connectionSettingViewModel;
        this.init(context, null);
    }

    public ConnectionSettingContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewDataBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.view_setting_card_connection, this, true);
        mConnectionSettingViewModelObservable = new AndroidConnectionSettingObservable();
        if (mViewModel != null) {
            mViewModel.setViewModelObservable((AndroidConnectionSettingObservable) mConnectionSettingViewModelObservable);
        }
        // Runs even when there is no view model, so XML inflation binds null under variable id 2.
        binding.setVariable(2, this.mViewModel);

        this.initComponents();
    }

    private void initComponents() {
        // do nothing
    }
}
