// Stand-in for lormetra's InjctrFragment: inflates its @Layout (prefix "fragment") and sets its @View fields in
// onViewCreated. Like InjctrDialogFragment it injects no members itself: the subclass does so in onCreate.
package lormetra.rs.injctr.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import lormetra.rs.injctr.InjctrUtil;

public class InjctrFragment extends Fragment {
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
