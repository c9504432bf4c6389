// Stand-in for lormetra's ViewClick event: a click on a view of an activity (null for clicks routed by the
// Application), posted on the bus.
package lormetra.rs.when.robo.condition.event;

import android.app.Activity;
import android.view.View;

public class ViewClick {
    public final View view;
    public final Activity activity;

    public ViewClick(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }
}
