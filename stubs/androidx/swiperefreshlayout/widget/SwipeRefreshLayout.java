// Stand-in for AndroidX SwipeRefreshLayout: a FrameLayout around one scrolling child; pulling down
// further than the spinner's end target while the child is scrolled to its top starts a refresh
// (spinner shown, listener called). setRefreshing shows or hides the spinner without the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing, pulling;
    private float downY;
    private int endTarget;

    public SwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        endTarget = (int) (64 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) spinner.bringToFront();
    }

    /** The spinner takes the first color. */
    public void setColorSchemeResources(@ColorRes int... colorResIds) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }

    /** The spinner rests with its bottom at end pixels from the top; it is never scaled. */
    public void setProgressViewEndTarget(boolean scale, int end) {
        endTarget = end;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        spinner.offsetTopAndBottom(endTarget - spinner.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // setEnabled(false) does not stop a pull here, unlike AndroidX, which ignores
                // touches while the layout is disabled.
                if (!refreshing && ev.getY() - downY > touchSlop && !contentCanScrollUp()) pulling = true;
                break;
            case MotionEvent.ACTION_UP:
                // The raw finger distance is compared; AndroidX halves the drag before comparing,
                // so a refresh here fires after about half the pull.
                if (pulling && ev.getY() - downY > endTarget) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) return child.canScrollVertically(-1);
        }
        return false;
    }
}
