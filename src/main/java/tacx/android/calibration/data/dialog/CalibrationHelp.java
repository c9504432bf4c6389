/*
 * Singleton help dialog whose content comes from the layout named by @Layout. The constructor
 * hides the edit field and the negative and positive buttons, leaving only the neutral button.
 */
package tacx.android.calibration.data.dialog;

import com.google.inject.Inject;
import com.squareup.otto.Bus;

import lormetra.rs.injctr.Layout;

import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.android.core.annotation.dialog.Title;

@Layout
@Singleton
@Title
public class CalibrationHelp extends ContentDialog {


    @Inject
    public CalibrationHelp(Bus bus) {
        super(bus);

        showEditField(false);
        showNegativeButton(false);
        showPositiveButton(false);
        showNeutralButton(true);
    }
}
