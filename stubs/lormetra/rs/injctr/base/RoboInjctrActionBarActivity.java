// Stand-in for lormetra's RoboInjctrActionBarActivity: after injection and super.onCreate it sets the @Layout
// content view (prefix "activity") and the @View fields.
package lormetra.rs.injctr.base;

import android.os.Bundle;

import javax.inject.Inject;

import lormetra.rs.injctr.InjctrUtil;

public class RoboInjctrActionBarActivity extends RoboAppCompatActivity {
    @Inject
    protected InjctrUtil injctrUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = injctrUtil.getLayout(this, "activity");
        if (layout != 0) setContentView(layout);
        injctrUtil.injctrViews(this, getWindow().getDecorView());
    }
}
