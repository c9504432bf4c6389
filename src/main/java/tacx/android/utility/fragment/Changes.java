/*
 * Shows firmware change notes: a fragment bound to the changes layout whose subscribed handler
 * copies each FirmwareChangesEvent's changes string into its single text view.
 */
package tacx.android.utility.fragment;

import android.widget.TextView;

import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.ui.base.BaseFragment;
import tacx.android.utility.R;
import tacx.unified.event.FirmwareChangesEvent;

@Layout(R.layout.fragment_changes)
public class Changes extends BaseFragment
{
    @View
    TextView changesText;


    @Subscribe
    public void FirmwareChangesEvent(FirmwareChangesEvent e)
    {
        changesText.setText(e.changes);
    }

}
