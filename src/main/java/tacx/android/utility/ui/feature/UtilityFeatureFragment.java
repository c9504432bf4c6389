/*
 * Developer settings screen. It builds a UtilityFeatureViewModel that reports changes through an
 * AndroidUtilityFeatureObservable, wraps it in a RetainedViewModel, and supplies the layout, view
 * model id and title to BaseViewModelFragment.
 */
package tacx.android.utility.ui.feature;

import tacx.android.ui.base.BaseViewModelFragment;
import tacx.android.ui.base.RetainedViewModel;
import tacx.android.utility.R;
import tacx.android.utility.databinding.FragmentUtilityFeatureBinding;
import tacx.unified.utility.ui.feature.UtilityFeatureObservable;
import tacx.unified.utility.ui.feature.UtilityFeatureViewModel;

public class UtilityFeatureFragment extends BaseViewModelFragment<FragmentUtilityFeatureBinding, UtilityFeatureViewModel> {

	/**
	 * Android re-creates fragments reflectively, which needs a public no-argument constructor.
	 */
	@SuppressWarnings("RedundantModifier") public UtilityFeatureFragment() {
		// Required empty public constructor
	}

	/**
	 * A fresh observable and view model are created on each call, and the view model is given the
	 * observable it reports to.
	 */
	@Override public RetainedViewModel<UtilityFeatureViewModel> createRetainedViewModel() {
		final UtilityFeatureObservable observable = new AndroidUtilityFeatureObservable();
		final UtilityFeatureViewModel viewModel = new UtilityFeatureViewModel(observable);
		final RetainedViewModel<UtilityFeatureViewModel> retainedViewModel = new RetainedViewModel<>();
		retainedViewModel.setViewModel(viewModel);
		return retainedViewModel;
	}

	@Override public int getLayoutId() {
		return R.layout.fragment_utility_feature;
	}

	@Override public int getViewModelId() {
		return 8;
	}

	@Override protected int getTitle() {
		// The title reuses the developer settings string resource.
		return R.string.developer_setting_title;
	}
}
