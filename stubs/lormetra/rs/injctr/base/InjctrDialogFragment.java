// Stand-in for lormetra's InjctrDialogFragment: inflates its @Layout (prefix "fragment") and sets its @View fields in
// onViewCreated. It injects no members itself: the subclass does so in onCreate (BaseDialogFragment).
package lormetra.rs.injctr.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import lormetra.rs.injctr.InjctrUtil;

public class InjctrDialogFragment extends DialogFragment {
    @Inject
    protected InjctrUtil injctrUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = injctrUtil.getLayout(this, "fragment");
        return layout != 0 ? inflater.inflate(layout, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injctrUtil.injctrViews(this, view);
    }
}
