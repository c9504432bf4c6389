/*
 * Lists error-log entries in a vertical RecyclerView, using an injected adapter and a list view
 * bound from the fragment_error_log layout.
 */
package tacx.android.utility.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.inject.Inject;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.ui.base.BaseFragment;
import tacx.android.utility.R;
import tacx.android.utility.data.adapter.ErrorLogAdapter;

@Layout(R.layout.fragment_error_log)
public class ErrorLog extends BaseFragment {

    @Inject
    ErrorLogAdapter errorLogAdapter;

    @View
    RecyclerView recyclerViewLogItem;

    RecyclerView.LayoutManager selectTargetLayoutManager;

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is wired after super.onViewCreated, so the bound RecyclerView is in place.
        // LinearLayoutManager defaults to a vertical list and takes the activity as its context.
        selectTargetLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewLogItem.setLayoutManager(selectTargetLayoutManager);
        recyclerViewLogItem.setAdapter(errorLogAdapter);
    }

    /**
     * The empty body means this screen inflates no items into the options menu.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {

    }
}
