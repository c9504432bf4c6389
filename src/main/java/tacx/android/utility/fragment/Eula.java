/*
 * Opens the Garmin legal gateway to show the app EULA as soon as the view is created, titled with
 * the utility app's name. It hides the progress spinner when the fragment stops, since the legal
 * screen has taken over by then.
 */
package tacx.android.utility.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.garmin.android.lib.legal.LegalDocumentEnum;
import com.garmin.android.lib.legal.LegalGatewayActivity;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import javax.inject.Inject;

import tacx.android.ui.base.BaseFragment;
import tacx.android.utility.R;

@Layout(R.layout.fragment_eula)
public class Eula extends BaseFragment {

    @View
    ProgressBar showEulaProgress;

    @Inject
    Resources resources;

    /**
     * Request code handed to startForResult, so the legal screen's result can be told apart from
     * other results the host activity receives.
     */
    private static final int LEGAL_ACTIVITY_REQUEST_CODE = 1;

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        LegalGatewayActivity.Companion.startForResult(
                getActivity(),
                resources.getString(R.string.app_name_utility),
                LEGAL_ACTIVITY_REQUEST_CODE,
                LegalDocumentEnum.APP_EULA,
                true,
                false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so the screen does
        // not shift when it disappears.
        showEulaProgress.setVisibility(android.view.View.INVISIBLE);
    }

}
