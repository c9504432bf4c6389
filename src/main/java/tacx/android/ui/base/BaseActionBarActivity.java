/*
 * Base action-bar activity that wires injected helpers into the Android lifecycle. onCreate loads
 * the WorkingOn configuration, optionally installs the toolbar with up navigation, runs the shared
 * activity hooks, and creates the dialog and popup builders. Those builders listen on the Otto bus
 * only between onResume and onPause, turning Pop and Popup events into a dialog or popup menu.
 * Back presses go through popBackStack, which consults hasBackStack and then handleBackStack.
 */
package tacx.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.View;
import lormetra.rs.injctr.base.RoboInjctrActionBarActivity;
import lormetra.rs.when.robo.EventHelper;
import lormetra.rs.when.robo.act.event.InvalidateMenus;
import lormetra.rs.workingon.WorkingOn;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import tacx.android.core.ContentDialog;
import tacx.android.core.event.Popup;
import tacx.android.core.event.dialog.Pop;
import tacx.android.core.fragment.RetainedDialog;
import tacx.android.core.fragment.TacxDialog;
import tacx.android.core.util.LifecycleManager;

/**
 * Activity which contains an action bar containing the primary Tacx navigation through Home, back and menu items.
 */
public abstract class BaseActionBarActivity extends RoboInjctrActionBarActivity {

    /**
     * Either view may be null; setTitleBar checks both before use.
     */
    @View protected Toolbar tacxToolbar;
    @View protected TextView tacxToolbarTitle;

    @Inject EventHelper eventHelper;

    @Inject LifecycleManager lifecycleManager;

    @Inject ActivityHooks activityHooks;

    @Inject
    Bus bus;

    /**
     * Created in onCreate and registered with the bus only while the activity is resumed.
     */
    DialogBuilder dialogBuilder;
    PopupBuilder popupBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loaded before super.onCreate, so the configuration is in place before the base class's
        // creation steps run.
        WorkingOn.loadConfigurationIfNeeded();

        super.onCreate(savedInstanceState);

        eventHelper.onCreate(this);
        lifecycleManager.onCreate(this);

        // Only activities that ask for up navigation install the toolbar as the support action
        // bar. Otherwise getSupportActionBar can be null, which setTitleBar allows for.
        if (displayHomeAsUp()) {
            setSupportActionBar(tacxToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Hooks run after the toolbar is installed, so they can rely on the action bar being set.
        activityHooks.onCreate(this);

        // Obtained through the overridable getDialogBuilder so subclasses can supply their own
        // builder; the popup builder is always this class's own.
        dialogBuilder = getDialogBuilder();
        popupBuilder = new PopupBuilder(this, eventHelper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityHooks.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        eventHelper.onKeyUp(this, keyCode, event);
        // Key-up events go to the event helper first; the return value is always the superclass's.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and unregistered on each pause, so Pop and Popup events posted
        // while paused are not shown by this activity.
        bus.register(dialogBuilder);
        bus.register(popupBuilder);
        eventHelper.onResume(this);
        // Forces a menu invalidation each time the activity comes back to the foreground.
        eventHelper.onInvalidateMenus(new InvalidateMenus());
        lifecycleManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        eventHelper.onPause(this);
        bus.unregister(dialogBuilder);
        bus.unregister(popupBuilder);
        lifecycleManager.onPause(this);
    }

    /**
     * Public, with a single View parameter, which is the signature Android needs for click
     * handlers named in layout XML. The event helper receives both the view and this activity.
     */
    public void onClick(android.view.View view) {
        eventHelper.onClick(view, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        eventHelper.onMenuItemSelected(item, this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each menu preparation is reported to the event helper before the usual handling.
        eventHelper.optionsMenuCreated(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The superclass's back handling is never called, so when hasBackStack is false the press
        // is swallowed and the activity stays open.
        popBackStack();
    }

    /**
     * Pops the backstack. Prefer this instead
     * of {@link #onBackPressed()} because its name is more descriptive.
     * <p/>
     * May do nothing if {@link #hasBackStack()} returns false!
     * <p/>
     * Calls {@link #handleBackStack()}
     */
    public void popBackStack() {
        if (!hasBackStack())
            return;
        handleBackStack();
    }

    /**
     * Handles the pop of the backstack.
     * Default implementation will call
     * {@link #finish()}
     */
    public void handleBackStack() {
        // By default this ends the activity; subclasses can override it to pop within the activity
        // first.
        finish();
    }

    protected void setTitleBar(int titleID) {
        // A zero resource id or a missing toolbar leaves the title unchanged. When the custom
        // title view exists, the action bar's own title is hidden so the text shows only once;
        // otherwise the toolbar title is set directly.
        if (tacxToolbar != null && titleID != 0) {
            if (tacxToolbarTitle != null) {
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                tacxToolbarTitle.setText(titleID);
            } else {
                tacxToolbar.setTitle(titleID);
            }
        }
    }

    /**
     * Returns whether the system back button should navigate up or not.
     *
     * @return the fact whether we use the toolbar or not
     */
    protected abstract boolean displayHomeAsUp();

    /**
     * Returns whether we have a back stack for our 'up' navigation or not.
     *
     * @return the fact whether we have back stack or not
     */
    protected abstract boolean hasBackStack();

    protected static class DialogBuilder {
        /**
         * The same tag is used for every dialog shown.
         */
        protected static final String DIALOG_TAG = "TacxDialogFragment";

        protected final FragmentManager mFragmentManager;

        protected DialogBuilder(final FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        @Subscribe
        public void showDialog(final Pop event) {
            final ContentDialog contentDialog = event.dialog;
            // Each Pop event gets a new RetainedDialog that wraps the event's content.
            final TacxDialog dialog = new RetainedDialog();
            dialog.setContentDialog(contentDialog);
            dialog.show(mFragmentManager, DIALOG_TAG);
        }
    }

    protected DialogBuilder getDialogBuilder() {
        return new DialogBuilder(getSupportFragmentManager());
    }

    private static class PopupBuilder {

        /**
         * Held weakly so that a builder still referenced by the bus does not keep the activity
         * alive. Once the activity is gone, popups are dropped.
         */
        private final WeakReference<Activity> mActivity;

        private final EventHelper mEventHelper;

        PopupBuilder(final Activity activity, final EventHelper eventHelper) {
            mActivity = new WeakReference<Activity>(activity);
            mEventHelper = eventHelper;
        }

        @Subscribe
        public void showPopup(final Popup event) {
            final Activity activity = mActivity.get();
            if (activity != null) {
                // Built with the application context, anchored at the event's view, and filled
                // from the event's menu resource.
                final PopupMenu popup = new PopupMenu(activity.getApplicationContext(), event.view);
                popup.inflate(event.menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final MenuItem menuItem) {
                        // Clicks go to the event helper along with the activity and the anchor
                        // view; returning true marks the click as handled.
                        mEventHelper.onMenuItemSelected(menuItem, activity, event.view);
                        return true;
                    }
                });
                popup.show();
            }
        }

    }

}
