/*
 * Injected singleton content dialog with only a neutral button and a checkbox that starts
 * unchecked. DevicesUi links its ok condition to a do-not-show-again action keyed by its own
 * identifier.
 */
package tacx.android.devices.data.dialog;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.android.core.annotation.dialog.Main;
import tacx.android.core.annotation.dialog.Title;

@Singleton
@Main
@Title
public class VirtualTrainerConnected extends ContentDialog {

	@Inject
	VirtualTrainerConnected(Bus bus) {
		super(bus);

		showNegativeButton(false);
		showPositiveButton(false);
		showNeutralButton(true);
		setShowCheckbox(true);
		setIsChecked(false);
	}

}
