/*
 * Injected singleton content dialog for device help. Its constructor hands the event bus to the
 * base dialog and leaves only the neutral button shown.
 */
package tacx.android.devices.data.dialog;

import com.squareup.otto.Bus;

import lormetra.rs.injctr.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.android.core.annotation.dialog.Title;

@Layout
@Singleton
@Title
public class DeviceHelp extends ContentDialog {

	@Inject
	DeviceHelp(Bus bus) {
		super(bus);

		showNegativeButton(false);
		showPositiveButton(false);
		showNeutralButton(true);
	}

}
