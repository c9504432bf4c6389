/*
 * Dialog fragment base that injects its members from the hosting activity's RoboGuice injector,
 * and injects view members once the view exists. It also forwards resume and pause to the
 * EventHelper and removes the title from the dialog window.
 */
package tacx.android.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import lormetra.rs.injctr.base.InjctrDialogFragment;
import lormetra.rs.when.robo.EventHelper;

import javax.inject.Inject;

import roboguice.RoboGuice;

public class BaseDialogFragment extends InjctrDialogFragment {

	@Inject EventHelper eventHelper;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields come from the activity's injector here, so eventHelper is set before onResume
		// uses it; getActivity must be non-null at this point.
		RoboGuice.getInjector(getActivity()).injectMembers(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// View members can only be bound after the view exists, hence this step in onViewCreated
		// rather than onCreate.
		RoboGuice.getInjector(getActivity()).injectViewMembers(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		eventHelper.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		eventHelper.onPause(this);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestWindowFeature has to come before the dialog's content is set, so it is done right
		// after the dialog is created.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

}
