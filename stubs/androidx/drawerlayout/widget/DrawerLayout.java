// Stand-in for AndroidX DrawerLayout: a FrameLayout whose children with a left/right (start/end)
// layout_gravity are drawers, visible only while open (no slide animation or edge swipe); an open
// drawer casts the shadow drawable onto the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerOpened(@NonNull View drawerView);

        void onDrawerClosed(@NonNull View drawerView);
    }

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();
    private Drawable shadow;

    public DrawerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrawerListener(@NonNull DrawerListener listener) {
        listeners.add(listener);
    }

    /**
     * The gravity is ignored and one drawable shades both sides in this stub; AndroidX keeps one
     * per side, and from API 21 ignores the call and shades drawers by elevation.
     */
    public void setDrawerShadow(@DrawableRes int resId, int gravity) {
        shadow = getContext().getDrawable(resId);
        invalidate();
    }

    /**
     * Any child is accepted in this stub; AndroidX throws IllegalArgumentException from
     * isDrawerOpen, openDrawer and closeDrawer when the view is not a drawer.
     */
    public boolean isDrawerOpen(@NonNull View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    public void openDrawer(@NonNull View drawer) {
        setOpen(drawer, true);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // A gravity with no drawer does nothing in this stub; AndroidX throws
        // IllegalArgumentException from openDrawer and closeDrawer.
        if (drawer != null) setOpen(drawer, true);
    }

    public void closeDrawer(@NonNull View drawer) {
        setOpen(drawer, false);
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null) setOpen(drawer, false);
    }

    private void setOpen(View drawer, boolean open) {
        if (isDrawerOpen(drawer) == open) return;
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            if (open) listener.onDrawerOpened(drawer); else listener.onDrawerClosed(drawer);
        }
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int side = side(child);
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i)) && side(getChildAt(i)) == side) return getChildAt(i);
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) child.setVisibility(INVISIBLE);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (shadow != null && isDrawer(child)) {
            int width = shadow.getIntrinsicWidth();
            int left = side(child) == Gravity.LEFT ? child.getRight() : child.getLeft() - width;
            shadow.setBounds(left, child.getTop(), left + width, child.getBottom());
            shadow.draw(canvas);
        }
        return more;
    }
}
