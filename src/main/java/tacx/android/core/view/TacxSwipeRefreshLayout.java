/*
 * A pull-to-refresh container with a fixed spinner colour and a spinner end position of 48 dp.
 */
package tacx.android.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tacx.android.core.R;

public class TacxSwipeRefreshLayout extends SwipeRefreshLayout {

    public TacxSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.tacx_blue);
        // The 48 dp is converted to pixels by screen density, for example 96 px at density 2.0.
        // Passing true lets the spinner scale as it moves.
        setProgressViewEndTarget(true, (int) (48 * getResources().getDisplayMetrics().density));
    }
}
