/*
 * Hosts sections in an activity that starts with none of its own, shows an up arrow and keeps a
 * back stack of sections.
 */
package tacx.android.core;

import android.view.MenuItem;

import lormetra.rs.injctr.Layout;

import tacx.android.core.data.menu.SectionComponent;
import tacx.android.ui.base.BaseActionBarSectionActivity;

/**
 * Hosts the sections opened outside the drawer (download, changes, error log); the section is
 * chosen by ChangeSection once this activity resumes. Up and back go back through its sections,
 * then close it.
 */
@Layout
public class SubActivity extends BaseActionBarSectionActivity {

	@Override
	protected SectionComponent getInitialSection() {
		return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled here so up follows the section back stack instead of the base class's handling.
		if (item.getItemId() == android.R.id.home) {
			popBackStack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected boolean displayHomeAsUp() {
		return true;
	}

	@Override
	protected boolean hasBackStack() {
		return true;
	}
}
