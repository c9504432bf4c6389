/*
 * Base for the app's fragments. It injects members from the activity's injector in onCreate and
 * reports resume and pause to EventHelper, so event handling follows the fragment's visible life.
 * It also lets ActivityHooks fill the options menu. Small helpers set the enabled state or a color
 * filter on several views at once.
 */
package tacx.android.ui.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import lormetra.rs.injctr.base.InjctrFragment;
import lormetra.rs.when.robo.EventHelper;
import roboguice.RoboGuice;

/**
 * Fragment with injected members, its @Layout and @View fields, its resume and pause passed to the
 * event helper and an options menu that the activity hooks may add to.
 */
public class BaseFragment extends InjctrFragment {

    @Inject ActivityHooks activityHooks;

    @Inject EventHelper eventHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Members are injected here, so subclasses can use them after super.onCreate.
        RoboGuice.getInjector(getActivity()).injectMembers(this);
        // Without this the framework never calls onCreateOptionsMenu, and the hooks would add
        // nothing.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventHelper.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reported after super.onPause, in the same order as onResume.
        eventHelper.onPause(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu is inflated here; every item comes from the hooks.
        activityHooks.onCreateOptionsMenu(getActivity(), this, menu, inflater);
    }

    /** Shows the refresh spinner of a layout whose refresh the listener handles. */
    protected void onRefresh(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setRefreshing(true);
    }

    protected void setEnabled(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    protected void setColorFilter(int color, ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            imageView.setColorFilter(color);
        }
    }
}
