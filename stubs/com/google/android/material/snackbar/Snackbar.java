// Stand-in for Material Snackbar: a text bar added at the bottom of the nearest CoordinatorLayout
// (or the content view) above the given view. One is shown at a time: show() replaces the one
// shown; it goes away after its duration (a time in ms, LENGTH_INDEFINITE never, else 2750 ms) or
// on dismiss(), which only acts on the one shown.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    private static final int LENGTH_SHORT = -1;
    private static Snackbar shown;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(0xFF323232);
        view.setTextColor(Color.WHITE);
        view.setText(text);
    }

    @NonNull
    public static Snackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        ViewGroup parent = null;
        // Any ViewGroup can end up as the parent here, while Material falls back only to a
        // FrameLayout.
        for (ViewParent p = view instanceof ViewGroup ? (ViewGroup) view : view.getParent(); p instanceof ViewGroup; p = p.getParent()) {
            parent = (ViewGroup) p;
            if (p instanceof CoordinatorLayout || parent.getId() == android.R.id.content) break;
        }
        if (parent == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new Snackbar(parent, text, duration);
    }

    public void show() {
        if (shown != null) shown.dismiss();
        shown = this;
        // The bar is added and later removed at once, with no slide animation or swipe-to-dismiss
        // as in Material.
        parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(this::dismiss, duration > 0 ? duration : duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        if (shown != this) return;
        shown = null;
        parent.removeView(view);
    }
}
