// Stand-in for AndroidX AppCompatActivity: a FragmentActivity whose support action bar is the
// framework action bar, set from a Toolbar with Activity.setActionBar (the theme must then have
// no window action bar).
package androidx.appcompat.app;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar of the window or of the toolbar set last; null if there is none. */
    @Nullable
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) return null;
        if (supportActionBar == null || supportActionBar.bar != bar) supportActionBar = new ActionBar(bar);
        return supportActionBar;
    }
}
